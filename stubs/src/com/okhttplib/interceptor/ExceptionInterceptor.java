// Stands for okhttplib com.okhttplib.interceptor.ExceptionInterceptor: runs on every failed request before the callback.
package com.okhttplib.interceptor;

import com.okhttplib.HttpInfo;

public interface ExceptionInterceptor {
    HttpInfo intercept(HttpInfo info) throws Exception;
}
