package com.dallevan.bean;

public class RadioItem {

    public int id;
    public String name;
    public int status;

    /** The id is also the row's first status, as the lists pass it: 0 the "add" row, 1 selected, 2 not selected. */
    public RadioItem(int id, String name) {
        this.id = id;
        this.status = id;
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
