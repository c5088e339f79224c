/*
 * Converts between dp, sp and pixels using the context's display metrics, and tests common objects
 * for emptiness.
 */
package com.dallevan.framework.util;

import android.content.Context;

import java.util.Collection;
import java.util.Map;

/**
 * 尺寸换算与判空
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10dp at
        // density 2.75 is 27.5 + 0.5, which gives 28px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font size setting, so with larger fonts the same pixel
        // count maps to fewer sp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** null、空集合、空 Map、空串都算空；其他对象不为 null 即不空 */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Arrays, including empty ones, reach this line and count as not empty.
        return false;
    }

    public static boolean notEmpty(Object o) {
        return !isEmpty(o);
    }
}
