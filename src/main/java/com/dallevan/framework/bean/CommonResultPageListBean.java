package com.dallevan.framework.bean;

/**
 * Envelope of paged answers: code, msg and page (a PageBean with list and totalPage).
 */
public class CommonResultPageListBean<T> {

    public String code;
    public String msg;
    public T page;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getPage() {
        return page;
    }
}
