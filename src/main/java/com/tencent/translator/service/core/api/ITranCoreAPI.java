/*
 * Entry point of the translation service: call init before use and release at the end, and get the
 * translator from getTextTranslator, whose ITranslator type also takes images.
 */
package com.tencent.translator.service.core.api;

public interface ITranCoreAPI {
    public int init();
    public void release();
    public ITranslator getTextTranslator();

    /**
     * 文本翻译之外还能翻译图片（base64）
     */
    public interface ITranslator extends ITextTranslator {
        public int sendImage(String sessionId, String base64Image, String source, String target, ITranslatorCallback callback);
    }
}
