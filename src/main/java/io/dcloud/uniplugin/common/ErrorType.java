package io.dcloud.uniplugin.common;

/**
 * Two WeChat cases separate a missing app from an outdated one.
 */
public enum ErrorType {
    /**
     * 服务器报错 ：返回码非成功
     */
    SERVER_ERROR,
    /**
     * 网络报错 ： 网络请求中断
     */
    NETWORK_ERROR,
    /**
     * 授权报错 ：授权失败错误
     */
    AUTHORIZATION_ERROR,
    /**
     * 微信没有安装
     */
    WEXIN_UNINSTALL,
    /**
     * 微信安装低版本不支持
     */
    WEXIN_UNSUPPORT,

    /**
     * 验证出错
     */
    VERIFY_ERROR
}
