/*
 * Holds an SMS code under the field name sms_code; stored as a String, it keeps any leading zeros.
 */
package com.dallevan.bean;

public class PhoneCodeBean {
    /**
     * sms_code : 1234
     */

    public String sms_code;

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
