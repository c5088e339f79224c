/*
 * Static, mutable settings that TVSHttpManager reads on every request: the base URL it appends
 * paths to and the appKey and accessToken it signs with. It also holds the QUA string and a device
 * serial.
 */
package com.tencent.tvs.cloudapi.core;

import com.tencent.tvs.cloudapi.tools.DeviceIdUtil;

/**
 * 设备配置：TVS云端地址、设备序列号（DSN）、QUA和鉴权用的appKey/accessToken
 */
public class TVSDeviceConfig {
    // TVS云端地址，以"/"结尾
    public static String serverUrl = "https://tvs.example/";
    public static String appKey = "YOUR_APP_KEY";
    public static String accessToken = "YOUR_ACCESS_TOKEN";
    public static String qua = "QV=3&PL=ADR&PR=chvoice&VE=GA&VN=1.0.0&PP=com.dallevan&DE=PHONE";

    public static String getDSN() {
        return DeviceIdUtil.getDeviceId();
    }

    public static String getQUA() {
        return qua;
    }
}
