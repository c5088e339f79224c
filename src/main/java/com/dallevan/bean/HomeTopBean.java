/*
 * Holds one entry with facePic, an int id, an int recommendType and a title, each a public field
 * with a plain getter and setter; ints start at 0 and strings at null.
 */
package com.dallevan.bean;

public class HomeTopBean {
    public String facePic;
    public int id;
    public int recommendType;
    public String title;

    public String getFacePic() {
        return facePic;
    }

    public int getId() {
        return id;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public String getTitle() {
        return title;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
