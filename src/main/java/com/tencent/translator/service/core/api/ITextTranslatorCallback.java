/*
 * Receives, per session id, either a translation result or an error code and message.
 */
package com.tencent.translator.service.core.api;

public interface ITextTranslatorCallback {
    public abstract int onResult(String sessionId, String result);

    public abstract void onError(String sessionId, int errorCode, String message);
}
