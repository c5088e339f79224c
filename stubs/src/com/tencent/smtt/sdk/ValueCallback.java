// Stand-in for the Tencent X5 (TBS) web engine (not available here): hands the work to android.webkit.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
