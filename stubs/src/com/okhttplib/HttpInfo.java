// Stands for okhttplib (MrZhousf "OkHttp3" wrapper) com.okhttplib.HttpInfo: one request (url, params, JSON body,
// heads, files) and, once answered, its result (retCode, netCode = HTTP status, retDetail = body or message).
package com.okhttplib;

import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpInfo {
    public static final int POST = 1, GET = 2;
    // retCode values; the messages for 2..9 are set by the app's ExceptionInterceptor
    public static final int SUCCESS = 1, NonNetwork = 2, ProtocolException = 3, CheckURL = 5, CheckNet = 6,
            ConnectionTimeOut = 7, WriteAndReadTimeOut = 8, ConnectionInterruption = 9;

    String url, paramJson;
    int requestType = POST;
    final Map<String, String> params = new LinkedHashMap<>(), heads = new LinkedHashMap<>();
    final List<UploadFile> uploadFiles = new ArrayList<>();
    final List<DownloadFileInfo> downloadFiles = new ArrayList<>();
    int retCode, netCode;
    String retDetail;

    static class UploadFile {
        final String name, path;
        final ProgressCallback callback;

        UploadFile(String name, String path, ProgressCallback callback) {
            this.name = name;
            this.path = path;
            this.callback = callback;
        }
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private final HttpInfo info = new HttpInfo();

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setRequestType(int type) {
            info.requestType = type;
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            if (params != null) info.params.putAll(params);
            return this;
        }

        public Builder addParamJson(String json) {
            info.paramJson = json;
            return this;
        }

        public Builder addHead(String key, String value) {
            info.heads.put(key, value);
            return this;
        }

        public Builder addUploadFile(String name, String path) {
            return addUploadFile(name, path, null);
        }

        public Builder addUploadFile(String name, String path, ProgressCallback callback) {
            info.uploadFiles.add(new UploadFile(name, path, callback));
            return this;
        }

        public Builder addDownloadFile(DownloadFileInfo file) {
            info.downloadFiles.add(file);
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }

    public boolean isSuccessful() {
        return retCode == SUCCESS;
    }

    public int getRetCode() {
        return retCode;
    }

    public int getNetCode() {
        return netCode;
    }

    public String getRetDetail() {
        return retDetail;
    }

    public void setRetDetail(String retDetail) {
        this.retDetail = retDetail;
    }
}
