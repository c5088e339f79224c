/*
 * Holds one answer with a status code, a message and three lists of notices: system, comment and
 * like. Comment and like entries take all their fields from SysNewsBean through subclassing, so
 * code that reads a system notice can read the other two kinds the same way. The outer class and
 * its entry classes are Serializable, so an answer can be put into a Bundle or Intent as a
 * Serializable extra.
 */
package com.dallevan.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    /**
     * code and msg are stored as given; nothing in this class checks or interprets them.
     */
    public int code;
    public String msg;
    public List<SysNewsBean> sysNews;
    public List<CommNewsBean> commNews;
    public List<LikesNewsBean> likesNews;

    public static class SysNewsBean implements Serializable {

        public int newId;
        public String type;
        public String content;
        /**
         * isRead is an int flag, and this class defines no values for it.
         */
        public int isRead;

        public int getNewId() {
            return newId;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getIsRead() {
            return isRead;
        }
    }

    /** A comment message: the same fields as a system message. */
    public static class CommNewsBean extends SysNewsBean {
    }

    /** A like message: the same fields as a system message. */
    public static class LikesNewsBean extends SysNewsBean {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SysNewsBean> getSysNews() {
        return sysNews;
    }

    public List<CommNewsBean> getCommNews() {
        return commNews;
    }

    public List<LikesNewsBean> getLikesNews() {
        return likesNews;
    }
}
