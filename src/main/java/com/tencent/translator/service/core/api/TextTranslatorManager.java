/*
 * Builds a translation request from a session id, text and source and target codes. It signs the
 * request with a token derived from the app id, app key and session id, turns it into JSON with
 * Gson, and sends it through the HTTP manager set by init. The HTTP response body or error code is
 * passed to the caller's callback along with the session id. release does nothing.
 */
package com.tencent.translator.service.core.api;

import com.tencent.translator.service.TranDeviceConfig;
import com.tencent.translator.service.bean.TranRequest;
import com.tencent.translator.service.tools.Md5Tool;
import com.tencent.tvs.cloudapi.core.TVSHttpManager;
import com.tencent.tvs.cloudapi.tools.Logger;

import com.google.gson.Gson;

/**
 * <p>
 * 文本翻译服务接口
 *
 */

public class TextTranslatorManager implements ITextTranslator {
    public static final String TAG = "TextTranslatorManager";
    public TVSHttpManager httpManager;

    /**
     * Must run before sendText. With a null httpManager the send throws, and the exception is
     * reported through the callback's onError.
     */
    public int init(TVSHttpManager httpManager) {
        this.httpManager = httpManager;
        return 0;
    }

    public void release() {

    }

    @Override
    public int sendText(final String sessionId, final String text, String src, String dst, final ITextTranslatorCallback callback) {
        // The app id, device guid, platform and action are fixed for every request, and only the
        // session, text and language codes vary.
        String appId = "YOUR_APP_ID";
        String guid = TranDeviceConfig.getDSN();
        String platform = "Android";
        String action = "TextTranslate";
        TranRequest request = new TranRequest();
        request.set_t(sessionId);
        request.setAppId(appId);
        request.setGuid(guid);
        request.setPlatform(platform);
        request.setAction(action);
        request.setSource(src);
        request.setTarget(dst);
        request.setSourceText(text);
        String appKey = "YOUR_APP_KEY";
        // If token generation throws, the stack trace is printed and the request is still sent
        // without a token.
        try {
            String token = Md5Tool.getTranslatorToken(appId, appKey, sessionId);
            request.setToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = new Gson().toJson(request);
        // Any exception from sending is printed and reported through the callback's onError.
        try {
            httpManager.sendTranslatorRequest(jsonStr, new TVSHttpManager.ITVSHttpManagerCallback() {
                @Override
                public void onResponse(int responseCode, String body) {
                    Logger.i(TAG, "onResponse, responseCode " + responseCode + ", body " + body);
                    if (callback != null) {
                        // The raw response body is passed as the result without parsing, and the
                        // callback's return value is ignored.
                        callback.onResult(sessionId, body);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    Logger.i(TAG, "onError, errorCode " + errorCode);
                    if (callback != null) {
                        // HTTP errors are forwarded with an empty message.
                        callback.onError(sessionId, errorCode, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // An error code of -1 marks a failure to send at all, as distinct from an HTTP
                // error code.
                callback.onError(sessionId, -1, "");
            }
        }

        // The method always returns 0, so the outcome is only known through the callback.
        return 0;
    }
}
