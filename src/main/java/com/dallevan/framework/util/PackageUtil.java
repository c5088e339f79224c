/*
 * Reads the app's version name from the package manager.
 */
package com.dallevan.framework.util;

import android.content.Context;

/**
 * 应用包信息
 */
public class PackageUtil {

    /** 版本名，取不到时为 "" */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the package declares none.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
