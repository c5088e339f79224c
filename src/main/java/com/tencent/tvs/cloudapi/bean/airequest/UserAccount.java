/*
 * Holds an account's type, appid, id and token as public strings, all null until set.
 */
package com.tencent.tvs.cloudapi.bean.airequest;

/**
 * 请求头中用户账号部分的字段
 */
public class UserAccount {

    // 授权类型
    public String type;
    // appid
    public String appid;
    // oauth取accesstoken，openId取openId
    public String id;
    public String token;
}
