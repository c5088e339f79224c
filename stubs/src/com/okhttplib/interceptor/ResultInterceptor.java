// Stands for okhttplib com.okhttplib.interceptor.ResultInterceptor: runs on every response before the callback.
package com.okhttplib.interceptor;

import com.okhttplib.HttpInfo;

public interface ResultInterceptor {
    HttpInfo intercept(HttpInfo info) throws Exception;
}
