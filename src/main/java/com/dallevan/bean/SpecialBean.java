/*
 * Groups a name, type code, intro text, several URL strings, a picture reference, an add time and
 * a material id as public fields, with plain getters and setters that store and return values
 * unchanged.
 */
package com.dallevan.bean;

public class SpecialBean {

    public String name;
    public int specialType;
    public String intro;
    /**
     * audioUrl and playUrl are separate fields; setting one leaves the other null unless it is set
     * too.
     */
    public String audioUrl;
    public String playUrl;
    public String faceBigPic;
    public String addTime;
    /**
     * Reads 0 on an instance where setLiveMaterialId was never called, the same value an explicit
     * 0 would give.
     */
    public int liveMaterialId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getFaceBigPic() {
        return faceBigPic;
    }

    public void setFaceBigPic(String faceBigPic) {
        this.faceBigPic = faceBigPic;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getLiveMaterialId() {
        return liveMaterialId;
    }

    public void setLiveMaterialId(int liveMaterialId) {
        this.liveMaterialId = liveMaterialId;
    }
}
