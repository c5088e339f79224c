/*
 * Holds a parsed detail response for one place: a code and message, an InfoBean with counts and an
 * error value, and a DetailBean with the place's fields and nested wisdom info. Wisdom info splits
 * into rich info (pictures, intro, hours, tags, speech clips, tickets) and base info (a list of
 * strings plus routes whose stops are PoiBean entries). RouteBean and PoiBean are the only types
 * here marked Serializable. PoiBean.getTime_duration is the one accessor in the file that does
 * more than return or store its field.
 */
package com.dallevan.guide.bean;

import com.dallevan.framework.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is public and also has a plain getter and setter. Reading a field directly is the
 * same as calling its getter everywhere except PoiBean.time_duration. Any value the response omits
 * stays at null or zero, since no getter substitutes a default.
 */
public class GuideDetailBean {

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

    /**
     * Record for one place. pointx and pointy are doubles, while PoiBean keeps lat and lon as
     * Strings, so the two kinds of position need different handling.
     */
    public static class DetailBean {

        /**
         * Typed as Object, so whatever structure arrives is kept as is. Unlike GuideListBean's
         * List of POIPATHBean, callers must check and cast it before use.
         */
        public Object POI_PATH;
        public double pointx;
        public String uid;
        public String SO;
        public String name;
        public String addr;
        public String phone;
        public double pointy;
        /**
         * Both base_info and rich_info under this may be null. Nothing here checks before callers
         * reach through it.
         */
        public WisdomInfoBean wisdom_info;

