/*
 * Wraps android.util.Log behind a mutable DEBUG switch and a default tag.
 */
package com.dallevan.framework.util;

/**
 * 日志，DEBUG 为 false 时不输出
 */
public class Log {

    public static boolean DEBUG = true;
    public static final String TAG = "DalleVan";

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null" before it reaches the platform logger.
        if (DEBUG) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (DEBUG) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
