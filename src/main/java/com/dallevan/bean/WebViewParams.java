/*
 * Plain data carriers for parameters that web pages hand to native features: payment, map
 * navigation, phone calls, picture upload, image choosing and image preview. Each nested class is
 * only public fields with matching getters and setters, with no logic of its own, so callers can
 * fill it through the setters or by reading a JSON object with Gson. Only PayBean is static and
 * Serializable. The other nested classes are non-static inner classes, so a plain `new` of them
 * needs an enclosing WebViewParams instance.
 */
package com.dallevan.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds no fields itself and only groups the parameter classes below.
 */
public class WebViewParams {

    /**
     * Being static, PayBean can be created without a WebViewParams instance. Implementing
     * Serializable lets it travel through Java serialization.
     */
    public static class PayBean implements Serializable{
        /**
         * Fixes the serialization identity. Changing this value makes instances serialized under
         * the old value fail to deserialize.
         */
        public static final long serialVersionUID = 1L;
        public String payType;
        public String prepayid;
        /**
         * paySyign, sign and paySign are three independent fields, each with its own getter and
         * setter. Filling one never fills the others.
         */
        public String paySyign;
        public String appId;
        /**
         * "package" is a Java keyword, so the field is named packageValue, and the annotation
         * makes Gson read and write it under the JSON key "package".
         */
        @SerializedName("package") public String packageValue;

        /**
         * Exposed through getMch_id and setMch_id, so accessor users and the JSON key "partnerid"
         * reach the same value.
         */
        public String partnerid;// 商家id
        /**
         * Reached through getNonceStr and setNonceStr, whose names differ from the field name in
         * case.
         */
        public String noncestr;
        public String timestamp;
        public String sign;
        public String paySign;// 签名


        public String amount;
        public String orderId;

        public String plateNumber;// 车牌号码
        public String smallareaNumber;// 车场编码

        public String backUrl;
        public String notifyUrl;
        public String signType;
        public String timeStamp;
        public String goodsName;
        public String token;


        /**
         * Stays false unless setDecode is called or the JSON carries a "decode" key.
         */
        public boolean decode=false;

        public String getAmount() {
            return amount;
        }

        public String getAppId() {
            return appId;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * Returns partnerid; there is no separate mch_id field.
         */
        public String getMch_id() {
            return partnerid;
        }

        public String getNonceStr() {
            return noncestr;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPaySyign() {
            return paySyign;
        }

        public String getPayType() {
            return payType;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getSignType() {
            return signType;
        }

        public String getSmallareaNumber() {
            return smallareaNumber;
        }

        /**
         * Returns the camel-case timeStamp field, not the lower-case timestamp returned by
         * getTimestamp below.
         */
        public String getTimeStamp() {
            return timeStamp;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getToken() {
            return token;
        }

        public boolean isDecode() {
            return decode;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setDecode(boolean decode) {
            this.decode = decode;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Writes partnerid, the same field that getMch_id reads.
         */
        public void setMch_id(String mch_id) {
            this.partnerid = mch_id;
        }

        /**
         * Writes noncestr, the field that getNonceStr reads.
         */
        public void setNonceStr(String nonceStr) {
            this.noncestr = nonceStr;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public void setPaySyign(String paySyign) {
            this.paySyign = paySyign;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setSmallareaNumber(String smallareaNumber) {
            this.smallareaNumber = smallareaNumber;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * 打开地图
     */
    public class OpenNavigationBean{
        /**
         * Coordinates are kept as strings and nothing here parses them, so callers must convert
         * them before use.
         */
        public String latitude;
        public String longitude;
        public String name;
        public String address;

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**打电话*/
    public class CallPhoneBean{
        /**
         * Only the phone string is held; no format check happens here.
         */
        public String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * 上传图片
     */
    public class UploadPictureBean{
        public String appId;
        /**
         * The file reference is a plain string; nothing here reads or validates it.
         */
        public String file;

        public String getAppId() {
            return appId;
        }

        public String getFile() {
            return file;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }

    /**
     * 选择照片
     */
    public class ChooseImageBean{
        // 最大多选数
        public int count;
        // 是否使用相机
        public boolean useCamera;
        // 裁剪比例
        public float cropRatio;

        /**
         * If these fields are never set, the primitive defaults apply: count 0, useCamera false
         * and cropRatio 0.0f.
         */
        public int getCount() {
            return count;
        }

        public float getCropRatio() {
            return cropRatio;
        }

        public boolean isUseCamera() {
            return useCamera;
        }

        public void setCount(int count) {
            this.count = count;
        }


        public void setCropRatio(float cropRatio) {
            this.cropRatio = cropRatio;
        }

        public void setUseCamera(boolean useCamera) {
            this.useCamera = useCamera;
        }
    }
    /**
     * current and urls are independent fields, and nothing here checks that current appears in
     * urls.
     */
    public class PreviewImageBean{
        public String current;
        public List<String> urls;

        public String getCurrent() {
            return current;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public void setUrls(List<String> urls) {
            // Stores the caller's list reference itself, so later changes to that list show
            // through getUrls.
            this.urls = urls;
        }
    }


}