        public Object getPOI_PATH() {
            return POI_PATH;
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

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public String getPhone() {
            return phone;
        }

        public double getPointy() {
            return pointy;
        }

        public WisdomInfoBean getWisdom_info() {
            return wisdom_info;
        }

        public void setPOI_PATH(Object POI_PATH) {
            this.POI_PATH = POI_PATH;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPointy(double pointy) {
            this.pointy = pointy;
        }

        public void setWisdom_info(WisdomInfoBean wisdom_info) {
            this.wisdom_info = wisdom_info;
        }

        public static class WisdomInfoBean {

            public BaseInfoBean base_info;
            public RichInfoBean rich_info;

            public BaseInfoBean getBase_info() {
                return base_info;
            }

            public RichInfoBean getRich_info() {
                return rich_info;
            }

            public void setBase_info(BaseInfoBean base_info) {
                this.base_info = base_info;
            }

            public void setRich_info(RichInfoBean rich_info) {
                this.rich_info = rich_info;
            }

            /**
             * Has the same display fields as GuideListBean's RichInfoBean plus the speech and
             * ticket lists. It is a separate class, though, so an instance of one cannot be
             * assigned to the other and values must be copied across.
             */
            public static class RichInfoBean {

                public String display_pic;
                public String thumbnail;
                public String intro;
                public String business_hours;
                /**
                 * An int rather than a boolean, so callers compare it numerically. Nothing here
                 * restricts it to particular values.
                 */
                public int has_audio;
                public TagSetBean tag_set;
                public TagBean tag;
                /**
                 * Entries stay in the order given. Nothing here selects one by season, language or
                 * sound_sex, so that choice belongs to the caller.
                 */
                public List<SpeechBean> speech;
                /**
                 * Null when absent. No empty list is substituted.
                 */
                public List<TicketBean> ticket;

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

                public List<SpeechBean> getSpeech() {
                    return speech;
                }

                public List<TicketBean> getTicket() {
                    return ticket;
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

                public void setSpeech(List<SpeechBean> speech) {
                    this.speech = speech;
                }

                public void setTicket(List<TicketBean> ticket) {
                    this.ticket = ticket;
                }

                /**
                 * Each tag set is a single String, not a list, so any splitting into separate tags
                 * is left to callers.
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
                 * Holds three independent Strings. None is parsed or checked against the others.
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

                /**
                 * Every field is a String, including time_s. Unlike PoiBean, nothing here turns
                 * time_s into a number.
                 */
                public static class SpeechBean {

                    public String season;
                    public String audio;
                    public String sound_sex;
                    public String text;
                    public String special;
                    public String language;
                    public String time_s;

                    public String getSeason() {
                        return season;
                    }

                    public String getAudio() {
                        return audio;
                    }

                    public String getSound_sex() {
                        return sound_sex;
                    }

                    public String getText() {
                        return text;
                    }

                    public String getSpecial() {
                        return special;
                    }

                    public String getLanguage() {
                        return language;
                    }

                    public String getTime_s() {
                        return time_s;
                    }

                    public void setSeason(String season) {
                        this.season = season;
                    }

                    public void setAudio(String audio) {
                        this.audio = audio;
                    }

                    public void setSound_sex(String sound_sex) {
                        this.sound_sex = sound_sex;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public void setSpecial(String special) {
                        this.special = special;
                    }

                    public void setLanguage(String language) {
                        this.language = language;
                    }

                    public void setTime_s(String time_s) {
                        this.time_s = time_s;
                    }
                }

                /**
                 * The price is kept as text. Nothing here parses it or assumes a currency or
                 * format.
                 */
                public static class TicketBean {

                    public String name;
                    public String price;

                    public String getName() {
                        return name;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }
                }
            }

            /**
             * aoi is a flat list of strings. route holds RouteBean entries, each of which carries
             * its own list of stops.
             */
            public static class BaseInfoBean {
                public List<String> aoi;
                public List<RouteBean> route;

                public List<String> getAoi() {
                    return aoi;
                }

                public List<RouteBean> getRoute() {
                    return route;
                }

                public void setAoi(List<String> aoi) {
                    this.aoi = aoi;
                }

                public void setRoute(List<RouteBean> route) {
                    this.route = route;
                }

                /**
                 * Marked Serializable so a route can be written out together with its stops. This
                 * only works when the List instances in it are serializable implementations,
                 * because the List interface itself is not.
                 */
                public static class RouteBean implements Serializable{

                    public String img_road;
                    public String time_len;
                    /**
                     * An int here, while PoiBean.distance is a String. The two cannot be compared
                     * without parsing.
                     */
                    public int distance;
                    public String name;
                    public String pri;
                    /**
                     * A single String. Nothing here splits it into points or checks its format.
                     */
                    public String road_point;
                    /**
                     * The stops of this route as PoiBean entries. PoiBean is also Serializable, so
                     * the list can travel with the route.
                     */
                    public List<PoiBean> poi;
                    public List<String> road_tag;

                    public String getImg_road() {
                        return img_road;
                    }

                    public String getTime_len() {
                        return time_len;
                    }

                    public int getDistance() {
                        return distance;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getPri() {
                        return pri;
                    }

                    public String getRoad_point() {
                        return road_point;
                    }

                    public List<PoiBean> getPoi() {
                        return poi;
                    }

                    public List<String> getRoad_tag() {
                        return road_tag;
                    }

                    public void setImg_road(String img_road) {
                        this.img_road = img_road;
                    }

                    public void setTime_len(String time_len) {
                        this.time_len = time_len;
                    }

                    public void setDistance(int distance) {
                        this.distance = distance;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPri(String pri) {
                        this.pri = pri;
                    }

                    public void setRoad_point(String road_point) {
                        this.road_point = road_point;
                    }

                    public void setPoi(List<PoiBean> poi) {
                        this.poi = poi;
                    }

                    public void setRoad_tag(List<String> road_tag) {
                        this.road_tag = road_tag;
                    }

                    /**
                     * One stop on a route. Beside the parsed String time_s it holds two long
                     * fields, time_duration and time_position, that are changed through their
                     * setters.
                     */
                    public static class PoiBean implements Serializable{

                        public String id;
                        public String desc;
                        public String thumbnail;
                        /**
                         * lat and lon are Strings, so any numeric use must parse them. Nothing
                         * here checks that they hold numbers.
                         */
                        public String lat;
                        public String audio;
                        public String lon;
                        public String time_s;
                        /**
                         * Stays 0 unless set. Reading this public field directly bypasses the
                         * time_s fallback in getTime_duration.
                         */
                        public long time_duration;
                        /**
                         * Has no derived value. The getter returns exactly what was last set, or
                         * 0.
                         */
                        public long time_position;
                        public String name;
                        public int state;
                        public String distance;

                        public String getId() {
                            return id;
                        }

                        public String getDesc() {
                            return desc;
                        }

                        public String getThumbnail() {
                            return thumbnail;
                        }

                        public String getLat() {
                            return lat;
                        }

                        public String getAudio() {
                            return audio;
                        }

                        public String getLon() {
                            return lon;
                        }

                        public String getTime_s() {
                            return time_s;
                        }

                        public String getName() {
                            return name;
                        }

                        public int getState() {
                            return state;
                        }

                        public String getDistance() {
                            return distance;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public void setDesc(String desc) {
                            this.desc = desc;
                        }

                        public void setThumbnail(String thumbnail) {
                            this.thumbnail = thumbnail;
                        }

                        public void setLat(String lat) {
                            this.lat = lat;
                        }

                        public void setAudio(String audio) {
                            this.audio = audio;
                        }

                        public void setLon(String lon) {
                            this.lon = lon;
                        }

                        public void setTime_s(String time_s) {
                            this.time_s = time_s;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setState(int state) {
                            this.state = state;
                        }

                        public void setDistance(String distance) {
                            this.distance = distance;
                        }

                        /**
                         * Storing 0 makes getTime_duration fall back to time_s again. Any non-zero
                         * value, including a negative one, is returned unchanged.
                         */
                        public void setTime_duration(long time_duration) {
                            this.time_duration = time_duration;
                        }

                        public void setTime_position(long time_position) {
                            this.time_position = time_position;
                        }

                        /**
                         * Returns the stored value without conversion or fallback.
                         */
                        public long getTime_position() {
                            return time_position;
                        }

                        // Falls back to time_s (seconds) converted to milliseconds when no duration is set.
                        public long getTime_duration() {
                            // When StringUtil.isEmpty reports time_s as empty, the field itself is
                            // overwritten with "0". After that, getTime_s returns "0" rather than
                            // the original value, and a stop with neither a duration nor a time_s
                            // yields 0.
                            if (StringUtil.isEmpty(time_s)){
                                time_s = "0";
                            }
                            // Only a zero duration triggers the conversion. For example, time_s
                            // "45" gives 45 * 1000 = 45000. Text that Long.parseLong rejects, such
                            // as "1.5" or " 45", throws NumberFormatException, and a value above
                            // Long.MAX_VALUE / 1000 wraps around when multiplied.
                            if (time_duration == 0) {
                                return Long.parseLong(time_s) * 1000;
                            }
                            // A non-zero stored duration wins even when time_s holds a different
                            // value.
                            return time_duration;
                        }
                    }
                }
            }
        }
    }

    /**
     * Has the same four fields as GuideListBean.InfoBean but is a separate class, so instances of
     * one cannot stand in for the other.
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
