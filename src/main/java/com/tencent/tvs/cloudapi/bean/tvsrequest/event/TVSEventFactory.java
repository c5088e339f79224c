/*
 * Builds ready-made events for the cloud.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.event;

import java.util.Collections;

public class TVSEventFactory {

    /**
     * 文本识别事件（SpeechRecognizer.TextRecognizer），payload为{"text": text}，对话ID为sessionId
     */
    public static TVSEvent createTvsTextRecognizer(String text, long sessionId) {
        TVSEvent event = new TVSEvent("TextRecognizer", "SpeechRecognizer");
        // The numeric session id becomes the dialog id as decimal text, so 42 gives "42".
        event.header.dialogRequestId = String.valueOf(sessionId);
        // A one-entry immutable map, which Gson writes as {"text": text}.
        event.payload = Collections.singletonMap("text", text);
        return event;
    }
}
