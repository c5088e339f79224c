/*
 * One comment with its nikeName, photo url, content and add time as strings, plus
 * commentEntityList, whose nested entries keep only a nikeName and content.
 */
package com.dallevan.bean;

import java.util.List;

public class CommentBean {

    public int id;
    public String nikeName;
    public String photoUrl;
    public String content;
    public String addTime;
    /**
     * Null, not empty, when never set, so a caller must check it before iterating.
     */
    public List<CommentEntityListBean> commentEntityList;

    public static class CommentEntityListBean {

        public String nikeName;
        public String content;

        public String getNikeName() {
            return nikeName;
        }

        public String getContent() {
            return content;
        }
    }

    public int getId() {
        return id;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public List<CommentEntityListBean> getCommentEntityList() {
        return commentEntityList;
    }
}
