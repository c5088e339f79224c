/*
 * Carries one record of person details as fifteen public String fields, each with a getter that
 * returns it and a setter that assigns it, and no other logic. Dates, level, star and the sign
 * flag are all text, so any comparison or arithmetic on them is left to callers, which must parse
 * them and handle null. With no constructor declared, every field starts null.
 */
package com.dallevan.bean;

/**
    导游详情的Bean类 GuideBean
 */

public class GuideBean {

    public String credentialsCode;
    public String departId;
    /**
     * effectiveDateBegin and effectiveDateEnd are separate strings; nothing here checks that the
     * begin value comes before the end or that either follows a date format.
     */
    public String effectiveDateBegin;
    public String effectiveDateEnd;
    public String id;
    public String idcard;
    /**
     * isSign is a String rather than a boolean, so a caller testing it must compare text and treat
     * null as its own case.
     */
    public String isSign;
    public String languages;
    public String level;
    public String name;
    public String phone;
    public String pictureUrl;
    public String sex;
    public String signTime;
    public String star;

    public String getCredentialsCode() {
        return credentialsCode;
    }

    public String getDepartId() {
        return departId;
    }

    public String getEffectiveDateBegin() {
        return effectiveDateBegin;
    }

    public String getEffectiveDateEnd() {
        return effectiveDateEnd;
    }

    public String getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getLanguages() {
        return languages;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStar() {
        return star;
    }

    public void setCredentialsCode(String credentialsCode) {
        this.credentialsCode = credentialsCode;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public void setEffectiveDateBegin(String effectiveDateBegin) {
        this.effectiveDateBegin = effectiveDateBegin;
    }

    public void setEffectiveDateEnd(String effectiveDateEnd) {
        this.effectiveDateEnd = effectiveDateEnd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the given text unchanged; no check is made that it is a well-formed URL.
     */
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
