/*
 * Holds one article's display data: names, counters, small and big pictures with a pixel size,
 * detail text and location. Only the name, clicks, likes, small picture, detail and address have
 * setters, so those are the fields a caller can change after loading. Everything else is read-only
 * through getters.
 */
package com.dallevan.bean;

public class ArticleBean {

    public int id;
    // 9 gets a red label in the list.
    public int resType;
    public String articleName;
    public String slogan;
    public int clicks;
    public int likes;
    public String faceSmallPic;
    public String faceBigPic;
    /**
     * Width and height are ints that default to 0 when unset, so a caller that computes an aspect
     * ratio such as 1080 / 720 = 1.5 must first check for 0.
     */
    public int picWidth;
    public int picHeight;
    public String resDetail;
    public String address;
    /**
     * Latitude and longitude are strings, and the second is named lon here, unlike lng in
     * ActivityBean.
     */
    public String lat;
    public String lon;

    public int getId() {
        return id;
    }

    public int getResType() {
        return resType;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getFaceSmallPic() {
        return faceSmallPic;
    }

    public void setFaceSmallPic(String faceSmallPic) {
        this.faceSmallPic = faceSmallPic;
    }

    public String getFaceBigPic() {
        return faceBigPic;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public String getResDetail() {
        return resDetail;
    }

    public void setResDetail(String resDetail) {
        this.resDetail = resDetail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
