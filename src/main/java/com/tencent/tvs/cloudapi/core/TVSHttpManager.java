/*
 * Sends JSON bodies by POST with OkHttp and hands each outcome back on the main thread. The three
 * TVS endpoints are built from TVSDeviceConfig.serverUrl and carry a signed Authorization header.
 * The translate endpoint uses TranDeviceConfig.serverUrl and goes unsigned. Every request goes
 * through post, whose OkHttp callback runs off the main thread and wraps its result in a Runnable
 * for deliver. deliver reposts that Runnable through a main-looper Handler. Calling release stops
 * later deliveries, including those of requests already in flight, but the calls themselves keep
 * running.
 */
package com.tencent.tvs.cloudapi.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.translator.service.TranDeviceConfig;
import com.tencent.tvs.cloudapi.tools.HMacSha256;
import com.tencent.tvs.cloudapi.tools.Logger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以JSON POST的方式请求TVS云端（ASR、语义事件、TTS，带TVS-HMAC-SHA256-BASIC签名）和翻译服务。
 * 回调在主线程执行：任何HTTP应答都走onResponse（带应答码），网络失败走onError。
 */
public class TVSHttpManager {
    public static final String TAG = "TVSHttpManager";
    public static final int ERROR_NETWORK = -1;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface ITVSHttpManagerCallback {
        void onResponse(int response_code, String body);

        void onError(int error_code);
    }

    /**
     * One client shared by every instance, while each instance has its own handler and released
     * flag.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile because release may run on any thread, while the flag is read inside Runnables
     * running on the main thread.
     */
    private volatile boolean released;

    public void sendASRRequest(String json, ITVSHttpManagerCallback callback) {
        post(TVSDeviceConfig.serverUrl + "v1/ai/asr", json, true, callback);
    }

    public void sendEventRequest(String json, ITVSHttpManagerCallback callback) {
        post(TVSDeviceConfig.serverUrl + "v1/ai/event", json, true, callback);
    }

    public void sendTTSRequest(String json, ITVSHttpManagerCallback callback) {
        post(TVSDeviceConfig.serverUrl + "v1/ai/tts", json, true, callback);
    }

    public void sendTranslatorRequest(String json, ITVSHttpManagerCallback callback) {
        post(TranDeviceConfig.serverUrl + "v1/translate", json, false, callback);
    }

    /**
     * 释放后不再回调
     */
    public void release() {
        released = true;
    }

    private void post(String url, String json, boolean sign, final ITVSHttpManagerCallback callback) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json));
        if (sign) {
            builder.addHeader("Authorization", authorization(json));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "request failed: " + url, e);
                deliver(() -> callback.onError(ERROR_NETWORK));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body;
                try {
                    // string() blocks and may throw, so the body is read here on the OkHttp
                    // thread. A missing body becomes an empty string, and a read failure becomes
                    // ERROR_NETWORK just like a transport failure.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    Logger.e(TAG, "read body failed: " + url, e);
                    deliver(() -> callback.onError(ERROR_NETWORK));
                    return;
                }
                deliver(() -> callback.onResponse(code, body));
            }
        });
    }

    private void deliver(Runnable runnable) {
        handler.post(() -> {
            // The flag is checked when the Runnable runs, not when it is posted. A release that
            // lands between the network answer and the main thread's turn still suppresses the
            // callback.
            if (!released) {
                runnable.run();
            }
        });
    }

    /**
     * Signature = HMAC-SHA256(请求体 + Datetime, accessToken)
     */
    private static String authorization(String json) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. The result is
        // compact UTC time with a literal T between date and time and a trailing Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String datetime = format.format(new Date());
        // If the HMAC step throws, the error is logged and the header still goes out with an empty
        // Signature value.
        String signature = "";
        try {
            // The signed text is the exact body string followed by the same datetime that is
            // placed in the header, so the two always match.
            signature = HMacSha256.HMACSHA256(json + datetime, TVSDeviceConfig.accessToken);
        } catch (Exception e) {
            Logger.e(TAG, "sign error", e);
        }
        return "TVS-HMAC-SHA256-BASIC CredentialKey=" + TVSDeviceConfig.appKey
                + ", Datetime=" + datetime + ", Signature=" + signature;
    }
}
