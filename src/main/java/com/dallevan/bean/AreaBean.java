/*
 * Summary of one area for a list: an int id, a name, a slogan and a small face picture, all read
 * through getters only.
 */
package com.dallevan.bean;

public class AreaBean {

    public int id;
    public String resName;
    public String slogan;
    public String faceSmallPic;

    public int getId() {
        return id;
    }

    public String getResName() {
        return resName;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getFaceSmallPic() {
        return faceSmallPic;
    }
}
