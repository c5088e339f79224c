/*
 * Mirrors a response with a code and msg around data, whose listMain groups items under a region
 * string. Reading an item takes getData().getListMain(), then getItems() on a group, and any level
 * may be null.
 */
package com.dallevan.bean;

import java.util.List;

public class ComplaintSearchBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public List<ListMainBean> listMain;

        public static class ListMainBean {

            public String region;
            public List<ItemsBean> items;

            public static class ItemsBean {

                /**
                 * The id is an int here, while ComplaintBean keeps its id as a String.
                 */
                public int id;
                public String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public String getRegion() {
                return region;
            }

            public List<ItemsBean> getItems() {
                return items;
            }
        }

        public List<ListMainBean> getListMain() {
            return listMain;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
