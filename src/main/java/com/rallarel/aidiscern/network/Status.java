package com.rallarel.aidiscern.network;

/**
 * 请求状态码
 */
public enum Status {

    /**
     * 初始化
     */
    BEFORE,

    /**
     * 加载中
     */
    LOADING,

    /**
     * 成功
     */
    SUCCESS,

    /**
     * 无网络错误码
     */
    NO_NETWORK,

    /**
     * 请求失败
     */
    ERROR,

    /**
     * 登录失效
     */
    LOGIN_FAILURE,

    /**
     * 请求结束
     */
    AFTER,
}
