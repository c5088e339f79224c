/*
 * Holds a complaint's logs. Each LogsBean is a flat set of String fields with getters only, so
 * states, times and results all arrive as text for the caller to parse.
 */
package com.dallevan.bean;

import java.util.List;

public class ComplaintDetailBean {

    /**
     * Null when never set, so a caller must check it before reading any entry.
     */
    public List<LogsBean> logs;

    public static class LogsBean {

        public String sqNo;
        public String sqYZM;
        public String state;
        public String stateName;
        /**
         * secondState is a field separate from state and stateName, and nothing here relates the
         * three.
         */
        public String secondState;
        public String addTime;
        public String areaName;
        public String respondent;
        public String complaintReson;
        /**
         * A single String, not a list, so any splitting into separate urls is up to the caller.
         */
        public String imgurls;
        /**
         * These stay null until set, so an entry without a result reads back null from both
         * getters.
         */
        public String processResult;
        public String processTime;

        public String getSqNo() {
            return sqNo;
        }

        public String getSqYZM() {
            return sqYZM;
        }

        public String getState() {
            return state;
        }

        public String getStateName() {
            return stateName;
        }

        public String getSecondState() {
            return secondState;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getRespondent() {
            return respondent;
        }

        public String getComplaintReson() {
            return complaintReson;
        }

        public String getImgurls() {
            return imgurls;
        }

        public String getProcessResult() {
            return processResult;
        }

        public String getProcessTime() {
            return processTime;
        }
    }

    public List<LogsBean> getLogs() {
        return logs;
    }
}
