/*
 * Carries an id, names, tag fields, a type, a status, a theme name and a list of LiveBean. Setters
 * cover the id, name, tagName, type and status, while tagType, themeName and liveVideoVos are
 * read-only.
 */
package com.dallevan.bean;

import java.util.List;

/**
 * One bean for article classes, recommend tags and live themes; status (1 = selected) is set by the client.
 */
public class ArticleClassBean {

    public int id;
    public String name;
    public String tagName;
    public int tagType;
    public int type;
    /**
     * Has a setter, so the client can change selection on a list element in place; it is 0 when
     * never set.
     */
    public int status;
    public String themeName;
    /**
     * Null, not empty, when never set.
     */
    public List<LiveBean> liveVideoVos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThemeName() {
        return themeName;
    }

    public List<LiveBean> getLiveVideoVos() {
        return liveVideoVos;
    }
}
