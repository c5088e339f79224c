/*
 * Models a paged recommendation response as three levels of nested data. The outer envelope holds
 * code, msg and data. DataBean holds the paging counters and a list of RecordsBean rows, and each
 * row holds two lists of TagListBean tags. The nesting matches the JSON-style sample values in the
 * block comments, with tags shown as arrays of objects. Every accessor at every level only reads
 * or writes its own field, so nothing is computed, copied or validated on the way through.
 */
package com.dallevan.bean;

import java.util.List;

public class RecommendBean {
    /**
     * code : 200
     * msg : null
     */

    public int code;
    /**
     * data is null until set, so getData().getRecords() throws NullPointerException on an envelope
     * that carries no data; check data before walking down.
     */
    public DataBean data;
    /**
     * The sample pairs code 200 with msg null, so msg can be null even when code is set.
     */
    public String msg;

    /**
     * code is only stored; this class does not interpret 200 or any other value.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Paging block of the response with the counters current, pages, size and total plus the
     * page's records. The sample shows all four counters as 1. The counters are stored exactly as
     * given: no code here derives pages from total and size, or checks that records holds at most
     * size entries.
     */
    public static class DataBean {
        /**
         * current : 1
         * hitCount : false
         * orders : []
         * pages : 1
         * searchCount : true
         * size : 1
         * total : 1
         */

