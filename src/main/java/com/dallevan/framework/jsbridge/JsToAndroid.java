/*
 * Lets page JavaScript call into the app: call receives a JSON string such as
 * {"method":"pay","data":{...}}, reads its method and data, and forwards data and callbackId to
 * the registered JsToAndroidListener. The listener must be set through setJsToAndroidListener
 * before the page calls in.
 */
package com.dallevan.framework.jsbridge;

import android.webkit.JavascriptInterface;

import com.hjq.toast.ToastUtils;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsToAndroid {

    public JsToAndroidListener jsToAndroidListener;

    /**
     * Exposed to page script once this object is added to a WebView as a JavaScript interface;
     * Android runs such methods off the UI thread.
     */
    @JavascriptInterface
    public void call(String param, final String callbackId) {
        if (StringUtil.isEmpty(param)) {
            ToastUtils.show("DallevanApp JSSDK 缺少method参数");
            return;
        }
        JsonElement object = new JsonParser().parse(param);
        // If the JSON is not an object, or method is missing or not a primitive, method stays
        // null. For example, "[1]" gives null and ends at the toast below.
        JsonElement methodElement = object.isJsonObject() ? object.getAsJsonObject().get("method") : null;
        String method = methodElement != null && methodElement.isJsonPrimitive() ? methodElement.getAsString() : null;
        // The data object is turned back into a JSON string, so each listener method parses its
        // own arguments.
        String data = object.isJsonObject() ? JSON.toJSONString(object.getAsJsonObject().getAsJsonObject("data")) : null;

        if (StringUtil.isEmpty(method)) {
            ToastUtils.show("缺少method参数");
            return;
        }

        // Without a listener, a valid call is dropped silently.
        if (jsToAndroidListener != null) {
            // An unmatched method name falls through, with no toast and no callback.
            switch (method) {
                case "login":
                    jsToAndroidListener.login(data, callbackId);
                    break;
                case "pay":
                    jsToAndroidListener.pay(data, callbackId);
                    break;
                case "getCurrentLocation":
                    jsToAndroidListener.getCurrentLocation(data, callbackId);
                    break;
                case "callPhone":
                    jsToAndroidListener.callPhone(data, callbackId);
                    break;
                // The script name "upload" maps to uploadPicture.
                case "upload":
                    jsToAndroidListener.uploadPicture(data, callbackId);
                    break;
                case "openNavigation":
                    jsToAndroidListener.openNavigation(data, callbackId);
                    break;
                case "chooseImage":
                    jsToAndroidListener.chooseImage(data, callbackId);
                    break;
                case "previewImage":
                    jsToAndroidListener.previewImage(data, callbackId);
                    break;
                case "getSessionId":
                    jsToAndroidListener.getSessionId(data, callbackId);
                    break;

            }
        }
    }

    public void setJsToAndroidListener(JsToAndroidListener jsToAndroidListener) {
        this.jsToAndroidListener = jsToAndroidListener;
    }
}
