// Stand-in for the Tencent XG/TPNS push SDK (not available here): its settings.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }
}
