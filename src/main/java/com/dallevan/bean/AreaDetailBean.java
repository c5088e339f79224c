/*
 * Pairs one area's ScenicBean with its list of ResourcesBean, and either stays null when absent.
 */
package com.dallevan.bean;

import java.util.List;

public class AreaDetailBean {

    public ScenicBean scenic;
    public List<ResourcesBean> resources;

    public ScenicBean getScenic() {
        return scenic;
    }

    public List<ResourcesBean> getResources() {
        return resources;
    }
}
