package com.dallevan.bean;

public class RadioItem {

    public int id;
    public String name;
    public int status;

    public RadioItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
