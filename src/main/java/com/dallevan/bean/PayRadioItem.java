/*
 * Extends RadioItem with an icon given as a resource id or a path; the two-argument constructor
 * leaves iconId at 0 and iconPath null.
 */
package com.dallevan.bean;

public class PayRadioItem extends RadioItem {
    public String iconPath;
    public int iconId;

    public PayRadioItem(int id, String name) {
        super(id, name);
    }

    public PayRadioItem(int id, String name, int iconId) {
        super(id, name);
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
