package com.dallevan.bean;

/**
 * WeChat authorisation result: state is the SDK errCode (0 = granted), code the auth code.
 */
public class AuthEvent {

    public int state;
    public String code;

    public AuthEvent(int state, String code) {
        this.state = state;
        this.code = code;
    }

    public int getState() {
        return state;
    }

    public String getCode() {
        return code;
    }
}
