package com.dallevan.bean;

/**
 * Login state change posted on EventBus; the code tells the subscribers which screen asked for the login.
 */
public class LoginEvent {

    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
