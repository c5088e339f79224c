/*
 * Holds what one share needs: an id, a type, the target action, a title, a description and a path,
 * each with a getter and a setter.
 */
package com.dallevan.bean;

/**
 * WeChat share: action is the WeChat scene; type 1 adds "&type=1" to the shared link.
 */
public class ShareBean {

    public int id;
    public int type;
    /**
     * action is stored as a plain int; nothing here checks that it is a scene the share SDK
     * accepts.
     */
    public int action;
    public String title;
    public String desc;
    /**
     * path is stored as given; any extra query text for a type is added by the code that builds
     * the share.
     */
    public String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
