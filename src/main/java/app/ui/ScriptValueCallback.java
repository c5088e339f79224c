/*
 * Accepts string results through the value callback and ignores them; the constructor keeps
 * nothing.
 */
package app.ui;

import com.dallevan.framework.ui.WebViewActivity;
import com.tencent.smtt.sdk.ValueCallback;

public class ScriptValueCallback implements ValueCallback<String> {
    public ScriptValueCallback(WebViewActivity mActivity){
    }
    @Override
    public void onReceiveValue(String value) {
    }
}
