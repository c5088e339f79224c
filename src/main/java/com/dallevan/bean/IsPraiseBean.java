/*
 * A response with a code and msg around data, whose only field isPraised is an int that reads 0
 * when unset; reach it through getData().getIsPraised().
 */
package com.dallevan.bean;

public class IsPraiseBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int isPraised;

        public int getIsPraised() {
            return isPraised;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
