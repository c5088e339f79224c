/*
 * Turns a color resource id into its color value through the context held by LocationManager's
 * singleton.
 */
package io.dcloud.uniplugin;

import androidx.core.content.ContextCompat;

public class CodeUtil {

    /**
     * 取颜色资源；context 来自 LocationManager，需先初始化
     */
    public static int getColorFromResource(int colorId) {
        return ContextCompat.getColor(LocationManager.getSingleton().getContext(), colorId);
    }
}
