package com.dallevan.bean;

/**
 * The nearest area; the caller reads it as one object.
 */
public class AreaRecentlyBean {

    public AreasBean areas;

    public static class AreasBean {

        public String areaCode;
        public String areaName;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }
    }

    public AreasBean getAreas() {
        return areas;
    }
}
