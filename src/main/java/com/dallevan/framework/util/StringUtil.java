/*
 * Null-safe static string helpers: emptiness checks, trimming, URL and phone checks, decimal
 * rounding and text formatting. Several of them share the public static currentString. isNotEmpty
 * sets it only on a non-empty result, and so does every method here that calls it. get and
 * getTrimedString set it on every call. Its value is whatever the most recent such call from any
 * caller left there.
 */
package com.dallevan.framework.util;

import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类。isNotEmpty 通过时把（去空格后的）字符串记为 currentString，getCurrentString 取回它。
 */
public class StringUtil {

    public static final String URL_PREFIX = "http://";
    public static final String URL_PREFIXS = "https://";

    /**
     * Public and mutable, so any code can overwrite it; getCurrentString maps a null assignment to
     * "".
     */
    public static String currentString = "";

    public static String getCurrentString() {
        return currentString == null ? "" : currentString;
    }

    public static String getString(String s) {
        return s == null ? "" : s;
    }

    /** null 返回 ""，否则返回去掉首尾空格的字符串 */
    public static String get(String s) {
        return getTrimedString(s);
    }

    public static String getTrimedString(String s) {
        // The trimmed value is both stored and returned, so even an empty result overwrites
        // currentString, unlike isNotEmpty.
        return currentString = getString(s).trim();
    }

    public static boolean isNotEmpty(String s, boolean trim) {
        if (s == null) {
            return false;
        }
        if (trim) {
            s = s.trim();
        }
        if (s.length() <= 0) {
            return false;
        }
        // Reached only for a non-empty result, so a failed check leaves currentString unchanged;
        // with trim the stored value is trimmed, e.g. "  ab " stores "ab".
        currentString = s;
        return true;
    }

    public static boolean isNotEmpty(TextView tv, boolean trim) {
        return tv != null && isNotEmpty(tv.getText().toString(), trim);
    }

    public static boolean isEmpty(String s) {
        return isEmpty(s, true);
    }

    public static boolean isEmpty(String s, boolean trim) {
        return !isNotEmpty(s, trim);
    }

    /** 补全网址：空串返回 ""，不以 http:// 或 https:// 开头时加上 http:// */
    public static String getCorrectUrl(String url) {
        if (!isNotEmpty(url, true)) {
            return "";
        }
        url = url.trim();
        return url.startsWith(URL_PREFIX) || url.startsWith(URL_PREFIXS) ? url : URL_PREFIX + url;
    }

    public static boolean isPhone(String phone) {
        // After trimming, the number must be 11 digits starting with 1 and then 3 to 9, e.g.
        // "13000000000" passes and "12000000000" fails.
        return isNotEmpty(phone, true) && phone.trim().matches("^1[3-9]\\d{9}$");
    }

    private static String scale(String number, int places) {
        try {
            // BigDecimal parses the decimal text exactly, so halves round away from zero without
            // double error, e.g. "-2.345" at 2 places gives "-2.35"; toPlainString avoids exponent
            // form.
            return new BigDecimal(number.trim()).setScale(places, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            // Any unparsable input, including the "" that getString makes from null, gives zero at
            // the requested scale, e.g. "0.00" for 2 places.
            return BigDecimal.ZERO.setScale(places).toPlainString();
        }
    }

    /** 保留一位小数，"4.25" 得 "4.3"；不是数字时得 "0.0" */
    public static String getOneDecimalPlace(String number) {
        return scale(getString(number), 1);
    }

    /** 保留三位小数 */
    public static String getThreeDecimalPlace(double number) {
        // String.valueOf may give exponent form such as "1.0E-4", which BigDecimal also parses, so
        // 0.0001 becomes "0.000".
        return scale(String.valueOf(number), 3);
    }

    /** number 除以 divisor 后保留三位小数，如 ("2500", 1000) 得 "2.500" */
    public static String getThreeDecimalPlace(String number, int divisor) {
        try {
            // A null or non-numeric number gives "0.000" here; a divisor of 0 gives Infinity or
            // NaN instead of an exception, and scale rejects those too, so that also ends as
            // "0.000".
            return getThreeDecimalPlace(Double.parseDouble(number.trim()) / divisor);
        } catch (Exception e) {
            return getThreeDecimalPlace(0);
        }
    }

    /** 价格保留两位小数 */
    public static String getPrice(String price) {
        return scale(getString(price), 2);
    }

    /** 秒数转为 mm:ss，满一小时为 h:mm:ss */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // e.g. 3725 gives h=1, m=2, s=5 and "1:02:05", while 125 gives "02:05"; hours are not
        // padded and may exceed 24.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** 只留中文和中文标点（html 标签、英文样式名等都去掉） */
    public static String seekChinese(String s) {
        StringBuilder sb = new StringBuilder();
        // The ranges cover CJK ideographs, CJK symbols and punctuation, and full-width forms; runs
        // are joined directly, so "<p>你好 ok，再见</p>" gives "你好，再见".
        Matcher matcher = Pattern.compile("[\\u4e00-\\u9fa5\\u3000-\\u303f\\uff00-\\uffef]+").matcher(getString(s));
        while (matcher.find()) {
            sb.append(matcher.group());
        }
        return sb.toString();
    }

    /** 分享描述最多 100 字 */
    public static String getMinLeng(String s) {
        s = getString(s);
        return s.length() > 100 ? s.substring(0, 100) : s;
    }

    public static String getNullNikeName(String nikeName) {
        // The check trims, but the untrimmed nikeName is what gets returned.
        return isNotEmpty(nikeName, true) ? nikeName : "匿名用户";
    }
}
