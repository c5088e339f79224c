/*
 * Wraps one Android MediaPlayer for voice playback, mirroring its state in three public flags and
 * forwarding prepare and completion events to an OnVoiceListener. Callers load audio with playUrl,
 * which resets the player and prepares the source synchronously, then drive it with play, pause,
 * replay and seekTo. The player's callbacks set isPrepared and isCompletion, while the control
 * methods set isPlaying. After stop releases the player the field is null, so every control call
 * does nothing and the time getters return 0.
 */
package com.dallevan.framework.player;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dallevan.framework.util.Log;

import java.io.IOException;

public class VoicePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Within this class, isCompletion and isPrepared become true only in the player callbacks and
     * are cleared by playUrl.
     */
    public boolean isCompletion = false;
    public boolean isPrepared = false;
    public boolean isPlaying = false;
    public MediaPlayer mediaPlayer;
    public OnVoiceListener onVoiceListener;
    public VoicePlayer(OnVoiceListener onVoiceListener){
        this.onVoiceListener = onVoiceListener;
        try {
            this.mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }catch (Exception e){
            e.printStackTrace();
            // If new MediaPlayer() itself throws, the field stays null, just as after stop.
            Log.e("mediaPlayer","error");
        }
    }

    public void play(){
        if(null != mediaPlayer){
            this.isPlaying = true;
            this.mediaPlayer.start();
        }

    }

    public void pause(){
        if(null != mediaPlayer) {
            this.isPlaying = false;
            this.mediaPlayer.pause();
        }
    }

    public void replay(){
        if(null != mediaPlayer) {
            this.isPlaying = true;
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    public void stop(){
        if(null != mediaPlayer) {
            this.isPlaying = false;
            this.mediaPlayer.stop();
            // Native resources are freed; nulling the field makes later calls skip the released
            // player.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    public void seekTo(int millisecond){
        if(null != mediaPlayer) {
            this.mediaPlayer.seekTo(millisecond);
        }
    }

    public void playUrl(String url){
        try{
            // Cleared first so the flags describe only the new source.
            isCompletion = false;
            isPrepared = false;
            if(null == mediaPlayer){
                return;
            }
            // reset returns the player to the idle state so a new data source can be set; any
            // failure below is only printed, leaving both flags false.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
        }catch (IllegalArgumentException | IllegalStateException | IOException e){
            e.printStackTrace();
        }
    }


    public boolean isCompletion(){
        return isCompletion;
    }

    public boolean isPrepared(){
        return isPrepared;
    }
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    // Position in seconds
    public int getCurrentPosition(){
        if(null == mediaPlayer){
            return 0;
        }
        // Integer division truncates, so 2999 ms reports 2 seconds.
        return mediaPlayer.getCurrentPosition()/1000;
    }

    // Duration in seconds
    public int getDuration(){
        if(null == mediaPlayer){
            return 0;
        }
        return mediaPlayer.getDuration()/1000;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isCompletion = true;
        // Playback ended on its own, so isPlaying is cleared here rather than by pause or stop.
        isPlaying = false;
        if(null != onVoiceListener){
            onVoiceListener.onCompletion(mp);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        if(null != onVoiceListener){
            onVoiceListener.onPrepared(mp);
        }
    }
}
