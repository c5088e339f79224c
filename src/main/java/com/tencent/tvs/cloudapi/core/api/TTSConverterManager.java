/*
 * Turns text into a TTS request and sends it over HTTP: a header carries the device serial number
 * and QUA, an MP3 payload carries the text and session id, and Gson serializes the whole request
 * for the TVSHttpManager passed to init. The HTTP reply or error comes back on that manager's
 * callback and is relayed to the caller's callback under the same session id. init must run before
 * sendConverter; release holds nothing to free.
 */
package com.tencent.tvs.cloudapi.core.api;

import com.tencent.tvs.cloudapi.bean.airequest.AIRequest;
import com.tencent.tvs.cloudapi.bean.airequest.ReqHeader;
import com.tencent.tvs.cloudapi.bean.ttsrequest.TtsReqPayload;
import com.tencent.tvs.cloudapi.core.TVSDeviceConfig;
import com.tencent.tvs.cloudapi.core.TVSHttpManager;
import com.tencent.tvs.cloudapi.tools.Logger;

import com.google.gson.Gson;

public class TTSConverterManager implements ITTSConverterManager {
    public static final String TAG="TTSConverterManager";

    public TVSHttpManager httpManager;

    public int init(TVSHttpManager httpManager) {
        this.httpManager = httpManager;
        return 0;
    }

    public void release() {

    }

    public int sendConverter(final long session_id, String text, final ITTSConverterCallback callback) {
        AIRequest request = new AIRequest();

        ReqHeader header = new ReqHeader();
        header.device.serial_num = TVSDeviceConfig.getDSN();
        header.qua = TVSDeviceConfig.getQUA();
        request.header = header;

        TtsReqPayload payload = new TtsReqPayload();
        payload.speech_meta.compress = "MP3";
        // The numeric id goes out as its decimal text, e.g. 42 becomes "42".
        payload.session_id = String.valueOf(session_id);
        payload.index = 0;
        payload.content.text = text;

        request.payload = payload;

        // 发送Http/https请求
        String req_json = new Gson().toJson(request);
        Logger.i(TAG, req_json);

        // Any exception thrown while sending, including one from a null httpManager, is reported
        // to the callback and returned as -1.
        try {
            httpManager.sendTTSRequest(req_json, new TVSHttpManager.ITVSHttpManagerCallback() {
                public void onError(int error_code) {
                    Logger.i(TAG, "onError, errorCode " + error_code);
                    if (callback != null) {
                        // HTTP failures carry the manager's error code and an empty message.
                        callback.onError(session_id, error_code, "");
                    }
                }

                public void onResponse(int response_code, String body) {
                    // response_code is only logged; the body is passed on whatever its value.
                    Logger.i(TAG, "onResponse, responseCode " + response_code + ", body " + body);
                    if (callback != null) {
                        callback.onResult(session_id, body);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Sending failures use code -1 with the exception's toString as the message.
                callback.onError(session_id, -1, String.valueOf(e));
            }
            return -1;
        }

        // This is 0 when the request was handed to httpManager.
        return 0;
    }
}
