/*
 * Sets up translation over one TVSHttpManager: init creates the manager and a Translator, hands
 * the manager to the translator's inherited init and returns that call's status. Translator gets
 * text translation from TextTranslatorManager and adds image translation, which sends one JSON
 * request and forwards the reply body unparsed to the callback. release frees the translator
 * before the HTTP manager and skips either one that init has not created. getTextTranslator
 * returns null before init.
 */
package com.tencent.translator.service;

import com.tencent.translator.service.bean.TranRequest;
import com.tencent.translator.service.core.api.ITranCoreAPI;
import com.tencent.translator.service.core.api.ITranslatorCallback;
import com.tencent.translator.service.core.api.TextTranslatorManager;
import com.tencent.translator.service.tools.Md5Tool;
import com.tencent.tvs.cloudapi.core.TVSHttpManager;
import com.tencent.tvs.cloudapi.tools.Logger;

import com.google.gson.Gson;

/**
 * 翻译服务接口：文本翻译（TextTranslatorManager）和图片翻译，回调在主线程
 */
public class TranCoreAPI implements ITranCoreAPI {
    public static final String TAG = "TranCoreAPI";

    public TVSHttpManager httpManager;
    public Translator translator;

    @Override
    public int init() {
        httpManager = new TVSHttpManager();
        translator = new Translator();
        return translator.init(httpManager);
    }

    @Override
    public void release() {
        if (translator != null) {
            translator.release();
        }
        if (httpManager != null) {
            httpManager.release();
        }
    }

    @Override
    public ITranslator getTextTranslator() {
        return translator;
    }

    public static class Translator extends TextTranslatorManager implements ITranslator {

        /**
         * Builds an ImageTranslate request for the base64 image, signs it and posts it as JSON;
         * the returned 0 only means the request was handed over, and results come through
         * callback.
         */
        @Override
        public int sendImage(final String sessionId, String base64Image, String source, String target, final ITranslatorCallback callback) {
            TranRequest request = new TranRequest();
            request.set_t(sessionId);
            request.setAppId(TranDeviceConfig.appId);
            request.setGuid(TranDeviceConfig.getDSN());
            request.setPlatform("Android");
            request.setAction("ImageTranslate");
            request.setSource(source);
            request.setTarget(target);
            request.setSourceImage(base64Image);
            try {
                // If the token cannot be made, the exception is printed and the request still goes
                // out with a null token.
                request.setToken(Md5Tool.getTranslatorToken(TranDeviceConfig.appId, TranDeviceConfig.appKey, sessionId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // httpManager is the field inherited from TextTranslatorManager, not TranCoreAPI's,
            // because Translator is a static nested class; TranCoreAPI.init passes its manager in
            // through translator.init.
            httpManager.sendTranslatorRequest(new Gson().toJson(request), new TVSHttpManager.ITVSHttpManagerCallback() {
                @Override
                public void onResponse(int responseCode, String body) {
                    Logger.i(TAG, "onResponse, responseCode " + responseCode + ", body " + body);
                    if (callback != null) {
                        // The body is passed on whatever responseCode is, so a non-200 reply still
                        // arrives through onResult and the caller must inspect it.
                        callback.onResult(sessionId, body);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    Logger.i(TAG, "onError, errorCode " + errorCode);
                    if (callback != null) {
                        // A transport failure carries the error code with an empty message.
                        callback.onError(sessionId, errorCode, "");
                    }
                }
            });
            return 0;
        }
    }
}
