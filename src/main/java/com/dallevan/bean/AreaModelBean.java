/*
 * Wraps the list of areas, each an AreaListBean with a code and a name, which the caller reads
 * through getAreaList.
 */
package com.dallevan.bean;

import java.util.List;

public class AreaModelBean {

    public List<AreaListBean> areaList;

    public static class AreaListBean {

        public String areaCode;
        public String areaName;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }
}
