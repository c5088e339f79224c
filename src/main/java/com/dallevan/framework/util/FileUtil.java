/*
 * Static file helpers for recursive directory deletion, readable file sizes, loading a bitmap from
 * a path or URL, PNG encoding and a timestamped transaction id.
 */
package com.dallevan.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * 删除目录下的所有文件，deleteSelf 为 true 时连目录本身一起删除
     */
    public static void delDir(String path, boolean deleteSelf) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        // listFiles returns null for a path that is missing or not a directory, and then nothing
        // inside is deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subdirectories are emptied first, because File.delete cannot remove a
                    // directory that still has entries.
                    delDir(file.getAbsolutePath(), true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    /** 文件大小，如 "12.34KB"，文件不存在时为 "0B" */
    public static String getFileSize(String path) {
        long size = path == null ? 0 : new File(path).length();
        // Thresholds are binary: 1023 gives "1023B", 1536 gives "1.50KB" and 1048576 gives
        // "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
    }

    /** 从网址（http/https）或本地路径读取图片，失败返回 null。网址会同步下载，不要在主线程调用 */
    public static Bitmap getBitmap(String path) {
        if (StringUtil.isEmpty(path, true)) {
            return null;
        }
        // Any path that begins with "http" takes the network branch, which also covers https.
        // decodeFile returns null for a local file it cannot read.
        if (!path.startsWith("http")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = new URL(path).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("FileUtil", "getBitmap  catch \n" + e.getMessage());
            return null;
        }
    }

    /** 图片转为 PNG 字节，needRecycle 为 true 时随后回收 bmp */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens after compress has written out the pixels. The bitmap cannot be
            // drawn afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /** 微信请求的唯一 transaction */
    public static String buildTransaction(String type) {
        // A null type gives the bare millisecond timestamp. Otherwise the type is prefixed, so
        // "img" gives "img" followed by the current millis.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
