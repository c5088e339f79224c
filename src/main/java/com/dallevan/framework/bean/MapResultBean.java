package com.dallevan.framework.bean;

/**
 * Status of a Tencent map web-service answer ("0" = success).
 */
public class MapResultBean {

    public String status;

    public String getStatus() {
        return status;
    }
}
