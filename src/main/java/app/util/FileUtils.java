/*
 * Reads a whole file into memory and returns its contents as a Base64 string, or null for an empty
 * path or any read error.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * 将文件转成base64 字符串
     *
     * @return base64 字符串
     */
    public static String encodeFileToBase64(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        FileInputStream in = null;
        String base64 = null;
        try {
            in = new FileInputStream(filePath);
            // The buffer is sized from what available() reports, and a single read fills it.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_CLOSE);
        } catch (Exception e) {
            // Errors are only printed; base64 stays null and that null is returned.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not reading succeeded; in is still null if opening
            // the file failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

}
