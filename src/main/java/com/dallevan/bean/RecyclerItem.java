/*
 * A mutable list row holding an int id and text fields for detail, status, url and type.
 */
package com.dallevan.bean;

public class RecyclerItem {

    public int id;
    public String detail;
    public String status;
    public String url;
    public String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * type has a setter but no getter, so it can be read only through the public field.
     */
    public void setType(String type) {
        this.type = type;
    }
}
