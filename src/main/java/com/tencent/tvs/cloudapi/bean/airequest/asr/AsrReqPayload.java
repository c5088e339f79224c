/*
 * Payload of a one-shot recognition request. The defaults (index 0, single request, voice
 * finished) describe a whole recording sent in one package, so a sender needs to set only
 * session_id and voice_base64.
 */
package com.tencent.tvs.cloudapi.bean.airequest.asr;

import com.tencent.tvs.cloudapi.bean.airequest.ReqPayload;

/**
 * ASR请求内容：一次会话的全部音频，base64码
 */
public class AsrReqPayload extends ReqPayload {
    // session id
    public String session_id = "";

    // 音频包序号
    public int index = 0;

    // 是否为单包输入
    public boolean single_request = true;

    // 音频是否结束
    public boolean voice_finished = true;

    // 音频内容，base64码
    public String voice_base64 = "";

    // 音频编码信息
    public AsrVoiceMeta voice_meta = new AsrVoiceMeta();

    public AsrPayloadContent content = new AsrPayloadContent();
}
