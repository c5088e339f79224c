/*
 * Carries one change in player state: the track (id, name, audioUrl), a state code, and for timing
 * events the duration and current position.
 */
package com.dallevan.bean;

/**
 * Player state posted by MusicService: 1 prepared, 2 completed, 3 started, 4 paused, 5 progress tick.
 */
public class MusicEvent {

    public String id;
    public String name;
    public String audioUrl;
    public int code;
    public int duration;
    public int currentPosition;

    /**
     * The constructor sets only the track fields. code, duration and currentPosition stay 0 until
     * their setters run, and a code of 0 matches none of the listed states.
     */
    public MusicEvent(String id, String name, String audioUrl) {
        this.id = id;
        this.name = name;
        this.audioUrl = audioUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
