/*
 * Pairs a single SpotInfoBean with a list of ResourcesBean values; the nested SpotInfoBean holds
 * the per-spot fields. Both levels expose public fields plus getters and setters that pass
 * references straight through. The nested object and list returned by the outer getters are the
 * very ones stored, so changes made through them show up in this object. Several inner fields are
 * typed Object, so their contents must be checked with instanceof before a cast.
 */
package com.dallevan.bean;

import java.util.List;

public class SpotDetailBean {

    /**
     * Null on a fresh instance, so a call such as getSpotInfo().getId() throws a
     * NullPointerException unless the caller checks for null first.
     */
    public SpotInfoBean spotInfo;
    /**
     * Null until set, not an empty list.
     */
    public List<ResourcesBean> resources;

    public SpotInfoBean getSpotInfo() {
        return spotInfo;
    }

    public void setSpotInfo(SpotInfoBean spotInfo) {
        this.spotInfo = spotInfo;
    }

    /**
     * Returns the held list itself, so adding to or clearing it changes this bean's contents; a
     * caller wanting a snapshot must copy it.
     */
    public List<ResourcesBean> getResources() {
        return resources;
    }

    /**
     * Keeps the caller's list reference, so edits the caller later makes to that list are visible
     * through getResources.
     */
    public void setResources(List<ResourcesBean> resources) {
        this.resources = resources;
    }

    /**
     * Static nested, so it can be created without an outer SpotDetailBean, as new
     * SpotDetailBean.SpotInfoBean(); it has only the implicit no-argument constructor.
     */
    public static class SpotInfoBean {

        public int id;
        /**
         * Set independently of id; nothing here ties the two together or checks either one against
         * another bean.
         */
        public int scenicId;
        public int curStatus;
        public int resType;
        public String resName;
        public String faceBigPic;
        public String faceSmallPic;
        public String vedioUrl;
        public String voiceUrl;
        public String intro;
        public double lng;
        public double lat;
        public String openHours;
        public String provinceId;
        public String cityId;
        public String districtId;
        public String address;
        /**
         * An int with no allowed range enforced; it reads 0 when unset.
         */
        public int isTop;
        public String slogan;
        /**
         * Declared Object, unlike the int isDeleted in ScenicBean, so it can hold any boxed
         * number, string or null; compare it with equals after checking its type, not with ==.
         */
        public Object isDeleted;
        public String addTime;
        public String updateTime;
        /**
         * faceBigPicBase64 and faceSmallPicBase64 are Object-typed while faceBigPic and
         * faceSmallPic are Strings; the two pairs are set separately and nothing keeps them in
         * step.
         */
        public Object faceBigPicBase64;
        public Object faceSmallPicBase64;
        public String resDetail;
        /**
         * Object here but int in ScenicBean, so reading it as a number needs an instanceof Number
         * check, since null or another type may be stored.
         */
        public Object starLevel;
        public int minPrice;
        public String visitAdvice;
        /**
         * tagList and fileList are typed Object and keep whatever the caller supplies, so code
         * that iterates one must first confirm it is a collection.
         */
        public Object tagList;
        public Object fileList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getScenicId() {
            return scenicId;
        }

        public void setScenicId(int scenicId) {
            this.scenicId = scenicId;
        }

        public int getCurStatus() {
            return curStatus;
        }

        public void setCurStatus(int curStatus) {
            this.curStatus = curStatus;
        }

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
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

        public String getVedioUrl() {
            return vedioUrl;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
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

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        /**
         * Returns Object, so a caller expecting an int must cast and unbox, which throws if the
         * stored value is null or not an Integer.
         */
        public Object getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Object isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getFaceBigPicBase64() {
            return faceBigPicBase64;
        }

        public void setFaceBigPicBase64(Object faceBigPicBase64) {
            this.faceBigPicBase64 = faceBigPicBase64;
        }

        public Object getFaceSmallPicBase64() {
            return faceSmallPicBase64;
        }

        public void setFaceSmallPicBase64(Object faceSmallPicBase64) {
            this.faceSmallPicBase64 = faceSmallPicBase64;
        }

        public String getResDetail() {
            return resDetail;
        }

        public void setResDetail(String resDetail) {
            this.resDetail = resDetail;
        }

        public Object getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(Object starLevel) {
            this.starLevel = starLevel;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public String getVisitAdvice() {
            return visitAdvice;
        }

        public void setVisitAdvice(String visitAdvice) {
            this.visitAdvice = visitAdvice;
        }

        public Object getTagList() {
            return tagList;
        }

        public void setTagList(Object tagList) {
            this.tagList = tagList;
        }

        public Object getFileList() {
            return fileList;
        }

        /**
         * Replaces the reference outright; passing null clears it.
         */
        public void setFileList(Object fileList) {
            this.fileList = fileList;
        }
    }
}
