// Stands for okhttplib com.okhttplib.callback.ProgressCallback: upload/download progress and end, on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

public interface ProgressCallback {
    void onProgressMain(int percent, long bytes, long contentLength, boolean done);

    /** filePath: the uploaded file's path or the saved download's path (the request URL for a whole upload). */
    void onResponseMain(String filePath, HttpInfo info);
}
