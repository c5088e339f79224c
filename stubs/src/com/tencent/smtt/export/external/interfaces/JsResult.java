// Stand-in for the Tencent X5 (TBS) web engine (not available here): hands the work to android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
