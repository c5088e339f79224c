/*
 * Maps a header JSON object whose nested session holds a session_id string.
 */
package com.tencent.tvs.cloudapi.bean.ttsrequest;

/**
 * TTS指令的header，session中包含session_id
 */
public class TTSHeader {
    public Session session;


    public class Session {
        public String session_id;
    }
}
