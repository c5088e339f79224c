package com.dallevan.bean;

/**
 * code -1 = the token is no longer valid.
 */
public class TokenEvent {

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
