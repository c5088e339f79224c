/*
 * A code and message pair filled through setters after construction; code starts at 0.
 */
package com.dallevan.bean;

public class UserInfoEvent {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
