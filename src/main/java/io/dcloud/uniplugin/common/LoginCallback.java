package io.dcloud.uniplugin.common;

// 注册登录的回调
interface LoginCallback {

    /**
     * 登录错误回调
     *
     * @param errorType 错误
     * @param type      登录方式
     */
    void onLoginFailure(LoginError errorType, LoginType type);

    /**
     * WX登录取消登录
     *
     * @param type
     */
    void onLoginCancel(LoginType type);

    /**
     * 登录成功
     *
     * @param wxId
     */
    void onLoginSuccess(String wxId);
}
