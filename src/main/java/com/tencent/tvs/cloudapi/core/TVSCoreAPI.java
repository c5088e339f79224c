/*
 * Wires speech recognition, event sending and text-to-speech to one TVSHttpManager created in
 * init; the getters return null until init runs. Recognition buffers a session's audio in memory
 * and uploads it as one base64 AIRequest when the caller writes the end marker, and a reply counts
 * only while its session is still current. Events go out with their context in the same AIRequest
 * envelope, and every request gets a fresh header from createHeader. release cancels recognition
 * before freeing the HTTP manager, so replies to the cancelled session are dropped.
 */
package com.tencent.tvs.cloudapi.core;

import com.tencent.tvs.cloudapi.bean.airequest.AIRequest;
import com.tencent.tvs.cloudapi.bean.airequest.ReqHeader;
import com.tencent.tvs.cloudapi.bean.airequest.ReqPayload;
import com.tencent.tvs.cloudapi.bean.airequest.asr.AsrReqPayload;
import com.tencent.tvs.cloudapi.bean.tvsrequest.context.TVSContext;
import com.tencent.tvs.cloudapi.bean.tvsrequest.event.TVSEvent;
import com.tencent.tvs.cloudapi.core.api.ITTSConverterManager;
import com.tencent.tvs.cloudapi.core.api.ITVSCoreAPI;
import com.tencent.tvs.cloudapi.core.api.ITVSEventCallback;
import com.tencent.tvs.cloudapi.core.api.ITVSEventManager;
import com.tencent.tvs.cloudapi.core.api.ITVSSpeechRecognizer;
import com.tencent.tvs.cloudapi.core.api.ITVSSpeechRecognizerListener;
import com.tencent.tvs.cloudapi.core.api.TTSConverterManager;
import com.tencent.tvs.cloudapi.tools.Base64Util;
import com.tencent.tvs.cloudapi.tools.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * TVS云端接口：语音识别（录音结束后整段上传）、语义事件、TTS。回调都在主线程。
 */
public class TVSCoreAPI implements ITVSCoreAPI {
    public static final String TAG = "TVSCoreAPI";

    /**
     * Created by init and shared by all three services; release frees it.
     */
    public TVSHttpManager httpManager;
    public SpeechRecognizer speechRecognizer;
    public EventManager eventManager;
    public TTSConverterManager converterManager;

    @Override
    public int init() {
        httpManager = new TVSHttpManager();
        speechRecognizer = new SpeechRecognizer(httpManager);
        eventManager = new EventManager(httpManager);
        converterManager = new TTSConverterManager();
        converterManager.init(httpManager);
        // init reports success whatever converterManager.init returns.
        return 0;
    }

    @Override
    public void release() {
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
        if (httpManager != null) {
            httpManager.release();
        }
    }

    @Override
    public ITVSSpeechRecognizer getSpeechRecognizer() {
        return speechRecognizer;
    }

    @Override
    public ITVSEventManager getEventManager() {
        return eventManager;
    }

    @Override
    public ITTSConverterManager getConverterManager() {
        return converterManager;
    }

    /**
     * Each request gets its own header with the device serial number and QUA read from
     * TVSDeviceConfig.
     */
    static ReqHeader createHeader() {
        ReqHeader header = new ReqHeader();
        header.device.serial_num = TVSDeviceConfig.getDSN();
        header.qua = TVSDeviceConfig.getQUA();
        return header;
    }

    /**
     * 缓存start之后该会话写入的音频（16K、16bit、单声道PCM，最长60秒），
     * 写入结束标记（audio为null）时整段上传，识别结果以isFinal=true回调。
     */
    public static class SpeechRecognizer implements ITVSSpeechRecognizer {
        /**
         * 16000 samples per second times 2 bytes times 60 seconds gives 1,920,000 bytes.
         */
        public static final int MAX_AUDIO_BYTES = 16000 * 2 * 60;
        private final TVSHttpManager httpManager;
        private ITVSSpeechRecognizerListener listener;
        /**
         * Id passed to the last start; cancel resets it to 0.
         */
        private long sessionId;
        /**
         * Null while no recording is open, which is before start, after the end marker and after
         * cancel.
         */
        private ByteArrayOutputStream audioBuffer;

        SpeechRecognizer(TVSHttpManager httpManager) {
            this.httpManager = httpManager;
        }

        @Override
        public void setListener(ITVSSpeechRecognizerListener listener) {
            this.listener = listener;
        }

        /**
         * A new start drops any unfinished buffer of the previous session and makes that session's
         * pending reply stale, since isCurrent compares against the new id.
         */
        @Override
        public synchronized int start(long session_id) {
            sessionId = session_id;
            audioBuffer = new ByteArrayOutputStream();
            return 0;
        }

