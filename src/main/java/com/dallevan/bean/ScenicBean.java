/*
 * Holds one record's text, int and double values in public fields. Each field has a getter and
 * setter that read or write that same field with no checks or conversion. Because the fields are
 * public, callers may skip the accessors; both routes reach the same storage, so assigning bean.id
 * = 7 directly and then calling getId() returns 7. No value is derived from another, so the
 * accessors can be called in any order.
 */
package com.dallevan.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every String
 * field null, every int field 0, and lat and lng at 0.0.
 */
public class ScenicBean {

    /**
     * addTime and updateTime are Strings; the class never parses them, so any text is stored and
     * comparing them as times is left to callers.
     */
    public String addTime;
    public String address;
    public String allViewLink;
    /**
     * carMaxCapacity and carOptCapacity are set independently; nothing checks one against the
     * other or against zero, so an opt value of 500 with a max of 200 is stored as given.
     */
    public int carMaxCapacity;
    public int carOptCapacity;
    public String cityId;
    /**
     * No allowed values are defined here; an instance that was never given a status reports 0.
     */
    public int curStatus;
    public String districtId;
    public String faceBigPic;
    public String faceSmallPic;
    public String guideId;
    public String guideLink;
    public String guideMenu;
    public String guideOpenTime;
    public String guideResName;
    public String highSeson;
    /**
     * As with the car pair, humanOptCapacity may exceed humanMaxCapacity; neither setter compares
     * them.
     */
    public int humanMaxCapacity;
    public int humanOptCapacity;
    /**
     * An int id that reads 0 when unset, which cannot be told apart from a real id of 0;
     * TravelBean uses a String id instead.
     */
    public int id;
    public String intro;
    /**
     * An int here, whereas SpotDetailBean.SpotInfoBean declares isDeleted as Object, so copying a
     * value between the two needs an explicit conversion.
     */
    public int isDeleted;
    /**
     * lat and lng default to 0.0, so from these fields alone an unset position looks the same as
     * one set to 0.0, 0.0.
     */
    public double lat;
    public double lng;
    /**
     * A whole-number int, so the caller must round or truncate any fractional amount before
     * calling setMinPrice.
     */
    public int minPrice;
    public String offSeson;
    public String openHours;
    public String provinceId;
    public String resDetail;
    public String resName;
    public String slogan;
    /**
     * An int here but Object in SpotDetailBean.SpotInfoBean, so values need conversion when copied
     * across.
     */
    public int starLevel;
    public String thermodynamicId;
    public String updateTime;
    public String vedioUrl;
    public String voiceUrl;

    /**
     * Returns the stored reference as is; null is not replaced with a default.
     */
    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAllViewLink() {
        return allViewLink;
    }

    public void setAllViewLink(String allViewLink) {
        this.allViewLink = allViewLink;
    }

    public int getCarMaxCapacity() {
        return carMaxCapacity;
    }

    public void setCarMaxCapacity(int carMaxCapacity) {
        this.carMaxCapacity = carMaxCapacity;
    }

    public int getCarOptCapacity() {
        return carOptCapacity;
    }

    public void setCarOptCapacity(int carOptCapacity) {
        this.carOptCapacity = carOptCapacity;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getCurStatus() {
        return curStatus;
    }

    public void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getFaceBigPic() {
        return faceBigPic;
    }

    public void setFaceBigPic(String faceBigPic) {
        this.faceBigPic = faceBigPic;
    }

    public String getFaceSmallPic() {
        return faceSmallPic;
    }

    public void setFaceSmallPic(String faceSmallPic) {
        this.faceSmallPic = faceSmallPic;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getGuideLink() {
        return guideLink;
    }

    public void setGuideLink(String guideLink) {
        this.guideLink = guideLink;
    }

    public String getGuideMenu() {
        return guideMenu;
    }

    public void setGuideMenu(String guideMenu) {
        this.guideMenu = guideMenu;
    }

    public String getGuideOpenTime() {
        return guideOpenTime;
    }

    public void setGuideOpenTime(String guideOpenTime) {
        this.guideOpenTime = guideOpenTime;
    }

    public String getGuideResName() {
        return guideResName;
    }

    public void setGuideResName(String guideResName) {
        this.guideResName = guideResName;
    }

    public String getHighSeson() {
        return highSeson;
    }

    public void setHighSeson(String highSeson) {
        this.highSeson = highSeson;
    }

    public int getHumanMaxCapacity() {
        return humanMaxCapacity;
    }

    public void setHumanMaxCapacity(int humanMaxCapacity) {
        this.humanMaxCapacity = humanMaxCapacity;
    }

    public int getHumanOptCapacity() {
        return humanOptCapacity;
    }

    public void setHumanOptCapacity(int humanOptCapacity) {
        this.humanOptCapacity = humanOptCapacity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getMinPrice() {
        return minPrice;
    }

    /**
     * Negative values are stored too; no lower bound is set.
     */
    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public String getOffSeson() {
        return offSeson;
    }

    public void setOffSeson(String offSeson) {
        this.offSeson = offSeson;
    }

    public String getOpenHours() {
        return openHours;
    }

    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getResDetail() {
        return resDetail;
    }

    public void setResDetail(String resDetail) {
        this.resDetail = resDetail;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getThermodynamicId() {
        return thermodynamicId;
    }

    public void setThermodynamicId(String thermodynamicId) {
        this.thermodynamicId = thermodynamicId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /**
     * Replaces the field outright, so after two calls only the second value remains, and passing
     * null clears it.
     */
    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

}
