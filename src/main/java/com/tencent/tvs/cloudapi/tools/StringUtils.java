/*
 * True for null or zero-length strings; whitespace-only strings count as non-empty.
 */
package com.tencent.tvs.cloudapi.tools;

public class StringUtils {
    public static boolean isEmpty(String data){
        if(data == null || data.isEmpty()){
            return true;
        }
        return false;
    }
}
