package com.dallevan.bean;

/**
 * status 1 = the "add photo" cell, 0 = a picked photo at path.
 */
public class PhotoPickerItem {

    public String path;
    public int status;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
