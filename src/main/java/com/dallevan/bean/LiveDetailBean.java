/*
 * Read-only holder for one live item's detail; it has no setters, so fields change only through
 * direct writes.
 */
package com.dallevan.bean;

public class LiveDetailBean {

    public String id;
    public String name;
    public String title;
    public String intro;
    public String caption;
    public String coverUrl;
    /**
     * playUrl, videoUrl and audioUrl are separate strings, and any of them may be null when not
     * set.
     */
    public String playUrl;
    public String videoUrl;
    public String audioUrl;
    /**
     * likes and likeCount are separate ints with separate getters, and nothing here ties one to
     * the other, so a caller must choose which one to show.
     */
    public int likes;
    public int likeCount;
    public int clicks;
    public int audience;
    // 1 = live now.
    public int liveStatus;
    /**
     * A String, so a caller must parse it before comparing it or formatting it as a number.
     */
    public String scoreAvg;
    /**
     * An int link to a scenic record; it is 0 when not supplied.
     */
    public int scenicId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getCaption() {
        return caption;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getLikes() {
        return likes;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getClicks() {
        return clicks;
    }

    public int getAudience() {
        return audience;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getScoreAvg() {
        return scoreAvg;
    }

    public int getScenicId() {
        return scenicId;
    }
}
