// Stand-in for the Tencent location SDK (not available here): one position fix, as the app reads it.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getBearing();

    double getDirection();

    String getProvider();

    String getAddress();

    String getNation();

    String getProvince();

    String getCity();

    String getCityCode();

    String getDistrict();

    String getTown();

    String getVillage();

    String getStreet();
}
