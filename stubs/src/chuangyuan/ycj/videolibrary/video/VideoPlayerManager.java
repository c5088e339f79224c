// Stand-in for the ExoPlayerVideo library (not available here): makes players and keeps the one
// playing, so screens can pass their lifecycle and back presses to it. One video plays at a time.
package chuangyuan.ycj.videolibrary.video;

import android.content.res.Configuration;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class VideoPlayerManager {
    private static final VideoPlayerManager instance = new VideoPlayerManager();
    private ExoUserPlayer current;

    public static VideoPlayerManager getInstance() {
        return instance;
    }

    void setCurrent(ExoUserPlayer player) {
        if (current != null && current != player) current.pause();
        current = player;
    }

    void forget(ExoUserPlayer player) {
        if (current == player) current = null;
    }

    public boolean onBackPressed() {
        return current == null || current.onBackPressed();
    }

    public void onResume() {
        if (current != null) current.onResume();
    }

    public void onPause(boolean isReset) {
        if (current != null) current.onPause();
    }

    public void onStop() {
        if (current != null) current.pause();
    }

    public void onConfigurationChanged(Configuration config) {
        if (current != null) current.onConfigurationChanged(config);
    }

    public void onDestroy() {
        releaseVideoPlayer();
    }

    public void releaseVideoPlayer() {
        if (current != null) current.onDestroy();
    }

    public static class Builder {
        private final VideoPlayerView view;

        public Builder(int type, VideoPlayerView view) {
            this.view = view;
        }

        public ExoUserPlayer create() {
            return new ExoUserPlayer(view.getContext(), view);
        }
    }
}
