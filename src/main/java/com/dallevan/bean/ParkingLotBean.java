/*
 * Describes a parking lot for display: address and coordinates, fee text and rule link, image
 * links, flags and space counts, held in public fields with plain getters and setters. Unlike
 * ParkRecordBean and PayCarMoneyBean it does not implement Serializable, so writing an instance
 * with Java serialization throws NotSerializableException.
 */
package com.dallevan.bean;

/**
 * 车场信息bean
 */
public class ParkingLotBean {
    /**
     * 地址
     */
    public String address;

    /**
     * 停车场收费规则
     */
    public String chargeRuleUrl;
    /**
     * 距离
     */
    public String distance;
    /**
     * 文字备注信息
     */
    public String feeRule;
    /**
     * 公园图片集合
     */
    public String imgUrls;
    /**
     * 是否是无感支付
     */
    public int isNoninductive;
    /**
     * 纬度
     */
    public String lat;
    /**
     * 经度
     */
    public String lng;
    /**
     * 最低收费标准
     */
    public int lowestRule;
    /**
     * 预约车位数
     */
    public int orderSpace;
    /**
     * 停车类型
     */
    public int parkType;
    /**
     * 停车场名称小区名称
     */
    public String parkingName;
    /**
     * 剩余车位位数
     */
    public int remainingSpace;
    /**
     * 备注
     */
    public String remark;

    /**
     * 小区编号
     */
    public String smallareaNumber;

    /**
     * totalSpace and usedSpace are stored with no check against remainingSpace or orderSpace.
     * Nothing here keeps remaining equal to total minus used, so total 100 and used 40 can arrive
     * together with remainingSpace 0.
     */
    public int totalSpace;
    public int usedSpace;

    public String getAddress() {
        return address;
    }

    public String getChargeRuleUrl() {
        return chargeRuleUrl;
    }

    /**
     * distance is a String and is returned exactly as set; this class does no unit conversion or
     * formatting.
     */
    public String getDistance() {
        return distance;
    }

    public String getFeeRule() {
        return feeRule;
    }

    /**
     * imgUrls holds one String even though its comment describes a collection, so any list of
     * links arrives as a single value that a caller has to split.
     */
    public String getImgUrls() {
        return imgUrls;
    }

    /**
     * isNoninductive is an int flag rather than a boolean, so callers compare it to a number; no
     * constant in this class names its values.
     */
    public int getIsNoninductive() {
        return isNoninductive;
    }

    /**
     * Latitude and longitude are Strings, so any distance or map calculation must parse them
     * first; a null or non-numeric value fails in that parse, not here.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * lowestRule is the only numeric fee value; feeRule and chargeRuleUrl are text and are not
     * interpreted by this class.
     */
    public int getLowestRule() {
        return lowestRule;
    }

    public int getOrderSpace() {
        return orderSpace;
    }

    public int getParkType() {
        return parkType;
    }

    public String getParkingName() {
        return parkingName;
    }

    public int getRemainingSpace() {
        return remainingSpace;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmallareaNumber() {
        return smallareaNumber;
    }

    public int getTotalSpace() {
        return totalSpace;
    }

    public int getUsedSpace() {
        return usedSpace;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChargeRuleUrl(String chargeRuleUrl) {
        this.chargeRuleUrl = chargeRuleUrl;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFeeRule(String feeRule) {
        this.feeRule = feeRule;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setIsNoninductive(int isNoninductive) {
        this.isNoninductive = isNoninductive;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLowestRule(int lowestRule) {
        this.lowestRule = lowestRule;
    }

    public void setOrderSpace(int orderSpace) {
        this.orderSpace = orderSpace;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public void setRemainingSpace(int remainingSpace) {
        this.remainingSpace = remainingSpace;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmallareaNumber(String smallareaNumber) {
        this.smallareaNumber = smallareaNumber;
    }

    public void setTotalSpace(int totalSpace) {
        this.totalSpace = totalSpace;
    }

    public void setUsedSpace(int usedSpace) {
        this.usedSpace = usedSpace;
    }
}
