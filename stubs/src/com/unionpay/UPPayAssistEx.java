// Stand-in for the UnionPay payment control (not available here). No payment is made: the control
// answers the calling activity's onActivityResult (request code 10) with pay_result "cancel",
// unless a test has set another answer with setAnswer.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {
    private static String answer = "cancel";

    /** For tests only: the pay_result the next payments report. */
    public static void setAnswer(String payResult) {
        answer = payResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) return -1;
        Intent data = new Intent().putExtra("pay_result", answer);
        int resultCode = "success".equals(answer) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(context, 10, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        return 0;
    }
}
