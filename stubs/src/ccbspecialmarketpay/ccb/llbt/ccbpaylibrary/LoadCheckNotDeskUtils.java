// Stand-in for the CCB pay SDK (not available here). No payment is made: pay() answers the result
// callback, on the main thread, with a not-paid result, unless a test has set another answer with
// setAnswer.
package ccbspecialmarketpay.ccb.llbt.ccbpaylibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ccbspecialmarketpay.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

public class LoadCheckNotDeskUtils {
    private static PayResultCallback callback;
    private static String answer = "{\"SUCCESS\":\"false\",\"ERRMSG\":\"未支付\"}";

    /** For tests only: the result the next payments report. */
    public static void setAnswer(String result) {
        answer = result;
    }

    public static void setPayResultCallback(PayResultCallback payResultCallback) {
        callback = payResultCallback;
    }

    public static LoadCheckNotDeskUtils getInstance(Activity activity) {
        return new LoadCheckNotDeskUtils();
    }

    public void pay(String orderNo, String flag) {
        PayResultCallback c = callback;
        String result = answer;
        if (c != null) new Handler(Looper.getMainLooper()).post(() -> c.getSDKResult(result));
    }
}
