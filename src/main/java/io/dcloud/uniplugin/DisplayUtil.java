/*
 * Converts dp to pixels with the system density, adding 0.5 so truncation rounds.
 */
package io.dcloud.uniplugin;

import android.content.res.Resources;

public class DisplayUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
