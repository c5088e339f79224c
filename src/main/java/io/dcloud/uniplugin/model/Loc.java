package io.dcloud.uniplugin.model;

/**
 * A point given by the page (lat, lng). (0, 0) is taken as "no point".
 */
public class Loc {

    public double lat;
    public double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isValid() {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }
}
