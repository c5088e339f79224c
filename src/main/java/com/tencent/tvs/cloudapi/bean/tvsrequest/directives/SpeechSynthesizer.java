/*
 * Groups the directives of the SpeechSynthesizer namespace; SpeakText's payload holds only the
 * text field, which Gson fills in TVSDirectives.parse.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.directives;

public class SpeechSynthesizer {
    public static final String nameSpace = "SpeechSynthesizer";

    /**
     * 播报文本指令，payload.text为要显示/播报的文本
     */
    public static class SpeakText extends TVSDirectives {
        public static final String name = "SpeakText";
        public Payload payload;

        public SpeakText() {
            super(name, nameSpace);
        }

        @Override
        public TVSDirectivesPayload getPayload() {
            return payload;
        }

        public static class Payload extends TVSDirectivesPayload {
            public String text;

            @Override
            public String toString() {
                // Returns the text itself, so for text "hello" the directive prints as
                // "SpeechSynthesizer.SpeakText: hello".
                return text;
            }
        }
    }
}
