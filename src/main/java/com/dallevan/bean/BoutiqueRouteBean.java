/*
 * Mirrors a full response envelope: a code and msg beside a page, whose list holds route entries,
 * each with an id, a name, a slogan, a small picture and tags. A caller reaches the tags through
 * getPage().getList(), then getJsonTags() on each entry, and any level may be null.
 */
package com.dallevan.bean;

import java.util.List;

public class BoutiqueRouteBean {

    public int code;
    public String msg;
    public PageBean page;

    public static class PageBean {

        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String resName;
            public String slogan;
            public String faceSmallPic;
            public List<TagListBean> jsonTags;

            /**
             * Each tag carries only tagName, so showing tags means mapping the list to its names.
             */
            public static class TagListBean {

                public String tagName;

                public String getTagName() {
                    return tagName;
                }
            }

            public String getId() {
                return id;
            }

            public String getResName() {
                return resName;
            }

            public String getSlogan() {
                return slogan;
            }

            public String getFaceSmallPic() {
                return faceSmallPic;
            }

            public List<TagListBean> getJsonTags() {
                return jsonTags;
            }
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PageBean getPage() {
        return page;
    }
}
