// Stands for okhttplib (MrZhousf "OkHttp3" wrapper) com.okhttplib.OkHttpUtil: a small working replacement on OkHttp 3.14.9.
// init(ctx)...build() sets the global config that every getDefault(tag) client uses; Builder() starts from a copy of it.
// GET sends the params as the query string; POST sends addParamJson as application/json, else the params as a form;
// uploads are multipart (params and the JSON object's fields as form fields, the files as parts). Every answer passes the
// result interceptors (failures also the exception interceptors) and then reaches its callback on the main thread.
package com.okhttplib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;
import com.okhttplib.interceptor.ExceptionInterceptor;
import com.okhttplib.interceptor.ResultInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtil {
    private static Context context;
    private static Builder global = new Builder();
    private final Builder config;
    private final Object tag;

    private OkHttpUtil(Builder config, Object tag) {
        this.config = config;
        this.tag = tag;
    }

    public static Builder init(Context ctx) {
        context = ctx.getApplicationContext();
        Builder builder = new Builder();
        builder.isGlobal = true;
        return builder;
    }

    public static Builder Builder() {
        return global.copy();
    }

    public static OkHttpUtil getDefault(Object tag) {
        return new OkHttpUtil(global, tag);
    }

    public void doAsync(HttpInfo info, Callback callback) {
        call(info, info.url, info.requestType, null, null, null, deliver(info, callback));
    }

    public void doGetAsync(HttpInfo info, Callback callback) {
        call(info, info.url, HttpInfo.GET, null, null, null, deliver(info, callback));
    }

    public void doPostAsync(HttpInfo info, Callback callback) {
        call(info, info.url, HttpInfo.POST, null, null, null, deliver(info, callback));
    }

    /** Each file's own ProgressCallback (addUploadFile) gets its progress and the answer. */
    public void doUploadFileAsync(HttpInfo info) {
        doUploadFileAsync(info, null);
    }

    /** callback gets the progress of the whole request and the answer. */
    public void doUploadFileAsync(final HttpInfo info, ProgressCallback callback) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
        }
        if (info.paramJson != null) {
            try {
                JSONObject json = new JSONObject(info.paramJson);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    multipart.addFormDataPart(key, json.optString(key));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        final Map<ProgressCallback, String> callbacks = new LinkedHashMap<>();
        for (HttpInfo.UploadFile upload : info.uploadFiles) {
            File file = new File(upload.path);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody part = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            if (upload.callback != null) {
                callbacks.put(upload.callback, upload.path);
                part = new ProgressBody(part, upload.callback);
            }
            multipart.addFormDataPart(upload.name, file.getName(), part);
        }
        RequestBody body = multipart.build();
        if (callback != null) {
            callbacks.put(callback, info.url);
            body = new ProgressBody(body, callback);
        }
        call(info, info.url, HttpInfo.POST, body, null, null, () -> {
            for (Map.Entry<ProgressCallback, String> entry : callbacks.entrySet()) {
                entry.getKey().onResponseMain(entry.getValue(), info);
            }
        });
    }

    /** Saves each DownloadFileInfo under the download dir; its callback gets the progress, then the saved path. */
    public void doDownloadFileAsync(final HttpInfo info) {
        for (final DownloadFileInfo download : info.downloadFiles) {
            File dir = new File(config.downloadDir);
            dir.mkdirs();
            final File file = new File(dir, download.saveFileName);
            call(info, download.url, HttpInfo.GET, null, file, download.callback,
                    () -> download.callback.onResponseMain(file.getPath(), info));
        }
    }

    private Runnable deliver(final HttpInfo info, final Callback callback) {
        return () -> {
            try {
                if (info.isSuccessful()) {
                    callback.onSuccess(info);
                } else {
                    callback.onFailure(info);
                }
            } catch (IOException e) {
                Log.w(config.logTag, e);
            }
        };
    }

    private void call(final HttpInfo info, String url, int type, RequestBody body, final File saveTo,
                      final ProgressCallback progress, final Runnable deliver) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            finish(info, HttpInfo.CheckURL, "bad url: " + url, deliver);
            return;
        }
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (manager != null && (network == null || !network.isConnected())) {
            finish(info, HttpInfo.NonNetwork, "no network", deliver);
            return;
        }
        Request.Builder request = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> head : info.heads.entrySet()) {
            if (head.getValue() != null) request.addHeader(head.getKey(), head.getValue()); // a guest's token is null: no header
        }
        if (type == HttpInfo.GET) {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : info.params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(query.build()).get();
        } else {
            if (body == null && info.paramJson != null) {
                body = RequestBody.create(MediaType.parse("application/json; charset=" + config.requestCharset), info.paramJson);
            }
            if (body == null) {
                FormBody.Builder form = new FormBody.Builder(Charset.forName(config.requestCharset));
                for (Map.Entry<String, String> param : info.params.entrySet()) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
                body = form.build();
            }
            request.url(httpUrl).post(body);
        }
        Request built = request.build();
        if (config.logEnabled) {
            Log.d(config.logTag, built.method() + " " + built.url());
        }
        config.client().newCall(built).enqueue(new okhttp3.Callback() {
            int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries++ < config.retryCount && !call.isCanceled()) {
                    call.clone().enqueue(this);
                    return;
                }
                finish(info, call.isCanceled() ? HttpInfo.ConnectionInterruption : code(e), String.valueOf(e), deliver);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody answer = response.body()) {
                    info.netCode = response.code();
                    if (!response.isSuccessful()) {
                        int code = response.code() == 404 ? HttpInfo.CheckURL
                                : response.code() >= 500 ? HttpInfo.CheckNet : HttpInfo.ProtocolException;
                        finish(info, code, answer.string(), deliver);
                    } else if (saveTo == null) {
                        finish(info, HttpInfo.SUCCESS, new String(answer.bytes(), config.responseCharset), deliver);
                    } else {
                        save(answer, saveTo, progress);
                        info.retCode = HttpInfo.SUCCESS;
                        info.retDetail = saveTo.getPath();
                        new Handler(Looper.getMainLooper()).post(deliver);
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static int code(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return String.valueOf(e.getMessage()).toLowerCase().contains("connect")
                    ? HttpInfo.ConnectionTimeOut : HttpInfo.WriteAndReadTimeOut;
        }
        if (e instanceof InterruptedIOException) return HttpInfo.ConnectionInterruption;
        if (e instanceof UnknownHostException) return HttpInfo.CheckURL;
        if (e instanceof java.net.ProtocolException || e instanceof SSLException) return HttpInfo.ProtocolException;
        return HttpInfo.CheckNet;
    }

    /** Sets the result, runs the interceptors (in the order added) and posts the answer to the main thread. */
    private void finish(HttpInfo info, int retCode, String retDetail, Runnable deliver) {
        info.retCode = retCode;
        info.retDetail = retDetail;
        if (config.logEnabled) {
            Log.d(config.logTag, retCode + " [" + info.netCode + "] " + retDetail);
        }
        for (ResultInterceptor interceptor : config.resultInterceptors) {
            intercept(() -> interceptor.intercept(info));
        }
        if (retCode != HttpInfo.SUCCESS) {
            for (ExceptionInterceptor interceptor : config.exceptionInterceptors) {
                intercept(() -> interceptor.intercept(info));
            }
        }
        new Handler(Looper.getMainLooper()).post(deliver);
    }

    private void intercept(Callable<HttpInfo> interceptor) {
        try {
            interceptor.call();
        } catch (Exception e) {
            Log.w(config.logTag, "interceptor failed", e);
        }
    }

    private static void save(ResponseBody body, File file, ProgressCallback callback) throws IOException {
        Progress progress = new Progress(callback, body.contentLength());
        long bytes = 0;
        // Each download opens the file afresh and writes from the first byte, so a file left by an
        // earlier, broken download is overwritten. okhttplib itself can resume a partial download
        // from where it stopped.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                progress.update(bytes += n);
            }
        }
        if (progress.total <= 0) {
            progress.total = bytes;
            progress.update(bytes);
        }
    }

    /** Posts onProgressMain to the main thread whenever the percentage changes. */
    private static class Progress {
        final ProgressCallback callback;
        long total;
        int last = -1;

        Progress(ProgressCallback callback, long total) {
            this.callback = callback;
            this.total = total;
        }

        void update(final long bytes) {
            final int percent = total > 0 ? (int) (bytes * 100 / total) : 0;
            if (callback == null || percent == last) return;
            last = percent;
            final long length = total;
            new Handler(Looper.getMainLooper()).post(() -> callback.onProgressMain(percent, bytes, length, bytes == length));
        }
    }

    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final ProgressCallback callback;

        ProgressBody(RequestBody body, ProgressCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final Progress progress = new Progress(callback, contentLength());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long bytes;

                @Override
                public void write(Buffer source, long count) throws IOException {
                    super.write(source, count);
                    progress.update(bytes += count);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }

    public static class Builder implements Cloneable {
        boolean isGlobal;
        int connectTimeout = 30, readTimeout = 30, writeTimeout = 30, retryCount;
        long maxCacheSize = 10 * 1024 * 1024;
        String logTag = "OkHttpUtil", downloadDir, requestCharset = "UTF-8", responseCharset = "UTF-8";
        boolean logEnabled, cacheEnabled, retryOnConnectionFailure = true, followRedirects = true;
        File cacheDir;
        List<ResultInterceptor> resultInterceptors = new ArrayList<>();
        List<ExceptionInterceptor> exceptionInterceptors = new ArrayList<>();
        CookieJar cookieJar = CookieJar.NO_COOKIES;
        private OkHttpClient client;

        /** Timeouts in seconds. */
        public Builder setConnectTimeout(int seconds) { connectTimeout = seconds; return this; }

        public Builder setReadTimeout(int seconds) { readTimeout = seconds; return this; }

        public Builder setWriteTimeout(int seconds) { writeTimeout = seconds; return this; }

        public Builder setMaxCacheSize(long bytes) { maxCacheSize = bytes; return this; }

        /** How many times a request that failed with an IOException is sent again. */
        public Builder setRetryCount(int count) { retryCount = count; return this; }

        public Builder setLogTag(String tag) { logTag = tag; return this; }

        public Builder setLogEnabled(boolean enabled) { logEnabled = enabled; return this; }

        public Builder setCacheEnabled(boolean enabled) { cacheEnabled = enabled; return this; }

        public Builder setRetryOnConnectionFailure(boolean retry) { retryOnConnectionFailure = retry; return this; }

        public Builder setFollowRedirects(boolean follow) { followRedirects = follow; return this; }

        public Builder setCacheDir(File dir) { cacheDir = dir; return this; }

        public Builder setDownloadDir(String dir) { downloadDir = dir; return this; }

        public Builder setRequestCharset(String charset) { requestCharset = charset; return this; }

        public Builder setResponseCharset(String charset) { responseCharset = charset; return this; }

        public Builder addResultInterceptor(ResultInterceptor interceptor) { resultInterceptors.add(interceptor); return this; }

        public Builder addExceptionInterceptor(ExceptionInterceptor interceptor) { exceptionInterceptors.add(interceptor); return this; }

        public Builder setCookieJar(CookieJar jar) { cookieJar = jar; return this; }

        /** From init(ctx): becomes the global config. */
        public OkHttpUtil build() {
            if (isGlobal) global = this;
            return new OkHttpUtil(this, null);
        }

        public OkHttpUtil build(Object tag) {
            return new OkHttpUtil(this, tag);
        }

        Builder copy() {
            try {
                Builder builder = (Builder) clone();
                builder.isGlobal = false;
                builder.client = null;
                builder.resultInterceptors = new ArrayList<>(resultInterceptors);
                builder.exceptionInterceptors = new ArrayList<>(exceptionInterceptors);
                return builder;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        synchronized OkHttpClient client() {
            if (client == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(readTimeout, TimeUnit.SECONDS)
                        .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(retryOnConnectionFailure)
                        .followRedirects(followRedirects)
                        .cookieJar(cookieJar);
                if (cacheEnabled && cacheDir != null) builder.cache(new Cache(cacheDir, maxCacheSize));
                client = builder.build();
            }
            return client;
        }
    }
}
