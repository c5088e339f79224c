/*
 * Result wrapper with a code, a message and a typed payload. It has setters but no getters, so
 * readers use the public fields.
 */
package com.dallevan.framework.jsbridge;

/**
 * 回传给网页的结果：code 为 "0" 表示成功
 */
public class ResultWebBean<T> {
    public String code;
    public String msg;
    public T result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
