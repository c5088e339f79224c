package com.dallevan.framework.jsbridge;

public interface JsToAndroidListener {

    /**
     * 登录信息
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void login(String data, String callbackId);

    /**
     * 支付
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void pay(String data, String callbackId);

    /**
     * 获取定位信息
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void getCurrentLocation(String data, String callbackId);

    /**
     * 打电话
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void callPhone(String data, String callbackId);

    /**
     * 上传图片
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void uploadPicture(String data, String callbackId);

    /**
     * 导航
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void openNavigation(String data, String callbackId);

    /**
     * 选择图片
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void chooseImage(String data, String callbackId);

    /**
     * 预览图片
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void previewImage(String data, String callbackId);

    /**
     * 获取会话ID
     *
     * @param data       参数
     * @param callbackId 回值
     */
    void getSessionId(String data, String callbackId);

}
