/*
 * Holds a parsed list response: a code and message, an InfoBean with counts and an error value,
 * and a DetailBean that wraps a list of PoisBean entries. Each entry carries an int dis, double
 * pointx and pointy, the address and name, a typed POI_PATH list of code and name pairs, and
 * wisdom info that has only rich info. Unlike GuideDetailBean, it has no base info, routes, speech
 * or tickets. None of these types is Serializable, and each nested type is distinct from its
 * GuideDetailBean namesake, so a list entry cannot be passed where a detail type is expected.
 */
package com.dallevan.guide.bean;

import java.util.List;

/**
 * 智能讲解的 兴趣点 列表
 */
public class GuideListBean {

    public int code;
    public String msg;
    public DetailBean detail;
    public InfoBean info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class DetailBean {
        /**
         * Null when the response omits it. Nothing here substitutes an empty list, so callers
         * iterating it must check first.
         */
        public List<PoisBean> pois;

        public List<PoisBean> getPois() {
            return pois;
        }

        public void setPois(List<PoisBean> pois) {
            this.pois = pois;
        }

        public static class PoisBean {

            /**
             * An int, while GuideDetailBean's PoiBean keeps its distance as a String. Nothing here
             * converts between the two.
             */
            public int dis;
            public double pointx;
            public String uid;
            public String SO;
            public String addr;
            public String name;
            public WisdomInfoBean wisdom_info;
            public double pointy;
            /**
             * Unlike GuideDetailBean.DetailBean.POI_PATH, which is a bare Object, this is typed.
             * Callers get POIPATHBean entries without casting, provided the response matches that
             * shape.
             */
            public List<POIPATHBean> POI_PATH;

            public int getDis() {
                return dis;
            }

            public double getPointx() {
                return pointx;
            }

            public String getUid() {
                return uid;
            }

            public String getSO() {
                return SO;
            }

            public String getAddr() {
                return addr;
            }

            public String getName() {
                return name;
            }

            public WisdomInfoBean getWisdom_info() {
                return wisdom_info;
            }

            public double getPointy() {
                return pointy;
            }

            public List<POIPATHBean> getPOI_PATH() {
                return POI_PATH;
            }

            public void setDis(int dis) {
                this.dis = dis;
            }

            public void setPointx(double pointx) {
                this.pointx = pointx;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setSO(String SO) {
                this.SO = SO;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setWisdom_info(WisdomInfoBean wisdom_info) {
                this.wisdom_info = wisdom_info;
            }

            public void setPointy(double pointy) {
                this.pointy = pointy;
            }

            public void setPOI_PATH(List<POIPATHBean> POI_PATH) {
                this.POI_PATH = POI_PATH;
            }

            /**
             * Pairs an int ccode with a String cname. Nothing here checks the code or links it to
             * any other type.
             */
            public static class POIPATHBean {

                public int ccode;
                public String cname;

                public int getCcode() {
                    return ccode;
                }

                public String getCname() {
                    return cname;
                }

                public void setCcode(int ccode) {
                    this.ccode = ccode;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }
            }

            /**
             * Holds rich_info only. There is no base info here, so route and area data come from
             * GuideDetailBean alone.
             */
            public static class WisdomInfoBean {

                public RichInfoBean rich_info;

                public RichInfoBean getRich_info() {
                    return rich_info;
                }

                public void setRich_info(RichInfoBean rich_info) {
                    this.rich_info = rich_info;
                }

                /**
                 * Shares its display fields with GuideDetailBean's RichInfoBean but has no speech
                 * or ticket lists. An entry with has_audio set therefore still needs the detail
                 * response before any clips are available.
                 */
                public static class RichInfoBean {

                    public String display_pic;
                    public String thumbnail;
                    public String intro;
                    public String business_hours;
                    /**
                     * An int rather than a boolean, so callers compare it numerically. Nothing
                     * here restricts it to particular values.
                     */
                    public int has_audio;
                    public TagSetBean tag_set;
                    public TagBean tag;

                    public String getDisplay_pic() {
                        return display_pic;
                    }

                    public String getThumbnail() {
                        return thumbnail;
                    }

                    public String getIntro() {
                        return intro;
                    }

                    public String getBusiness_hours() {
                        return business_hours;
                    }

                    public int getHas_audio() {
                        return has_audio;
                    }

                    public TagSetBean getTag_set() {
                        return tag_set;
                    }

                    public TagBean getTag() {
                        return tag;
                    }

                    public void setDisplay_pic(String display_pic) {
                        this.display_pic = display_pic;
                    }

                    public void setThumbnail(String thumbnail) {
                        this.thumbnail = thumbnail;
                    }

                    public void setIntro(String intro) {
                        this.intro = intro;
                    }

                    public void setBusiness_hours(String business_hours) {
                        this.business_hours = business_hours;
                    }

                    public void setHas_audio(int has_audio) {
                        this.has_audio = has_audio;
                    }

                    public void setTag_set(TagSetBean tag_set) {
                        this.tag_set = tag_set;
                    }

                    public void setTag(TagBean tag) {
                        this.tag = tag;
                    }

                    /**
                     * Both tag sets are single Strings, not lists, so any splitting is left to
                     * callers.
                     */
                    public static class TagSetBean {

                        public String cate_tag_set;
                        public String dynamic_tag_set;

                        public String getCate_tag_set() {
                            return cate_tag_set;
                        }

                        public String getDynamic_tag_set() {
                            return dynamic_tag_set;
                        }

                        public void setCate_tag_set(String cate_tag_set) {
                            this.cate_tag_set = cate_tag_set;
                        }

                        public void setDynamic_tag_set(String dynamic_tag_set) {
                            this.dynamic_tag_set = dynamic_tag_set;
                        }
                    }

                    /**
                     * Three independent Strings that nothing here parses or validates. It is a
                     * separate class from GuideDetailBean's TagBean.
                     */
                    public static class TagBean {

                        public String cate_tag;
                        public String dynamic_tag;
                        public String mark;

                        public String getCate_tag() {
                            return cate_tag;
                        }

                        public String getDynamic_tag() {
                            return dynamic_tag;
                        }

                        public String getMark() {
                            return mark;
                        }

                        public void setCate_tag(String cate_tag) {
                            this.cate_tag = cate_tag;
                        }

                        public void setDynamic_tag(String dynamic_tag) {
                            this.dynamic_tag = dynamic_tag;
                        }

                        public void setMark(String mark) {
                            this.mark = mark;
                        }
                    }
                }
            }
        }
    }

    /**
     * Has the same four fields as GuideDetailBean.InfoBean but is its own class, so code handling
     * both responses must read each type separately.
     */
    public static class InfoBean {

        public int total;
        public String restype_str;
        public int rnum;
        public int error;

        public int getTotal() {
            return total;
        }

        public String getRestype_str() {
            return restype_str;
        }

        public int getRnum() {
            return rnum;
        }

        public int getError() {
            return error;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRestype_str(String restype_str) {
            this.restype_str = restype_str;
        }

        public void setRnum(int rnum) {
            this.rnum = rnum;
        }

        public void setError(int error) {
            this.error = error;
        }
    }
}
