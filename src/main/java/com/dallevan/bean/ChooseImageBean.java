/*
 * Holds the localIds list of chosen images, and the setter replaces the whole list reference.
 */
package com.dallevan.bean;

import java.util.List;

public class ChooseImageBean {

    public List<String> localIds;

    public List<String> getLocalIds() {
        return localIds;
    }

    public void setLocalIds(List<String> localIds) {
        this.localIds = localIds;
    }
}
