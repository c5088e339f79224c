/*
 * Forwards to Android Log with "sap." prepended to every tag, so "TTSConverterManager" logs as
 * "sap.TTSConverterManager".
 */
package com.tencent.tvs.cloudapi.tools;

import android.util.Log;

public class Logger {
    public static final String HEADER="sap.";
    public static void w(String tag, String msg) {
        Log.w(HEADER + tag, msg);
    }

    /**
     * Info messages are written at warning level, the same as w.
     */
    public static void i(String tag, String msg) {
        Log.w(HEADER + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(HEADER + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(HEADER + tag, msg, tr);
    }
}
