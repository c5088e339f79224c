/*
 * Describes one nearby toilet. Its identity, address, coordinates and score are strings, and its
 * stall totals and free counts per category are ints. The getters return the fields unchanged;
 * nothing here parses or validates them.
 */
package com.dallevan.bean;

public class NearToiletBean {

    public String toiletId;
    public String toiletName;
    public String address;
    /**
     * Latitude and longitude are strings, so callers must parse them before any distance or map
     * math.
     */
    public String latitude;
    public String longitude;
    public String avgScore;
    public int maleCount;
    public int femaleCount;
    public int thirdCount;
    /**
     * Each surplus count sits beside the matching total; nothing here keeps surplus at or below
     * that total.
     */
    public int maleSurplusCount;
    public int femaleSurplusCount;
    public int thirdSurplusCount;
    /**
     * hasThird and smart are int flags, and this class defines no values for them.
     */
    public int hasThird;
    public int smart;
    public String iconPath;

    public String getToiletId() {
        return toiletId;
    }

    public String getToiletName() {
        return toiletName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public int getMaleCount() {
        return maleCount;
    }

    public int getFemaleCount() {
        return femaleCount;
    }

    public int getThirdCount() {
        return thirdCount;
    }

    public int getMaleSurplusCount() {
        return maleSurplusCount;
    }

    public int getFemaleSurplusCount() {
        return femaleSurplusCount;
    }

    public int getThirdSurplusCount() {
        return thirdSurplusCount;
    }

    public int getHasThird() {
        return hasThird;
    }

    public int getSmart() {
        return smart;
    }

    public String getIconPath() {
        return iconPath;
    }
}
