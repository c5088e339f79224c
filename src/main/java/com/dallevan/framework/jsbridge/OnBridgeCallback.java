package com.dallevan.framework.jsbridge;

public interface OnBridgeCallback {

    /**
     * js 回调
     * @param data 回传数据
     */
    void onCallBack(String data);
}
