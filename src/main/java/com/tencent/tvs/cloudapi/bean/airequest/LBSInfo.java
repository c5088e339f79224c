/*
 * Plain holder for latitude and longitude as doubles; both default to 0.0.
 */
package com.tencent.tvs.cloudapi.bean.airequest;

/**
 * 终端设备位置信息
 */
public class LBSInfo {
    public double latitude;
    public double longitude;

}
