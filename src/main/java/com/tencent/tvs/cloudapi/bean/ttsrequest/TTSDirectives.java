package com.tencent.tvs.cloudapi.bean.ttsrequest;

import com.tencent.tvs.cloudapi.tools.Logger;

import e.k.c.JsonDecoder;
import e.k.c.JsonNode;
import e.k.c.JsonReader;

public class TTSDirectives {

    public static final String TAG = "TTSDirectives";
    public TTSHeader header;
    public TtsReqPayload payload;

    public TTSDirectives() {
        header = new TTSHeader();
        payload = new TtsReqPayload();
    }

    /**
     * Returns null instead of throwing when header is missing or not an object. The failure is
     * only logged.
     */
    public static TTSHeader getHeader(JsonDecoder jsonHelper, JsonNode jsonobject) {
        TTSHeader ttsHeader = null;
        try {
            ttsHeader = jsonHelper.fromJson(jsonobject.get("header")
                    .asObject().toString(), TTSHeader.class);
        } catch (Exception e) {
            Logger.e(TAG,"get headder error!",e);
        }
        return ttsHeader;
    }

    /**
     * Like getHeader, this returns null on any failure after logging it.
     */
    public static TtsReqPayload getPayload(JsonDecoder jsonHelper, JsonNode jsonobject) {
        TtsReqPayload ttsReqPayload = null;
        try {
            ttsReqPayload = jsonHelper.fromJson(jsonobject.get("payload")
                            .asObject().toString(),
                    TtsReqPayload.class);
        } catch (Exception e) {
            Logger.e(TAG,"get payload error!",e);
        }
        return ttsReqPayload;
    }


    /**
     * Returns speech_base64. Returns "" when content fails to parse or has no usable payload.
     */
    public static String parse(String content) {
        String result = "";
        try {
            JsonDecoder jsonHelper = new JsonDecoder();

            JsonNode jsonobject = new JsonReader().parse(content).asObject();
            TtsReqPayload ttsReqPayload = TTSDirectives.getPayload(jsonHelper,
                    jsonobject);
            // A null payload throws here, and the catch leaves result as "".
            result = ttsReqPayload.speech_base64;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


}
