/*
 * Serializable, so a whole record can be put into an Intent or Bundle and passed between screens;
 * every field must stay serializable for that to keep working.
 */
package com.dallevan.bean;

import java.io.Serializable;

public class BlueTearBean implements Serializable {

    public String id;
    public String name;
    public String intro;
    public String address;
    /**
     * Unlike most beans here, lat and lng are doubles, so they default to 0.0 rather than null
     * when missing.
     */
    public double lat;
    public double lng;
    public String faceBigPic;
    // Live material id: the live stream and the comment target of the blue-tear page.
    public int liveMaterialId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getFaceBigPic() {
        return faceBigPic;
    }

    public int getLiveMaterialId() {
        return liveMaterialId;
    }
}
