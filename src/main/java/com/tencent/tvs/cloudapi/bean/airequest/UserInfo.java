/*
 * Holds user_id, a nested UserAccount and an authorization string, all null until assigned.
 */
package com.tencent.tvs.cloudapi.bean.airequest;

/**
 * 用户信息
 */
public class UserInfo {
    public String user_id;
    public UserAccount account;
    // 用户授权信息
    public String authorization;
}
