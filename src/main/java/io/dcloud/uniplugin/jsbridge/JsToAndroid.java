/*
 * Single JavaScript entry point for a WebView. call parses a JSON string holding a method name and
 * an optional data object, then passes the data, as a JSON string, and the page's callback name to
 * the matching listener method. Until setJsToAndroidListener is called, every call is dropped.
 */
package io.dcloud.uniplugin.jsbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public class JsToAndroid {
    private JsToAndroidListener jsToAndroidListener;

    @JavascriptInterface
    public void call(String methodInfo, String jsCallback) {
        // Null or empty input is ignored before any parsing.
        if (TextUtils.isEmpty(methodInfo)) return;
        try {
            JSONObject methodInfoJson = new JSONObject(methodInfo);
            String method = "";
            String data = "";
            if (methodInfoJson.has("method")) {
                method = methodInfoJson.getString("method");
            }
            // getJSONObject throws if data is present but is not an object, so such a call ends in
            // the catch below; with no data, an empty string is passed on.
            if (methodInfoJson.has("data")) {
                data = methodInfoJson.getJSONObject("data").toString();
            }
            if (TextUtils.isEmpty(method) || jsToAndroidListener == null) return;
            if (method.equals("chooseImage")) {
                jsToAndroidListener.chooseImage(data, jsCallback);
            } else if (method.equals("previewImage")) {
                jsToAndroidListener.previewImage(data, jsCallback);
            } else if (method.equals("callPhone")) {
                jsToAndroidListener.callPhone(data, jsCallback);
            } else if (method.equals("upload")) {
                jsToAndroidListener.uploadPicture(data, jsCallback);
            } else if (method.equals("getCurrentLocation")) {
                jsToAndroidListener.getCurrentLocation(data, jsCallback);
            } else if (method.equals("pay")) {
                jsToAndroidListener.pay(data, jsCallback);
            } else if (method.equals("getSessionId")) {
                jsToAndroidListener.getSessionId(data, jsCallback);
            } else if (method.equals("login")) {
                jsToAndroidListener.login(data, jsCallback);
            } else if (method.equals("openNavigation")) {
                jsToAndroidListener.openNavigation(data, jsCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJsToAndroidListener(JsToAndroidListener jsToAndroidListener) {
        this.jsToAndroidListener = jsToAndroidListener;
    }
}
