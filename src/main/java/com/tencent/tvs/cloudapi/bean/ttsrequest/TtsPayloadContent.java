package com.tencent.tvs.cloudapi.bean.ttsrequest;

/**
 * TTS请求的content字段
 */
public class TtsPayloadContent {
    // 请求的文本内容
    public String text;
}
