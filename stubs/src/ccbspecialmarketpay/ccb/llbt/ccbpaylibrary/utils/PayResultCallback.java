// Stand-in for the CCB pay SDK (not available here): the result callback.
package ccbspecialmarketpay.ccb.llbt.ccbpaylibrary.utils;

public interface PayResultCallback {
    void getSDKResult(String result);
}
