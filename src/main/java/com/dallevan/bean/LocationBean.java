/*
 * Write-only holder in which every field has a setter and none has a getter, so values are read
 * through the public fields. Latitude and longitude are kept as strings.
 */
package com.dallevan.bean;

public class LocationBean {

    public String address;
    public String latitude;
    public String longitude;
    public String brand;
    public String model;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
