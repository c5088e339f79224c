/*
 * Defines the TvsCustomData namespace and its State context, whose payload carries a string map as
 * currentState.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.context;

import java.util.Map;

public class TvsCustomData {
    public static final String nameSpace = "TvsCustomData";

    public static class State extends TVSContext {
        public static final String name = "State";
        /**
         * Sets header name "State" and namespace "TvsCustomData", then installs a Payload so
         * setCurrentState's cast succeeds.
         */
        public State(){
            super(name, nameSpace);
            payload = new Payload();
        }
        /**
         * Throws ClassCastException if payload was replaced by another type.
         */
        public void setCurrentState(Map<String, String> customData) {
            ((Payload)payload).currentState = customData;
        }

        public static class Payload {
            public Map<String, String> currentState;
        }
    }
}
