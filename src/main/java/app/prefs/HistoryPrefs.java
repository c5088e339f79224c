/*
 * Reads and writes the saved history string under the key "history" in a preferences file named
 * "sp_aidiscern" plus the current discern type, so each discern type keeps its own history.
 */
package app.prefs;

import app.bootstrap.AppState;

/**
 * History 相关偏好
 */
public final class HistoryPrefs {
    public static final HistoryPrefs INSTANCE = new HistoryPrefs();

    public String getHistory() {
        String spName = "sp_aidiscern" + new AppState().getDiscernType();
        return PrefsHelper.INSTANCE.getString(spName, "history", "");
    }

    public void saveHistory(String value) {
        String spName = "sp_aidiscern" + new AppState().getDiscernType();
        PrefsHelper.INSTANCE.putString(spName, "history", value);
    }
}
