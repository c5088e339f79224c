/*
 * Receives the reply string that is sent back across the JavaScript bridge.
 */
package com.dallevan.framework.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
