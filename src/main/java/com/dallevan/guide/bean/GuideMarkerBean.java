/*
 * Plain data holder for one map marker, with public fields mirrored by getter and setter pairs and
 * no logic of its own; being Serializable, an instance can be written whole by Java serialization,
 * for instance into a Bundle.
 */
package com.dallevan.guide.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and older serialized instances stop deserializing.
 */
public class GuideMarkerBean implements Serializable {

    public String uid;
    public String name;
    public String addr;
    /**
     * Primitive coordinates, so an unset marker reads 0.0, not null.
     */
    public double latitude;
    public double longitude;
    public boolean hasAudio;
    public String detail;
    public String url;
    public String audioUrl;
    public String timeS;
    // 1 = a spot commentary (opens the spot page), 0 = the scenic survey.
    public int type;
    /**
     * Held as text, so it is shown as given rather than computed here.
     */
    public String distance;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getTimeS() {
        return timeS;
    }

    public void setTimeS(String timeS) {
        this.timeS = timeS;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
