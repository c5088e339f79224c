/*
 * Describes one collected entry by busiId and collectType, both ints, with a title, an intro and a
 * small face picture to show; all are read through getters.
 */
package com.dallevan.bean;

public class CollectBean {

    public int busiId;
    public int collectType;
    public String title;
    public String intro;
    public String faceSmallPic;

    public int getBusiId() {
        return busiId;
    }

    public int getCollectType() {
        return collectType;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getFaceSmallPic() {
        return faceSmallPic;
    }
}
