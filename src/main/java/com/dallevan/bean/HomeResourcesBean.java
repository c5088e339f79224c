/*
 * Holds one entry as public fields with plain getters and setters: ints for id, seq, targetId,
 * targetType and recommendType, a boolean isDelete, strings for facePic and title, and Object for
 * classId, scenicId and vedioUrl. No constructor is declared, so ints start at 0, the boolean at
 * false and references at null.
 */
package com.dallevan.bean;

public class HomeResourcesBean {
    /**
     * classId, scenicId and vedioUrl are typed Object, so they accept any value and callers must
     * check the runtime type before casting.
     */
    public Object classId;
    public String facePic;
    public int id;
    public boolean isDelete;
    public int recommendType;
    public Object scenicId;
    public int seq;
    public int targetId;
    public int targetType;
    public String title;
    public Object vedioUrl;

    public Object getClassId() {
        return classId;
    }

    public String getFacePic() {
        return facePic;
    }

    public int getId() {
        return id;
    }

    /**
     * The getter is named isIsDelete, so bean tools that derive property names from accessors see
     * a property called isDelete, matching setIsDelete.
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public Object getScenicId() {
        return scenicId;
    }

    public int getSeq() {
        return seq;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public Object getVedioUrl() {
        return vedioUrl;
    }

    public void setClassId(Object classId) {
        this.classId = classId;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setScenicId(Object scenicId) {
        this.scenicId = scenicId;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVedioUrl(Object vedioUrl) {
        this.vedioUrl = vedioUrl;
    }
}
