/*
 * Models a TTS message as header plus payload and pulls the base64 audio out of its JSON text.
 * parse builds a JsonObject and passes it to getPayload, which has Gson map the "payload" member
 * onto TtsReqPayload; parse then returns that object's speech_base64. getHeader does the same for
 * "header", but parse does not call it. Both getters log failures and return null instead of
 * throwing.
 */
package com.tencent.tvs.cloudapi.bean.ttsrequest;

import com.tencent.tvs.cloudapi.tools.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class TTSDirectives {

    public static final String TAG = "TTSDirectives";
    public TTSHeader header;
    public TtsReqPayload payload;

    public TTSDirectives() {
        header = new TTSHeader();
        payload = new TtsReqPayload();
    }

    public static TTSHeader getHeader(Gson jsonHelper, JsonObject jsonobject) {
        TTSHeader ttsHeader = null;
        try {
            // A missing "header" key makes get return null, so getAsJsonObject throws and the
            // catch yields a null result.
            ttsHeader = jsonHelper.fromJson(jsonobject.get("header")
                    .getAsJsonObject().toString(), TTSHeader.class);
        } catch (Exception e) {
            Logger.e(TAG,"get headder error!",e);
        }
        return ttsHeader;
    }

    public static TtsReqPayload getPayload(Gson jsonHelper, JsonObject jsonobject) {
        TtsReqPayload ttsReqPayload = null;
        try {
            ttsReqPayload = jsonHelper.fromJson(jsonobject.get("payload")
                            .getAsJsonObject().toString(),
                    TtsReqPayload.class);
        } catch (Exception e) {
            Logger.e(TAG,"get payload error!",e);
        }
        return ttsReqPayload;
    }


    public static String parse(String content) {
        String result = "";
        try {
            Gson jsonHelper = new Gson();

            JsonObject jsonobject = new JsonParser().parse(content).getAsJsonObject();
            TtsReqPayload ttsReqPayload = TTSDirectives.getPayload(jsonHelper,
                    jsonobject);
            // If getPayload returned null this throws NullPointerException, caught below, so parse
            // returns the initial empty string.
            result = ttsReqPayload.speech_base64;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


}
