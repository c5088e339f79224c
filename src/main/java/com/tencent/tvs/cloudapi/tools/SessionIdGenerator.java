/*
 * Makes session ids from the clock and random uppercase strings.
 */
package com.tencent.tvs.cloudapi.tools;

import java.util.Random;

public class SessionIdGenerator {

    public static long generateNewSessionId() {
        // Calls within the same millisecond get the same id.
        return System.currentTimeMillis();
    }

    public static String getRandomString(int length){
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();

        for(int i=0;i<length;i++){
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }

        // Upper-casing merges both letter cases, so each letter is twice as likely as each digit.
        return sb.toString().toUpperCase();
    }
}
