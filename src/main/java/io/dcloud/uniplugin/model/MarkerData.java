/*
 * Holds one map marker: an id, a name, a position, and two icon sizes, one for the normal state
 * and one for the active state. UniPluginExample's markers prop gives id, name, latitude,
 * longitude and both sizes, but no icon paths. Fields absent from the input keep Java defaults:
 * null for references and 0 for numbers.
 */
package io.dcloud.uniplugin.model;

/**
 * One marker of the uni-app map component, parsed from its JSON.
 */
public class MarkerData {

    /**
     * Declared as Object so it holds whatever type the input supplies. The example passes the
     * numbers 1 and 2.
     */
    public Object id;
    public String name;
    /**
     * Both coordinates default to 0, so a marker whose position was never set sits at latitude 0,
     * longitude 0.
     */
    public double latitude;
    public double longitude;
    public String iconPath;
    /**
     * The example sets the normal icon to 31 by 37 and the active one to 57 by 66. No unit is
     * applied here.
     */
    public int width;
    public int height;
    public String activeIconPath;
    public int activeWidth;
    public int activeHeight;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getActiveIconPath() {
        return activeIconPath;
    }

    public void setActiveIconPath(String activeIconPath) {
        this.activeIconPath = activeIconPath;
    }

    public int getActiveWidth() {
        return activeWidth;
    }

    public void setActiveWidth(int activeWidth) {
        this.activeWidth = activeWidth;
    }

    public int getActiveHeight() {
        return activeHeight;
    }

    public void setActiveHeight(int activeHeight) {
        this.activeHeight = activeHeight;
    }
}
