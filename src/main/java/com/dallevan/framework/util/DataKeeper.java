/*
 * Holds the app's storage directory paths as static strings. init must run before any of them is
 * read, or they are null.
 */
package com.dallevan.framework.util;

import android.content.Context;

import java.io.File;

/**
 * 本地文件目录。由 BaseApplication 在启动时 init，目录放在应用私有存储中
 */
public class DataKeeper {

    public static String fileRootPath;
    public static String audioPath;
    public static String imagePath;
    public static String compressJpgPath;

    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        // Each path ends with "/" so a file name can be appended directly.
        fileRootPath = root.getAbsolutePath() + "/";
        audioPath = fileRootPath + "audio/";
        imagePath = fileRootPath + "image/";
        compressJpgPath = fileRootPath + "compress/";
        new File(audioPath).mkdirs();
        new File(imagePath).mkdirs();
    }

    /** 压缩图片的目录，不存在时先创建 */
    public static String getCompressJpgFileAbsolutePath() {
        // init does not create this directory, so it is made here on first use.
        new File(compressJpgPath).mkdirs();
        return compressJpgPath;
    }
}
