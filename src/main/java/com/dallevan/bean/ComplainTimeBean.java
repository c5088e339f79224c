/*
 * processTimeAvg is a String, so the average arrives as text, not as a number.
 */
package com.dallevan.bean;

public class ComplainTimeBean {

    public String processTimeAvg;

    public String getProcessTimeAvg() {
        return processTimeAvg;
    }
}
