/*
 * Holds the signed-in user's account data: ids, login token, session ids, phone binding, profile
 * fields and level. The class is Serializable, so it can be stored or passed as one object. Every
 * value except id is a string, so numeric-looking fields such as sex or person_level must be
 * parsed before any comparison.
 */
package com.dallevan.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    public int id;
    /**
     * id is an int and uid is a string; they are separate fields, and nothing here keeps them in
     * step.
     */
    public String uid;
    public String token;
    /**
     * session_id and sessionId are separate fields. Only session_id has a getter, so a value set
     * through setSessionId can be read only from the public field.
     */
    public String session_id;
    public String sessionId;
    // "1" = a phone number is bound.
    public String isBindPhone;
    public String phone;
    public String nickName;
    public String photoUrl;
    public String sex;
    public String cid;
    /**
     * person_level is a string, so any ranking must parse it first.
     */
    public String person_level;

    public int getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(String isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPerson_level() {
        return person_level;
    }

    public void setPerson_level(String person_level) {
        this.person_level = person_level;
    }
}
