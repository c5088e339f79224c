/*
 * Holds one record's details as plain mutable data: text fields, two int flags, and three lists of
 * pictures, rooms and tags, with two nested static classes for the room and tag entries. Every
 * field is public and has a getter and setter that only read or assign it, so code may use either
 * path with the same effect. No constructor is declared, so a new instance starts with null
 * references and zero ints until something sets them. Nothing validates, copies or links values,
 * so the bean keeps whatever it is given.
 */
package com.dallevan.bean;

import java.util.List;

public class DetailBean {
    public String addTime;
    public String address;
    /**
     * curStatus and isTop are the only top-level int fields and default to 0, whereas isShow is a
     * String that stays null when unset, so a check on isShow must handle null as well as its text
     * values.
     */
    public int curStatus;
    /**
     * detailsPicList, roomList and tagList are plain strings next to the typed lists picList,
     * roomVoList and tagVoList; no code here keeps each string in step with its list, so setting
     * one leaves the other unchanged.
     */
    public String detailsPicList;
    public String faceBigPic;
    public String faceSmallPic;
    public String id;
    public String isShow;
    public int isTop;
    /**
     * lat, lng and minPrice are kept as text, so any arithmetic or comparison needs the caller to
     * parse them and deal with null or unparsable values.
     */
    public String lat;
    public String lng;
    public String minPrice;
    public String openHours;
    public String phone;
    public String resDetail;
    public String resName;
    public String roomList;
    public String scenicId;
    public String tagList;
    public String updateTime;
    /**
     * The three lists are held by reference and the getters hand back the same list object, so
     * adding or removing through a returned list changes this bean too.
     */
    public List<String> picList;
    public List<RoomVoListBean> roomVoList;
    public List<TagVoListBean> tagVoList;

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public int getCurStatus() {
        return curStatus;
    }

    public String getDetailsPicList() {
        return detailsPicList;
    }

    public String getFaceBigPic() {
        return faceBigPic;
    }

    public String getFaceSmallPic() {
        return faceSmallPic;
    }

    public String getId() {
        return id;
    }

    public String getIsShow() {
        return isShow;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getOpenHours() {
        return openHours;
    }

    public String getPhone() {
        return phone;
    }

    public String getResDetail() {
        return resDetail;
    }

    public String getResName() {
        return resName;
    }

    public String getRoomList() {
        return roomList;
    }

    public String getScenicId() {
        return scenicId;
    }

    public String getTagList() {
        return tagList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<String> getPicList() {
        return picList;
    }

    public List<RoomVoListBean> getRoomVoList() {
        return roomVoList;
    }

    public List<TagVoListBean> getTagVoList() {
        return tagVoList;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }

    public void setDetailsPicList(String detailsPicList) {
        this.detailsPicList = detailsPicList;
    }

    public void setFaceBigPic(String faceBigPic) {
        this.faceBigPic = faceBigPic;
    }

    public void setFaceSmallPic(String faceSmallPic) {
        this.faceSmallPic = faceSmallPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setOpenHours(String openHours) {
        this.openHours = openHours;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setResDetail(String resDetail) {
        this.resDetail = resDetail;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setRoomList(String roomList) {
        this.roomList = roomList;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Stores the given list itself without a copy, so a later change to the caller's list shows up
     * here, and passing null leaves the bean with no list.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setRoomVoList(List<RoomVoListBean> roomVoList) {
        this.roomVoList = roomVoList;
    }

    public void setTagVoList(List<TagVoListBean> tagVoList) {
        this.tagVoList = tagVoList;
    }

    /**
     * One room entry in roomVoList; bedType and description are typed Object so they can hold any
     * value, and readers must check the runtime type before casting.
     */
    public static class RoomVoListBean {
        public Object bedType;
        public Object description;
        public String roomId;
        public String roomName;
        public String roomPic;
        /**
         * roomPrice and square are strings, so the room's price and size need parsing before any
         * numeric use.
         */
        public String roomPrice;
        public String square;

        public Object getBedType() {
            return bedType;
        }

        public Object getDescription() {
            return description;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomPic() {
            return roomPic;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public String getSquare() {
            return square;
        }

        public void setBedType(Object bedType) {
            this.bedType = bedType;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomPic(String roomPic) {
            this.roomPic = roomPic;
        }

        public void setRoomPrice(String roomPrice) {
            this.roomPrice = roomPrice;
        }

        public void setSquare(String square) {
            this.square = square;
        }
    }

    /**
     * One tag entry in tagVoList: just a pair of strings for its id and name with plain accessors.
     */
    public static class TagVoListBean {
        public String tagId;
        public String tagName;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
