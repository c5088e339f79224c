package app.util;

/**
 * 日志开关和标签 (log switch and tag of the recognition module)
 */
public final class AppLogger {
    public static boolean logEnabled = true;
    public static String tag = "AppLogger";

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setTag(String newTag) {
        tag = newTag;
    }
}
