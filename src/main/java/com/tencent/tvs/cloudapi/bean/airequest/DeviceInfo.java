/*
 * Two public string fields, serial_num and network, with no logic.
 */
package com.tencent.tvs.cloudapi.bean.airequest;

/**
 * 终端设备描述信息
 */
public class DeviceInfo {
    public String serial_num;
    public String network;
}
