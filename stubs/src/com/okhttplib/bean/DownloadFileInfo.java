// Stands for okhttplib com.okhttplib.bean.DownloadFileInfo: one file to download into the configured download dir.
package com.okhttplib.bean;

import com.okhttplib.callback.ProgressCallback;

public class DownloadFileInfo {
    public final String url;
    public final String saveFileName;
    public final ProgressCallback callback;

    public DownloadFileInfo(String url, String saveFileName, ProgressCallback callback) {
        this.url = url;
        this.saveFileName = saveFileName;
        this.callback = callback;
    }
}
