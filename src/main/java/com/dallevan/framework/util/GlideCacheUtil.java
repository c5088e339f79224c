/*
 * Reports the size of Glide's image caches and clears them, through one shared instance.
 */
package com.dallevan.framework.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存的大小与清理
 */
public class GlideCacheUtil {

    public static GlideCacheUtil instance;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /** 磁盘缓存大小，如 "1.25MB" */
    public String getCacheSize(Context context) {
        // Sizes are in binary megabytes: 1310720 bytes prints "1.25MB".
        return String.format(Locale.CHINA, "%.2fMB", getFolderSize(Glide.getPhotoCacheDir(context)) / 1024f / 1024f);
    }

    public long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a regular file, which ends the recursion with the file's
            // own length. A directory sums the sizes of its children.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    /** 清除内存缓存（主线程）和磁盘缓存（后台线程） */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Glide allows clearMemory only on the main thread, so it is skipped when the call
            // comes from another thread.
            Glide.get(appContext).clearMemory();
        }
        // clearDiskCache must run off the main thread. It gets its own thread, which holds the
        // application context rather than the caller's.
        new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
    }
}
