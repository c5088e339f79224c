/*
 * One vertex of a polyline, stored as latitude and longitude. PolyLineData keeps an ordered list
 * of these.
 */
package io.dcloud.uniplugin.model;

public class LinePointData {

    public double latitude;
    public double longitude;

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
}
