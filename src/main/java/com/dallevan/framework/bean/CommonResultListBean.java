package com.dallevan.framework.bean;

import java.util.List;

/**
 * Envelope of list answers. Endpoints put the list in data, result or list; each caller reads its own slot.
 */
public class CommonResultListBean<T> {

    public String code;
    public String msg;
    public List<T> data;
    public List<T> result;
    public List<T> list;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getResult() {
        return result;
    }

    public List<T> getList() {
        return list;
    }
}
