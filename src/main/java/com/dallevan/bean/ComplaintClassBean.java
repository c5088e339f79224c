/*
 * A pair of prmKey and prmValue strings, read-only through getters.
 */
package com.dallevan.bean;

public class ComplaintClassBean {

    public String prmKey;
    public String prmValue;

    public String getPrmKey() {
        return prmKey;
    }

    public String getPrmValue() {
        return prmValue;
    }
}
