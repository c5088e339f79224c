/*
 * Static settings that translation requests read: appId and appKey fill each request and its
 * token, and getDSN supplies the device guid.
 */
package com.tencent.translator.service;

import com.tencent.tvs.cloudapi.tools.DeviceIdUtil;

/**
 * 翻译服务的设备配置：服务地址和设备标识（guid）
 */
public class TranDeviceConfig {
    // 翻译服务地址，以"/"结尾
    public static String serverUrl = "https://translator.example/";
    public static String appId = "YOUR_APP_ID";
    public static String appKey = "YOUR_APP_KEY";

    public static String getDSN() {
        return DeviceIdUtil.getDeviceId();
    }
}
