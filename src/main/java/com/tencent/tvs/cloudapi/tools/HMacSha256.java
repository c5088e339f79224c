/*
 * Returns the HMAC-SHA256 of data under the UTF-8 key as 64 lowercase hex digits.
 */
package com.tencent.tvs.cloudapi.tools;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMacSha256 {

    public static String HMACSHA256(String data, String key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"),"HmacSHA256");
        sha256_HMAC.init(secret_key);

        byte[] array = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte item: array) {
            // OR with 0x100 forces three hex digits so a leading zero survives, e.g. 0x0A gives
            // "10a", then "0a".
            sb.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1,3));
        }
        return sb.toString().toLowerCase();
    }
}
