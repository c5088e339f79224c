/*
 * Built field by field through setters before it is sent. Every field is a String, so flags such
 * as isPublic and values such as priority also go out as text. A field that is never set stays
 * null. Eight fields have a setter and no getter, so once written they are reached only through
 * the public field.
 */
package com.dallevan.bean;

/**
 * Sent as the JSON body of addComplainMobiExt, so the field names are the request keys.
 */
public class ComplaintParamsBean {

    /**
     * channel, mode and priority are write-only, since nothing in the class reads them back.
     */
    public String channel;
    public String mode;
    public String priority;
    /**
     * type is one of the few routing fields with both a getter and a setter.
     */
    public String type;
    /**
     * topicClazz and areaId are set and never read back through a getter.
     */
    public String topicClazz;
    public String areaId;
    public String addr;
    /**
     * respondent and respondentId are set separately, and setting one does not change the other.
     */
    public String respondent;
    public String respondentId;
    public String complaintTitle;
    public String complaintReson;
    /**
     * The phone and complainant fields both have getter and setter, so a form can prefill them and
     * read them back.
     */
    public String phone;
    public String complainant;
    /**
     * A single String rather than a list, with no getter.
     */
    public String imgUrls;
    /**
     * sqrAddr and sqrHjaddr are separate address strings, each with its own getter and setter.
     */
    public String sqrAddr;
    public String sqrHjaddr;
    /**
     * Text, not a boolean.
     */
    public String isPublic;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTopicClazz(String topicClazz) {
        this.topicClazz = topicClazz;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getRespondent() {
        return respondent;
    }

    public void setRespondent(String respondent) {
        this.respondent = respondent;
    }

    public void setRespondentId(String respondentId) {
        this.respondentId = respondentId;
    }

    public String getComplaintTitle() {
        return complaintTitle;
    }

    public void setComplaintTitle(String complaintTitle) {
        this.complaintTitle = complaintTitle;
    }

    public String getComplaintReson() {
        return complaintReson;
    }

    public void setComplaintReson(String complaintReson) {
        this.complaintReson = complaintReson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComplainant() {
        return complainant;
    }

    public void setComplainant(String complainant) {
        this.complainant = complainant;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getSqrAddr() {
        return sqrAddr;
    }

    public void setSqrAddr(String sqrAddr) {
        this.sqrAddr = sqrAddr;
    }

    public String getSqrHjaddr() {
        return sqrHjaddr;
    }

    public void setSqrHjaddr(String sqrHjaddr) {
        this.sqrHjaddr = sqrHjaddr;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }
}
