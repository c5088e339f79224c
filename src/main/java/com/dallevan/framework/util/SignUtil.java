/*
 * Signs a request: getSignValue keeps no state and hex-encodes the MD5 of the joined string with
 * two uppercase digits per byte, giving 32 characters in all.
 */
package com.dallevan.framework.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名：参数按键名升序拼成 key1=value1&key2=value2...&key=secret，取 MD5 大写
 */
public class SignUtil {

    public String getSignValue(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts keys by String.compareTo, so uppercase sorts before
        // lowercase; null values are skipped and empty ones kept, e.g. {b=2, a=1, c=null} with
        // secret s gives a=1&b=2&key=s.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
