package com.tencent.tvs.cloudapi.bean.ttsrequest;

/**
 * 即speech_meta字段，用于标记音频编码类型
 */
public class TtsSpeechMeta {
    // 音频编码，默认MP3
    public String compress = "MP3";

    // 音色ID，默认LIBAI
    public String person = "LIBAI";

    // 音量，默认50
    public int volume = 50;

    // 语速，默认50
    public int speed = 50;

    // 音调，默认50
    public int pitch = 50;
}
