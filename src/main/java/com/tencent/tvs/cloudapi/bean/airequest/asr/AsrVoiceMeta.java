package com.tencent.tvs.cloudapi.bean.airequest.asr;

/**
 * 即voice_meta字段，用于标记音频编码类型
 */
public class AsrVoiceMeta {
    // 音频编码，默认PCM
    public String compress = "PCM";

    // 音频采样率，默认16K
    public String sample_rate = "16K";

    // 音频声道数
    public int channel = 1;
}
