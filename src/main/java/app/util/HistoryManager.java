/*
 * Appends a recognition record to the history saved as a Gson JSON array through HistoryPrefs, and
 * maintains the per-day show flag that HistoryAdapter uses for date headers.
 */
package app.util;

import com.google.gson.Gson;
import com.rallarel.aidiscern.ui.camera.model.Biologies;

import app.prefs.HistoryPrefs;

import java.util.ArrayList;

/**
 * 历史记录管理（SharedPreferences + JSON）
 */
public final class HistoryManager {
    public static final HistoryManager INSTANCE = new HistoryManager();

    public void markDuplicatesHidden(Biologies data, ArrayList<Biologies> history) {
        for (Biologies h : history) {
            // Any earlier record from the same day as the new one loses its header; for example,
            // after saves at 09:00 and 15:00 on one day only the 15:00 record keeps show set.
            if (TimeUtils.INSTANCE.isSameDay(h.getTime(), data.getTime())) {
                h.setShow(false);
            }
        }
    }

    public void saveHistory(Biologies data) {
        // The time is stamped before the same-day comparison, so the current moment decides which
        // day the new record belongs to.
        data.setTime(System.currentTimeMillis());
        Gson gson = new Gson();
        String historyData = HistoryPrefs.INSTANCE.getHistory();
        @SuppressWarnings("unchecked")
        ArrayList<Biologies> history = (ArrayList<Biologies>) gson.fromJson(historyData, new HistoryListType().getType());

        // Gson returns null for an empty stored string, which starts a fresh list.
        if (history == null) {
            data.setShow(true);
            history = new ArrayList<>();
        } else {
            markDuplicatesHidden(data, history);
            data.setShow(true);
        }
        // Records are appended, so the list keeps save order with the newest last.
        history.add(data);

        String selectSite = gson.toJson(history);
        HistoryPrefs.INSTANCE.saveHistory(selectSite);
    }
}
