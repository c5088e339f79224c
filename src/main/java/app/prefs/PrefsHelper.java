/*
 * Wraps private SharedPreferences access through the application context taken from a new
 * AppState. When that context is null, writes do nothing and reads return null rather than the
 * supplied default.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.bootstrap.AppState;

/**
 * App 级 SharedPreferences 封装
 */
public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();

    public SharedPreferences getPrefs(String name) {
        Context ctx = new AppState().getAppContext();
        if (ctx != null) {
            return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return null;
    }

    public String getString(String prefsName, String key, String defaultValue) {
        SharedPreferences sp = getPrefs(prefsName);
        // The stored value or the default comes back only when the preferences exist; otherwise
        // the result is null.
        return sp != null ? sp.getString(key, defaultValue) : null;
    }

    public void putString(String prefsName, String key, String value) {
        SharedPreferences sp = getPrefs(prefsName);
        SharedPreferences.Editor editor = sp != null ? sp.edit() : null;
        if (editor != null) editor.putString(key, value);
        // apply() updates the in-memory copy at once and writes to disk asynchronously, so a read
        // right after this already sees the new value.
        if (editor != null) editor.apply();
    }
}
