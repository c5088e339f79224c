/*
 * Holds one session id string; there is no getter, so readers use the public field.
 */
package com.dallevan.framework.jsbridge;

/**
 * 注入网页的 window.appSdksid
 */
public class AppSdkSid {
    public String sessionid;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
