/*
 * Sends text for translation from a source to a target, reporting through a callback.
 */
package com.tencent.translator.service.core.api;

public interface ITextTranslator {
    public abstract int sendText(String sessionId, String text, String source, String target, ITextTranslatorCallback callback);
}
