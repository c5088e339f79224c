/*
 * Receiver for the web page's native requests: each method gets the request's data object as a
 * JSON string, or an empty string, plus the name of the JavaScript callback.
 */
package io.dcloud.uniplugin.jsbridge;

public interface JsToAndroidListener {
    //选取照片
    void chooseImage(String data, String jsCallback);

    //预览照片
    void previewImage(String data, String jsCallback);

    //打电话
    void callPhone(String data, String jsCallback);

    //上传照片
    void uploadPicture(String data, String jsCallback);

    //打开导航
    void openNavigation(String data, String jsCallback);

    //获取当前位置
    void getCurrentLocation(String data, String jsCallback);

    //微信统一支付
    void pay(String data, String jsCallback);

    //获取当前登录用户id
    void getSessionId(String data, String jsCallback);

    // 登录
    void login(String data, String jsCallback);

}
