/*
 * Callback contract for one request, generic in the type T that requestSuccess receives; the
 * caller that invokes it decides the order of the calls.
 */
package com.dallevan.framework.okhttp;

import java.io.IOException;

import okhttp3.Request;

/**
 * OkHTTPManger 请求回调：onBefore/onAfter 包住请求，requestSuccess 为结果，
 * requestFailure 为网络失败，error 为返回内容无法使用
 */
public interface DataCallBack<T> {
    void onBefore(Request request);

    void requestSuccess(T result);

    void requestFailure(Request request, IOException e);

    void error(String msg);

    void onAfter();
}
