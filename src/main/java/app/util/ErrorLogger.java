package app.util;

import android.util.Log;

/**
 * Reports a caught exception to the log with its stack trace.
 */
public final class ErrorLogger {
    public static void report(Exception e) {
        Log.e("ErrorLogger", String.valueOf(e), e);
    }
}
