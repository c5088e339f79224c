/*
 * Converts between Base64 text and file contents, logging the error and returning null when I/O or
 * decoding fails.
 */
package com.dallevan.framework.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Base64 与文件互转
 */
public class Base64Converter {

    /**
     * 把 Base64（可带 "data:...;base64," 前缀）写成 dirPath 下的 fileName，失败返回 null
     */
    public static File convertBase64ToFile(String base64, String dirPath, String fileName) {
        if (StringUtil.isEmpty(base64, true) || dirPath == null) {
            return null;
        }
        // Strips a data URL header: "data:image/png;base64,AAAA" keeps only "AAAA", the part after
        // the first comma.
        if (base64.startsWith("data:") && base64.contains(",")) {
            base64 = base64.substring(base64.indexOf(',') + 1);
        }
        File dir = new File(dirPath);
        // The result of mkdirs is not checked. A directory that could not be made shows up as an
        // exception when the stream opens.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Base64.decode throws IllegalArgumentException on malformed input, and the catch
            // turns that into null.
            out.write(Base64.decode(base64, Base64.DEFAULT));
            return file;
        } catch (Exception e) {
            Log.e("Base64Converter", "convertBase64ToFile  catch \n" + e.getMessage());
            return null;
        }
    }

    /** 文件内容转为不换行的 Base64，失败返回 null */
    public static String convertFileToBase64(String path) {
        File file = new File(path);
        // A missing file has length 0, and opening it then throws, which gives null.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer is full or the stream ends. Only the bytes actually read are encoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("Base64Converter", "convertFileToBase64  catch \n" + e.getMessage());
            return null;
        }
    }
}
