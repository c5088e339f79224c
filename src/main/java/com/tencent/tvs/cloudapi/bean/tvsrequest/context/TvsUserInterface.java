/*
 * Defines the TvsUserInterface namespace and its ShowState context, whose payload carries one
 * boolean, isEnabled.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.context;

public class TvsUserInterface {
    public static final String nameSpace = "TvsUserInterface";

    public static class ShowState extends TVSContext {
        public static final String name = "ShowState";

        /**
         * Sets header name "ShowState" and namespace "TvsUserInterface", then installs a Payload
         * so setEnable's cast succeeds.
         */
        public ShowState(){
            super(name, nameSpace);
            payload = new Payload();
        }

        /**
         * Throws ClassCastException if payload was replaced by another type.
         */
        public void setEnable(boolean enable){
            ((Payload)payload).isEnabled = enable;
        }

        public static class Payload {
            public boolean isEnabled;
        }
    }
}
