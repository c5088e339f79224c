/*
 * Plain holder for name, imgid, status, imgAnId, imgName, url, scenicId and a string array menu,
 * built through one of five constructors that each set a different subset and leave the rest null.
 * Getters and setters only read or assign the public fields.
 */
package com.dallevan.bean;

public class Item {

    public String name;
    public Integer imgid;
    public String[] menu;
    public String scenicId;

    /**
     * status is declared below these accessors; Java lets methods use a field declared later in
     * the class.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String status;
    public String url;
    public Integer imgAnId;
    public String imgName;

    public Item(){}

    public Item(Integer imgid, String name) {
        super();
        this.imgid = imgid;
        this.name = name;
    }

    /**
     * Arguments run name then status; both are Strings, so passing them swapped still compiles and
     * stores each in the other field.
     */
    public Item(String name, String status){
        this.status = status;
        this.name = name;
    }

    public Item(Integer imgid, String name, String status, Integer imgAnId) {
        super();
        this.imgid = imgid;
        this.name = name;
        this.status = status;
        this.imgAnId = imgAnId;
    }

    public Item(String name, String status, Integer imgAnId, String imgName) {
        super();
        this.status = status;
        this.name = name;
        this.imgAnId = imgAnId;
        this.imgName = imgName;
    }

    public Integer getImgAnId() {
        return imgAnId;
    }

    public void setImgAnId(Integer imgAnId) {
        this.imgAnId = imgAnId;
    }

    public String getName() {
        return name;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * imgid and imgAnId are boxed Integers that stay null unless set, so unboxing the result to
     * int throws NullPointerException when no value was given.
     */
    public Integer getImgid() {
        return imgid;
    }

    public void setImgid(Integer imgid) {
        this.imgid = imgid;
    }

    /**
     * Returns the array itself, so writing into the returned array changes this item's menu.
     */
    public String[] getMenu() {
        return menu;
    }

    public void setMenu(String[] menu) {
        this.menu = menu;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
