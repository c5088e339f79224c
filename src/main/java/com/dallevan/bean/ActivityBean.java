/*
 * Holds one activity's fields, with getters and no setters, so values change only through direct
 * writes to the public fields.
 */
package com.dallevan.bean;

public class ActivityBean {

    public int id;
    public String name;
    public String slogan;
    public String faceSmallPic;
    public String content;
    /**
     * Start and end times are kept as text, and nothing here parses or compares them.
     */
    public String startTime;
    public String endTime;
    public String address;
    /**
     * Coordinates are strings and stay null when absent, so a caller must check and parse them
     * before any numeric use.
     */
    public String lat;
    public String lng;
    /**
     * A single String, not a list, so any splitting into tags is left to the caller.
     */
    public String tagList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getFaceSmallPic() {
        return faceSmallPic;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getTagList() {
        return tagList;
    }
}
