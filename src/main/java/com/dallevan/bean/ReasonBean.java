/*
 * Holds one selectable reason entry with id, text, order, status flags and timestamps. The only
 * constructor sets id and reason, so the other ints start at 0 and addTime and updateTime stay
 * null until their setters run.
 */
package com.dallevan.bean;

public class ReasonBean {
    /**
     * curStatus : 1
     * id : 1
     * isDelete : 0
     * reason : 天气下雨
     * seq : 1
     * status : 1
     */

    public String addTime;
    /**
     * curStatus and status are both int codes with sample value 1; no code here relates one to the
     * other.
     */
    public int curStatus;
    public int id;
    /**
     * isDelete is an int here, 0 in the sample, whereas RecordsBean in RecommendBean stores
     * isDelete as a boolean, so values cannot be copied between the two without a conversion.
     */
    public int isDelete;
    public String reason;
    /**
     * seq is only stored; this class does no sorting or comparison by it.
     */
    public int seq;
    public int status;
    public String updateTime;

    public ReasonBean(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getCurStatus() {
        return curStatus;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getReason() {
        return reason;
    }

    public int getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
