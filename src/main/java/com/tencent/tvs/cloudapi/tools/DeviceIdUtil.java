/*
 * Builds a device identifier once from build fields plus ANDROID_ID, hashes it into a name-based
 * UUID, and caches it for later calls.
 */
package com.tencent.tvs.cloudapi.tools;

import android.os.Build;
import android.provider.Settings;

import app.bootstrap.AppState;

import java.util.UUID;

/**
 * 设备唯一标识（DSN），由设备的硬件信息和ANDROID_ID生成，同一台设备每次得到相同的值
 */
public class DeviceIdUtil {
    private static String deviceId;

    /**
     * Synchronized so that concurrent first calls fill the cache only once.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER
                    + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT
                    + Settings.Secure.getString(AppState.sAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes gives an MD5-based UUID, so equal inputs give equal IDs; dropping
            // hyphens leaves 32 hex characters.
            deviceId = UUID.nameUUIDFromBytes(info.getBytes()).toString().replace("-", "");
        }
        return deviceId;
    }
}
