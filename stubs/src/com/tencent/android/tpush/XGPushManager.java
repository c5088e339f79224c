// Stand-in for the Tencent XG/TPNS push SDK (not available here). Registration needs no server: it
// succeeds, on the main thread, with a device token made on first use and kept in the app's
// preferences. No pushes arrive.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        String t = token;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(t, 0));
    }
}
