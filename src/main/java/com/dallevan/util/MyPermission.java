/*
 * Holds Android permission strings grouped by feature; CHOOSE_IMAGE lists the camera and the
 * external-storage read and write permissions.
 */
package com.dallevan.util;

public final class MyPermission {

    public static final class Group {
        /***
         * 拍照
         */
        public static final String[] CHOOSE_IMAGE = {
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
        };
    }
}
