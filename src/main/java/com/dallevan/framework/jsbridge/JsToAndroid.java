package com.dallevan.framework.jsbridge;

import android.webkit.JavascriptInterface;

import com.hjq.toast.ToastUtils;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;

import e.k.c.k_2;
import e.k.c.n_2;

public class JsToAndroid {

    public JsToAndroidListener jsToAndroidListener;

    @JavascriptInterface
    public void call(String param, final String callbackId) {
        if (StringUtil.isEmpty(param)) {
            ToastUtils.show("DallevanApp JSSDK 缺少method参数");
            return;
        }
        k_2 object = new n_2().c(param);
        String method = object.d().m("method").f();
        String data = JSON.toJSONString(object.d().o("data"));

        if (StringUtil.isEmpty(method)) {
            ToastUtils.show("缺少method参数");
            return;
        }

        if (jsToAndroidListener != null) {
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
