// Stand-in for the CCB pay SDK (not available here). No payment is made: pay() answers the result
// callback, on the main thread, with a not-paid result.
package ccbspecialmarketpay.ccb.llbt.ccbpaylibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ccbspecialmarketpay.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

public class LoadCheckNotDeskUtils {
    private static PayResultCallback callback;
    private static final String answer = "{\"SUCCESS\":\"false\",\"ERRMSG\":\"未支付\"}";

    public static void setPayResultCallback(PayResultCallback payResultCallback) {
        callback = payResultCallback;
    }

    public static LoadCheckNotDeskUtils getInstance(Activity activity) {
        return new LoadCheckNotDeskUtils();
    }

    public void pay(String orderNo, String flag) {
        PayResultCallback c = callback;
        if (c != null) new Handler(Looper.getMainLooper()).post(() -> c.getSDKResult(answer));
    }
}
