// Stand-in for the UnionPay payment control (not available here). No payment is made: the control
// answers the calling activity's onActivityResult (request code 10) with pay_result "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) return -1;
        Intent data = new Intent().putExtra("pay_result", "cancel");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(context, 10, Activity.RESULT_CANCELED, data);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        return 0;
    }
}
