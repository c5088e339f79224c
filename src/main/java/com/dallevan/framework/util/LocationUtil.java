/*
 * Formats distances for display.
 */
package com.dallevan.framework.util;

import java.util.Locale;

/**
 * 定位相关
 */
public class LocationUtil {

    /** 距离（米）格式化：不足 1000 米为 "xxxm"，否则为 "x.xkm" */
    public static String distanceFormat(double meters) {
        if (meters < 1000) {
            // The test uses the unrounded value, so 999.6 prints "1000m". 1234 skips this branch
            // and prints "1.2km".
            return String.format(Locale.CHINA, "%dm", Math.round(meters));
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }
}