        /**
         * Returns -1 for audio of any session other than the one last started, or when no
         * recording is open.
         */
        @Override
        public synchronized int writeAudio(long session_id, byte[] audio, int size, boolean compressed) {
            if (audioBuffer == null || session_id != sessionId) {
                return -1;
            }
            if (audio != null) {
                // Writes only what still fits under the cap: with 1,919,000 bytes buffered and a
                // size of 3200, 1000 bytes go in, and once the buffer is full further chunks add
                // nothing but still return 0.
                audioBuffer.write(audio, 0, Math.min(size, MAX_AUDIO_BYTES - audioBuffer.size()));
                return 0;
            }
            // A null audio is the end marker: the buffer is taken and cleared before sending, so
            // later writes return -1, while sessionId stays set so that the reply is still
            // accepted.
            byte[] data = audioBuffer.toByteArray();
            audioBuffer = null;
            send(session_id, data);
            return 0;
        }

        /**
         * Clears the buffer and the id, so pending replies fail isCurrent and later writes return
         * -1.
         */
        @Override
        public synchronized int cancel() {
            audioBuffer = null;
            sessionId = 0;
            return 0;
        }

        /**
         * Reads sessionId under the same lock that start and cancel write it under, so a reply
         * sees the latest id.
         */
        private synchronized boolean isCurrent(long session_id) {
            return session_id == sessionId;
        }

        private void send(final long session_id, byte[] data) {
            AIRequest request = new AIRequest();
            request.header = createHeader();
            AsrReqPayload payload = new AsrReqPayload();
            payload.session_id = String.valueOf(session_id);
            // The whole recording goes in one payload, relying on AsrReqPayload's defaults for a
            // single finished package.
            payload.voice_base64 = Base64Util.encode(data);
            request.payload = payload;
            httpManager.sendASRRequest(new Gson().toJson(request), new TVSHttpManager.ITVSHttpManagerCallback() {
                @Override
                public void onResponse(int response_code, String body) {
                    Logger.i(TAG, "asr onResponse, responseCode " + response_code + ", body " + body);
                    // Replies for a cancelled or superseded session, or arriving with no listener
                    // set, are dropped.
                    if (!isCurrent(session_id) || listener == null) {
                        return;
                    }
                    String text = null;
                    if (response_code == 200) {
                        try {
                            // Expects a body like {"payload":{"result":"hello"}}; a missing
                            // payload or result throws and is logged, which leaves text null.
                            text = new JsonParser().parse(body).getAsJsonObject()
                                    .getAsJsonObject("payload").get("result").getAsString();
                        } catch (Exception e) {
                            Logger.e(TAG, "asr parse error!", e);
                        }
                    }
                    // Without text (a non-200 code or an unreadable body), onError gets the HTTP
                    // code and the raw body; an empty result string still counts as a recognition.
                    if (text == null) {
                        listener.onError(session_id, response_code, body);
                    } else {
                        listener.onRecognize(session_id, text, true);
                    }
                }

                @Override
                public void onError(int error_code) {
                    if (isCurrent(session_id) && listener != null) {
                        listener.onError(session_id, error_code, "");
                    }
                }
            });
        }
    }

    /**
     * 把事件和上下文发给云端，应答原文（指令列表JSON）交给onReplay
     */
    public static class EventManager implements ITVSEventManager {
        private final TVSHttpManager httpManager;

        EventManager(TVSHttpManager httpManager) {
            this.httpManager = httpManager;
        }

        /**
         * Sends the event with its context list and returns 0 at once; the outcome arrives through
         * callback, which may be null.
         */
        @Override
        public int sendEvent(final long session_id, TVSEvent event, List<TVSContext> contextList, final ITVSEventCallback callback) {
            AIRequest request = new AIRequest();
            request.header = createHeader();
            EventPayload payload = new EventPayload();
            payload.event = event;
            payload.context = contextList;
            request.payload = payload;
            httpManager.sendEventRequest(new Gson().toJson(request), new TVSHttpManager.ITVSHttpManagerCallback() {
                @Override
                public void onResponse(int response_code, String body) {
                    Logger.i(TAG, "event onResponse, responseCode " + response_code + ", body " + body);
                    if (callback == null) {
                        return;
                    }
                    // Only HTTP 200 counts as a reply, and its raw body goes to onReplay for the
                    // caller to parse; any other code goes to onError together with the body.
                    if (response_code == 200) {
                        callback.onReplay(session_id, body);
                    } else {
                        callback.onError(session_id, response_code, body);
                    }
                }

                @Override
                public void onError(int error_code) {
                    if (callback != null) {
                        callback.onError(session_id, error_code, "");
                    }
                }
            });
            return 0;
        }
    }

    /**
     * Gson writes event and context into the request's payload next to whatever ReqPayload holds.
     */
    public static class EventPayload extends ReqPayload {
        public TVSEvent event;
        public List<TVSContext> context;
    }
}
