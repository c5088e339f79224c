/*
 * Converts density-independent pixels to pixels using the context's display metrics; for example,
 * 16 dp on a screen of density 2.0 gives 32.0 px.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算工具
 */
public final class DensityUtils {
    public static final DensityUtils INSTANCE = new DensityUtils();

    public float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }
}
