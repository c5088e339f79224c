package com.dallevan.framework.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 与 H5 交互用的 X5 WebView；页面通过 addJavascriptInterface 注册的对象（如 JsToAndroid，名为 "bridge"）调用原生方法
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
