/*
 * Combines complaint type and area names with the list-row fields. Every value, the id included,
 * is a String read through getters.
 */
package com.dallevan.bean;

public class ComplaintBean {

    public String typeName;
    public String areaName;
    /** 我的投诉列表 (queryComplainMobiExt) 的行字段 */
    public String id;
    public String complaintTitle;
    public String stateName;
    /**
     * Kept as text, with no parsing here.
     */
    public String addTime;

    public String getTypeName() {
        return typeName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getId() {
        return id;
    }

    public String getComplaintTitle() {
        return complaintTitle;
    }

    public String getStateName() {
        return stateName;
    }

    public String getAddTime() {
        return addTime;
    }
}
