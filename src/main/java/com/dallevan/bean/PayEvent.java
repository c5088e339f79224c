package com.dallevan.bean;

/**
 * Pay result posted on EventBus: code 0 = paid.
 */
public class PayEvent {

    public int code;
    public String name;

    public PayEvent(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
