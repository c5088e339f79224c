/*
 * Bound service that plays one narration stream at a time through a static MediaPlayer and reports
 * its state as MusicEvent posts on EventBus. A client binds, gets the service from LocalBinder and
 * calls prepare with a URL. onPrepared then posts code 1, and play starts playback, posts code 3
 * and starts a one-second timer that posts code 5 progress. pause posts code 4, and the natural
 * end posts code 2 through onCompletion. stopPlayback and onDestroy stop the timer and zero the
 * stored position.
 */
package com.dallevan.guide.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.dallevan.bean.MusicEvent;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideMarkerBean;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    public final IBinder binder = new LocalBinder();
    /**
     * Static, so every instance of the service shares this one player, created when the class
     * loads and again after each release.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public String musicName;
    public String musicUrl;
    public String musicId;

    public GuideMarkerBean guideMarker; //当前播放的讲解点

    /**
     * Last position in ms as stored by a timer tick or by pause, not read live from the player;
     * the timer thread also writes it.
     */
    public int currentPosition = 0;//播放进度
    /**
     * Set only in onPrepared; until then it is 0, and the timer posts no progress.
     */
    public int duration = 0;


    public Timer timer;


    public MusicService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            this.currentPosition = 0;
            stopTimer();
            mediaPlayer.reset();
            mediaPlayer.release();
            // A fresh player replaces the released one, so the static field never holds a released
            // instance for a later service.
            mediaPlayer = new MediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        this.currentPosition = 0;
        // Calling prepare with empty strings and a null marker clears id, name and url but keeps
        // guideMarker, so the event built below carries the empty values.
        prepare("", "","",null);
        stopTimer();
        arg0.reset();
        MusicEvent event = new MusicEvent(this.musicId, this.musicName, this.musicUrl);
        event.setCode(2);
        EventBus.getDefault().post(event);

    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        duration = arg0.getDuration();
        MusicEvent event = new MusicEvent(this.musicId, this.musicName, this.musicUrl);
        event.setCode(1);
        event.setDuration(duration);
        event.setCurrentPosition(arg0.getCurrentPosition());
        EventBus.getDefault().post(event);
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }

        public int getCurrentPosition() {
            // Returns the stored value, which lags the player by up to one timer period while it
            // plays.
            return currentPosition;
        }

        public String getMusicId() {
            return musicId;
        }

        public String getMusicName() {
            return musicName;
        }

        public GuideMarkerBean getGuideMarker() {
            return guideMarker;
        }

    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            stopTimer();
            mediaPlayer.pause();
            // The timer is stopped first, so this read after pausing is the value the binder
            // returns afterwards.
            currentPosition = mediaPlayer.getCurrentPosition();

            MusicEvent event = new MusicEvent(musicId, musicName, musicUrl);
            event.setCode(4);
            EventBus.getDefault().post(event);
        }
    }

    public void play() {

        // When already playing, this returns without restarting the timer or posting another code
        // 3 event.
        if (mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();

        MusicEvent event = new MusicEvent(musicId, musicName, musicUrl);
        event.setCode(3);
        event.setDuration(mediaPlayer.getDuration());
        event.setCurrentPosition(mediaPlayer.getCurrentPosition());
        EventBus.getDefault().post(event);

        startProgressTimer();
    }

    public void stopPlayback() {
        try{
            if (mediaPlayer != null) {
                // The player is stopped but not reset, so its data source stays set until the next
                // prepare.
                currentPosition = 0;
                stopTimer();
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();

                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    public void prepare( String musicUrl,String musicName,String musicId,GuideMarkerBean guideMarker) {
        try{
            if (mediaPlayer != null) {
                this.musicId = musicId;
                this.musicName = musicName;
                this.musicUrl = musicUrl;
                if(guideMarker !=null){
                    // A null marker keeps the previous one, while id, name and url are always
                    // overwritten.
                    this.guideMarker = guideMarker;
                }

                try{
                    if (mediaPlayer != null && mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
                // reset returns the player to the idle state that setDataSource requires, whatever
                // state the previous track left it in.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(musicUrl);
                mediaPlayer.prepareAsync();

                // Listeners are set on each call, pointing the static player at this service
                // instance.
                mediaPlayer.setOnPreparedListener(MusicService.this);
                mediaPlayer.setOnCompletionListener(MusicService.this);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, such as setDataSource rejecting the URL, zeroes the position and stops
            // the timer without posting an event.
            currentPosition =0;
            stopTimer();
        }

    }

    public void setLooping(boolean looping) {
        try{
            mediaPlayer.setLooping(looping);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 开始计时，计时间隔为1000ms,回传进度
     */
    public final void startProgressTimer() {
        // Cancelling first keeps at most one timer alive.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                currentPosition = mediaPlayer.getCurrentPosition();
                Log.d("MusicPosition:::->",TypeConvertUtil.intToString(currentPosition).concat(":"+duration) );
                // The tick runs at once and then every 1000 ms on the Timer thread. For example,
                // position 61000 with duration 180000 posts code 5, while a position that has
                // reached the duration, or a duration of 0, posts nothing.
                if(currentPosition < duration){
                    MusicEvent event = new MusicEvent(musicId,musicName,musicUrl );
                    event.setCode(5);
                    event.setCurrentPosition(mediaPlayer.getCurrentPosition());
                    event.setDuration(mediaPlayer.getDuration());
                    EventBus.getDefault().post(event);
                }

            }
        }, 0, 1000);
    }



    /**
     * 停止计时
     */
    public void stopTimer() {
        if (timer != null) {
            // timer is not set to null, so a second call only cancels an already cancelled Timer,
            // which has no effect.
            timer.cancel();
        }
    }


}
