/*
 * Converts between bytes and UTF-8 strings with Android Base64 and the DEFAULT flag, so encoded
 * output is broken into newline-terminated lines. The null returns are not reached in practice
 * because UTF-8 is a standard charset.
 */
package com.tencent.tvs.cloudapi.tools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    /**
     * Encodes only the first len bytes of buf, starting at index 0.
     */
    public static String encode(byte[] buf, int len) {
        try {
            return new String(Base64.encode(buf, 0, len, Base64.DEFAULT),  "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String encode(byte[] data) {
        try {
            return new String(Base64.encode(data, Base64.DEFAULT),  "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static byte[] decode(String data) {
        try {
            return Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
