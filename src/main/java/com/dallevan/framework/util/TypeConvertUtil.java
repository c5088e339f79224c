/*
 * Number and string conversions that trim before parsing.
 */
package com.dallevan.framework.util;

/**
 * 类型转换，转换失败时得 0
 */
public class TypeConvertUtil {

    public static String intToString(int i) {
        return String.valueOf(i);
    }

    public static String doubleToString(double d) {
        return String.valueOf(d);
    }

    public static int stringToInt(String s) {
        try {
            // Null, blank, decimal text like "1.5" or a value beyond int range all throw and give
            // 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double stringToDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int longToInt(long l) {
        // The cast keeps the low 32 bits, e.g. 4294967297L becomes 1.
        return (int) l;
    }
}
