package com.dallevan.framework.bean;

/**
 * Envelope of most backend answers: code ("0" = success), msg, data, and the top-level extras some
 * endpoints add beside data (token and isBindPhone on login, special on special/info).
 */
public class CommonResultBean<T> {

    public String code;
    public String msg;
    public T data;
    public String token;
    public String isBindPhone;
    public T special;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public String getIsBindPhone() {
        return isBindPhone;
    }

    public T getSpecial() {
        return special;
    }
}
