/*
 * Sends data to the page, with or without a response callback.
 */
package com.dallevan.framework.jsbridge;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);
}
