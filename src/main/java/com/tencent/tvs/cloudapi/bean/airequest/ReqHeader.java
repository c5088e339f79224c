/*
 * Groups device, user, lbs, qua and ip; the constructor creates only device, leaving the rest
 * null.
 */
package com.tencent.tvs.cloudapi.bean.airequest;

/**
 * 请求头
 */
public class ReqHeader {
    public DeviceInfo device;
    public UserInfo user;
    public LBSInfo lbs;
    public String qua;
    public String ip;

    public ReqHeader() {
        device = new DeviceInfo();
    }
}
