/*
 * Directive subclass that keeps an unrecognised payload as one raw string in payloadStr.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.directives;

public class UnknownDirectives extends TVSDirectives{
    public Payload payload;
    @Override
    public TVSDirectivesPayload getPayload(){
        return payload;
    }

    public UnknownDirectives(){
        super("","");
    }

    public String getContent() {
        // Returns null when payload is unset rather than throwing.
        if(payload == null){
            return null;
        }
        return payload.payloadStr;
    }

    public static class Payload extends TVSDirectivesPayload {

        public String payloadStr;

        @Override
        public String toString() {
            return "Unkonwn Directives: " + payloadStr;
        }
    }

}
