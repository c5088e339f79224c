// Stands for okhttplib (MrZhousf "OkHttp3" wrapper) com.okhttplib.callback.Callback: answer of an async request, on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

public interface Callback {
    void onSuccess(HttpInfo info) throws IOException;

    void onFailure(HttpInfo info) throws IOException;
}
