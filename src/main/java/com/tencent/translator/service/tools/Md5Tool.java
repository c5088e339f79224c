/*
 * Joins TRToken, language and timestamp in that order and returns MD5Util.MD5 of the joined
 * string.
 */
package com.tencent.translator.service.tools;

/**
 * MD5工具
 */

public class Md5Tool {
    public static String getTranslatorToken(String TRToken, String language, String timestamp) throws Exception {
        String sign = TRToken + language + timestamp;
        return MD5Util.MD5(sign);
    }
}
