// Stand-in for the ExoPlayerVideo library (not available here): a player with no decoder. It keeps
// its source, play/pause state, position (time spent playing) and release, handles back in full
// screen, and tells the app's VideoInfoListeners when playback starts or stops.
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only isPlaying and onPlayStart ever reach the listeners here; with no media loaded,
 * onLoadingChanged, onPlayerError and onPlayEnd are never called, whereas a player backed by
 * ExoPlayer reports loading, playback errors and the end of the media.
 */
public class ExoUserPlayer {
    private final Context context;
    private final List<VideoInfoListener> listeners = new ArrayList<>();
    private View.OnClickListener playClickListener;
    private String playUri;
    private Object tag;
    private boolean playing, pausedByHost, released, fullScreen;
    private long position, playingSince;

    public ExoUserPlayer(Context context, VideoPlayerView view) {
        this.context = context;
        view.setOnPlayClick(v -> {
            if (playClickListener != null) playClickListener.onClick(v);
            else startPlayer();
        });
    }

    public void setPlayUri(String uri) {
        playUri = uri;
        position = 0;
        playingSince = SystemClock.uptimeMillis();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void addVideoInfoListener(VideoInfoListener listener) {
        listeners.add(listener);
    }

    public void setOnPlayClickListener(View.OnClickListener listener) {
        playClickListener = listener;
    }

    public void startPlayer() {
        if (playUri == null || playing) return;
        released = false;
        VideoPlayerManager.getInstance().setCurrent(this);
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        for (VideoInfoListener l : new ArrayList<>(listeners)) {
            l.isPlaying(true);
            l.onPlayStart(position);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        // Position is just time spent playing, with no media length behind it, so it keeps growing
        // past any duration; a real player stops at the end of the media.
        return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        for (VideoInfoListener l : new ArrayList<>(listeners)) l.isPlaying(false);
    }

    public void onPause() {
        pausedByHost = playing;
        pause();
    }

    public void onResume() {
        if (pausedByHost && !released) startPlayer();
        pausedByHost = false;
    }

    public void onDestroy() {
        pause();
        released = true;
        VideoPlayerManager.getInstance().forget(this);
    }

    public void onConfigurationChanged(Configuration config) {
        fullScreen = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** False when the press only left full screen; true when the screen may handle it. */
    public boolean onBackPressed() {
        if (!fullScreen) return true;
        fullScreen = false;
        if (context instanceof Activity) ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return false;
    }
}
