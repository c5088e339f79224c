package com.dallevan.bean;

public class ComplaintBean {

    public String typeName;
    public String areaName;

    public String getTypeName() {
        return typeName;
    }

    public String getAreaName() {
        return areaName;
    }
}