        public int current;
        /**
         * hitCount and searchCount are booleans, read through isHitCount and isSearchCount
         * following the JavaBeans rule for boolean getters.
         */
        public boolean hitCount;
        public int pages;
        public boolean searchCount;
        public int size;
        public int total;
        /**
         * orders is a wildcard list, empty in the sample. Elements come back as Object, and
         * List<?> accepts no additions except null, so callers can only read it or replace it
         * through setOrders.
         */
        public List<?> orders;
        /**
         * records is null until set, not an empty list, so code that iterates it must check for
         * null first.
         */
        public List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public List<?> getOrders() {
            return orders;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the same list object held in the field, so a caller that adds or removes rows
         * through it changes this bean's data too.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One recommended item with its name, pictures, location, price, rating, display flags,
         * counters and two tag lists. Text fields default to null and numeric fields to 0, while
         * the sample shows several text fields as empty strings, so callers must treat both null
         * and empty as absent.
         */
        public static class RecordsBean {
            /**
             * classId :
             * curStatus : 1
             * detailsPicList :
             * distance : 1804
             * faceBigPic :
             * faceSmallPic :
             * faceSmallPicBase64 :
             * hasShadow : 0
             * id : 1
             * isDelete : false
             * isShow : 是
             * jsonTags : [{"id":1,"tagName":"开放餐厅","tagType":"icon"}]
             * minPrice : 0
             * picHeight : 0
             * picWidth : 0
             * recommendType : null
             * resName : 美食推荐1
             * resType : 1
             * scenicId : 0
             * seq : 90
             * slogan :
             * starLevel : 3
             * tagList : [{"id":1,"tagName":"开放餐厅","tagType":"icon"}]
             * targetId : 0
             * targetType :
             * views : 0
             */

            public String addTime;
            public String address;
            public String classId;
            public int curStatus;
            public String detailsPicList;
            /**
             * distance is a String, 1804 in the sample with no unit, and lat and lng are Strings
             * as well, so any numeric use needs parsing first.
             */
            public String distance;
            public String faceBigPic;
            public String facePic;
            public String faceSmallPic;
            public String faceSmallPicBase64;
            public int hasShadow;
            public int id;
            public String intro;
            /**
             * isDelete is a boolean here, false in the sample; it has two getters and two setters,
             * described below, that all use this one field.
             */
            public boolean isDelete;
            /**
             * isShow is text, 是 in the sample, not a boolean, so callers have to compare strings.
             */
            public String isShow;
            public String lat;
            public String lng;
            /**
             * minPrice is an int, 0 in the sample; this class cannot tell a price of 0 from one
             * that was never set.
             */
            public int minPrice;
            public String phone;
            /**
             * picHeight and picWidth are 0 in the sample. Any ratio built from them must guard the
             * divisor: picHeight / picWidth with 0 and 0 throws ArithmeticException in int
             * arithmetic.
             */
            public int picHeight;
            public int picWidth;
            /**
             * recommendType is stored as a String, null in the sample, but getRecommendType
             * declares Object as its return type, so callers need a cast to use the value as text.
             */
            public String recommendType;
            public String resDetail;
            public String resName;
            public int resType;
            public int scenicId;
            /**
             * seq, 90 in the sample, is only stored; no ordering is applied in this class.
             */
            public int seq;
            public String slogan;
            /**
             * starLevel is an int, 3 in the sample, with no range check here.
             */
            public int starLevel;
            public int targetId;
            public String targetType;
            public String title;
            public String updateTime;
            /**
             * vedioUrl keeps this spelling in getVedioUrl and setVedioUrl, so the three must be
             * renamed together.
             */
            public String vedioUrl;
            public int views;
            /**
             * jsonTags and tagList share one element type and hold the same tags in the sample,
             * but they are separate fields; setting one does not change the other.
             */
            public List<TagListBean> jsonTags;
            public List<TagListBean> tagList;

            public String getAddTime() {
                return addTime;
            }

            public String getAddress() {
                return address;
            }

            public String getClassId() {
                return classId;
            }

            public int getCurStatus() {
                return curStatus;
            }

            public String getDetailsPicList() {
                return detailsPicList;
            }

            public String getDistance() {
                return distance;
            }

            public String getFaceBigPic() {
                return faceBigPic;
            }

            public String getFacePic() {
                return facePic;
            }

            public String getFaceSmallPic() {
                return faceSmallPic;
            }

            public String getFaceSmallPicBase64() {
                return faceSmallPicBase64;
            }

            public int getHasShadow() {
                return hasShadow;
            }

            public int getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getIsShow() {
                return isShow;
            }

            /**
             * Returns the stored list object itself, not a copy; the same holds for getTagList.
             */
            public List<TagListBean> getJsonTags() {
                return jsonTags;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public int getMinPrice() {
                return minPrice;
            }

            public String getPhone() {
                return phone;
            }

            public int getPicHeight() {
                return picHeight;
            }

            public int getPicWidth() {
                return picWidth;
            }

            public Object getRecommendType() {
                return recommendType;
            }

            public String getResDetail() {
                return resDetail;
            }

            public String getResName() {
                return resName;
            }

            public int getResType() {
                return resType;
            }

            public int getScenicId() {
                return scenicId;
            }

            public int getSeq() {
                return seq;
            }

            public String getSlogan() {
                return slogan;
            }

            public int getStarLevel() {
                return starLevel;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public int getTargetId() {
                return targetId;
            }

            public String getTargetType() {
                return targetType;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getVedioUrl() {
                return vedioUrl;
            }

            public int getViews() {
                return views;
            }

            /**
             * isDelete() and isIsDelete() both return the same isDelete field, so either getter
             * name reads one value.
             */
            public boolean isDelete() {
                return isDelete;
            }

            public boolean isIsDelete() {
                return isDelete;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setCurStatus(int curStatus) {
                this.curStatus = curStatus;
            }

            /**
             * Writes the same isDelete field as setIsDelete below, so whichever setter runs last
             * decides the value.
             */
            public void setDelete(boolean delete) {
                isDelete = delete;
            }

            public void setDetailsPicList(String detailsPicList) {
                this.detailsPicList = detailsPicList;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setFaceBigPic(String faceBigPic) {
                this.faceBigPic = faceBigPic;
            }

            public void setFacePic(String facePic) {
                this.facePic = facePic;
            }

            public void setFaceSmallPic(String faceSmallPic) {
                this.faceSmallPic = faceSmallPic;
            }

            public void setFaceSmallPicBase64(String faceSmallPicBase64) {
                this.faceSmallPicBase64 = faceSmallPicBase64;
            }

            public void setHasShadow(int hasShadow) {
                this.hasShadow = hasShadow;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIsDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public void setJsonTags(List<TagListBean> jsonTags) {
                this.jsonTags = jsonTags;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public void setMinPrice(int minPrice) {
                this.minPrice = minPrice;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPicHeight(int picHeight) {
                this.picHeight = picHeight;
            }

            public void setPicWidth(int picWidth) {
                this.picWidth = picWidth;
            }

            public void setRecommendType(String recommendType) {
                this.recommendType = recommendType;
            }

            public void setResDetail(String resDetail) {
                this.resDetail = resDetail;
            }

            public void setResName(String resName) {
                this.resName = resName;
            }

            public void setResType(int resType) {
                this.resType = resType;
            }

            public void setScenicId(int scenicId) {
                this.scenicId = scenicId;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public void setStarLevel(int starLevel) {
                this.starLevel = starLevel;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }

            public void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            public void setTargetType(String targetType) {
                this.targetType = targetType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setVedioUrl(String vedioUrl) {
                this.vedioUrl = vedioUrl;
            }

            public void setViews(int views) {
                this.views = views;
            }

            /**
             * One tag with an id, a name and a tagType text, which is icon in the sample; nothing
             * here limits tagType to known values.
             */
            public static class TagListBean {
                /**
                 * id : 1
                 * tagName : 开放餐厅
                 * tagType : icon
                 */

                public int id;
                public String tagName;
                public String tagType;

                public int getId() {
                    return id;
                }

                public String getTagName() {
                    return tagName;
                }

                public String getTagType() {
                    return tagType;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public void setTagType(String tagType) {
                    this.tagType = tagType;
                }
            }
        }
    }
}
