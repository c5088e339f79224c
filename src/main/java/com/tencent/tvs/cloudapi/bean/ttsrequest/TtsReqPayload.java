package com.tencent.tvs.cloudapi.bean.ttsrequest;

import com.tencent.tvs.cloudapi.bean.airequest.ReqPayload;

/**
 * 和ReqPayload的区别在于，多了一些表音频相关的字段
 */
public class TtsReqPayload extends ReqPayload {
    // session id
    public String session_id = "";

    // 音频包序号
    public int index = 0;

    // 是否为单包输入
    public boolean single_request = true;

    // 音频是否结束
    public boolean speech_finished = false;

    // 合成的音频内容，base64码
    public String speech_base64 = "";

    // 音频编码信息
    public TtsSpeechMeta speech_meta = new TtsSpeechMeta();

    // 请求的文本内容
    public TtsPayloadContent content = new TtsPayloadContent();
}
