/*
 * Hashes a string's UTF-8 bytes with MD5.
 */
package com.tencent.translator.service.tools;

import java.security.MessageDigest;

/**
 * MD5摘要，返回32位小写十六进制
 */
public class MD5Util {
    public static String MD5(String data) throws Exception {
        byte[] array = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte item : array) {
            // ORing with 0x100 forces three hex digits so a leading zero survives: byte 0x0A
            // becomes 0x10A, then "10a", then "0a".
            sb.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }
}
