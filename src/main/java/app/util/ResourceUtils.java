/*
 * Looks up a string resource through the application context, returning null when no context is
 * available.
 */
package app.util;

import android.content.Context;

import app.bootstrap.AppState;

/**
 * 资源文本辅助
 */
public final class ResourceUtils {

    public static String getString(int resId) {
        Context ctx = new AppState().getAppContext();
        return ctx != null ? ctx.getString(resId) : null;
    }
}
