package com.tencent.translator.service.core.api;

/**
 * 文本和图片翻译的回调，结果为服务端应答原文
 */
public interface ITranslatorCallback extends ITextTranslatorCallback {
}
