/*
 * Receives string results from the web view SDK and discards every one of them. The activity
 * passed to the constructor is not stored.
 */
package app.web;

import com.dallevan.activity.DalleVanWebViewActivity;
import com.tencent.smtt.sdk.ValueCallback;

public class WebValueCallback implements ValueCallback<String> {
    public WebValueCallback(DalleVanWebViewActivity dalleVanWebViewActivity) {
    }

    @Override
    public void onReceiveValue(String value) {
        // 忽略返回值
    }
}
