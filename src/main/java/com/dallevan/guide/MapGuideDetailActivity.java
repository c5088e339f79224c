/*
 * Shows one guide marker's details (cover, name, distance, text) and an audio player backed by a
 * bound MusicService. onCreate reads the marker and flags from the intent, wires the views and
 * binds the service. When the service connects, it either prepares this marker's audio or, when
 * the service already holds the same URL, copies its position and play state into the player view.
 * Playback events arrive over EventBus, registered in onStart and unregistered in onDestroy, and
 * drive the player view. The connection must exist before bindService, and the views must be found
 * before initData and bindAudioListener use them.
 */
package com.dallevan.guide;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;
import com.dallevan.bean.MusicEvent;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideMarkerBean;
import com.dallevan.guide.service.MusicService;
import com.dallevan.ui.MapGuideAudioView;

import app.ui.imageloader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MapGuideDetailActivity extends AppBaseActivity {
    public ImageView coverImage;
    public TextView nameView;
    public TextView distanceView;
    public TextView detailView;
    public MapGuideAudioView audioView;
    public View bottomLayout;
    public GuideMarkerBean marker;

    public boolean insideScenic;
    public MusicService musicService = null;
    public MusicService.LocalBinder serviceBinder;
    public ServiceConnection connection = null;

    @Override
    public int initLayout() {
        return R.layout.activity_map_guide_detail;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().setTitleText("景点详情");
        // The marker may be null. In that case initData returns early and the audio view is
        // hidden, so its play button cannot be clicked.
        marker = (GuideMarkerBean) getIntent().getSerializableExtra("GuideDetail");
        getIntent().getBooleanExtra("isPlaying", false);
        // Gates the route button in initView: walking directions open only when this flag is true.
        insideScenic = getIntent().getBooleanExtra("inside", false);
        createServiceConnection();
        initView();
        initData();
        bindAudioListener();
        if (marker != null && marker.isHasAudio()) {
            // The marker's time string is converted to milliseconds, so "90" gives 90000. The
            // position starts at 0 until the service reports the real one.
            int duration = TypeConvertUtil.stringToInt(marker.getTimeS()) * 1000;
            audioView.showDuration(duration, 0);
        } else {
            audioView.setVisibility(View.GONE);
        }

        // The service is found by its action name and limited to this app's package.
        // BIND_AUTO_CREATE starts it if it is not already running.
        Intent intent = new Intent();
        intent.setAction("MusicService");
        intent.setPackage(getPackageName());
        bindService(intent, connection, BIND_AUTO_CREATE);

    }

    /**
     * Each click is forwarded to the service. The pause and seek handlers check for null because
     * the binding may not be connected yet or may have been lost.
     */
    public final void bindAudioListener() {
        audioView.setOnMediaPlayerClickListener(new MapGuideAudioView.OnMediaPlayerClickListener() {
            @Override
            public void onPlayClicked() {
                startPlayback();
            }

            @Override
            public void onPauseClicked() {
                if (musicService != null) {
                    musicService.pause();
                }
            }

            @Override
            public void onSeekBarChanged(int progress) {
                if (musicService != null) {
                    musicService.seekTo(progress);
                }
            }
        });
    }

    public final void createServiceConnection() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // This cast works only because the service runs in the same process and returns
                // its LocalBinder.
                serviceBinder = (MusicService.LocalBinder) service;
                musicService = serviceBinder.getService();
                // A marker without audio has its player hidden and no audio url: nothing to prepare.
                if (marker == null || !marker.isHasAudio()) return;
                // URLs are compared ignoring case. A different URL means the service holds another
                // track, so it prepares this one, and the prepared event (code 1) later starts
                // playback. The same URL means the track is already loaded, so the view just
                // mirrors its position and play state.
                if (!marker.getAudioUrl().equalsIgnoreCase(musicService.getMusicUrl())) {
                    marker.setType(1);
                    musicService.prepare(marker.getAudioUrl(), marker.getName(), marker.getUid(), marker);
                } else {
                    int duration = TypeConvertUtil.stringToInt(marker.getTimeS()) * 1000;
                    audioView.showDuration(duration, serviceBinder.getCurrentPosition());
                    if (musicService.isPlaying()) {
                        audioView.onPlaying();
                    } else {
                        audioView.onPause();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the reference turns the click handlers and startPlayback into no-ops
                // until the service connects again.
                if (musicService != null) {
                    musicService.stopPlayback();
                    musicService = null;
                }
            }
        };
    }

    /**
     * Does nothing until the service is connected. If the service holds another track, it is
     * prepared and play starts from the prepared event. Otherwise playback resumes after a 1000 ms
     * delay through a Handler on the calling (main) thread's looper.
     */
    public final void startPlayback() {
        if (musicService == null) return;
        if (!marker.getAudioUrl().equalsIgnoreCase(musicService.getMusicUrl())) {
            marker.setType(1);
            musicService.prepare(marker.getAudioUrl(), marker.getName(), marker.getUid(), marker);
        } else {
            new Handler().postDelayed(() -> {
                musicService.play();
            }, 1000);
        }
    }

    public final void initData() {
        if (DisplayUtil.isEmpty(marker)) {
            return;
        }
        ImageLoader.loadImage(this, marker.getUrl(), coverImage);
        nameView.setText(marker.getName());
        distanceView.setText(marker.getDistance());
        // Two leading tabs indent the first line of the description.
        detailView.setText("\t\t".concat(marker.getDetail()));
        detailView.setBackgroundResource(R.color.transparent);
    }


    public final void initView() {
        coverImage = findViewById(R.id.imageView76);
        nameView = findViewById(R.id.textView112);
        distanceView = findViewById(R.id.textView120);
        detailView = findViewById(R.id.textView121);
        bottomLayout = findViewById(R.id.fl_bottom);
        audioView = findViewById(R.id.mapGuideAudioView);
        // Outside the scenic area the tap only shows a toast.
        bottomLayout.setOnClickListener(view -> {
            if (insideScenic) {
                startActivity(MapGuideRouteWalkActivity.newIntent(getActivity(), marker));
            } else {
                ToastUtils.show("景区内才可以使用此功能哦");
            }

        });
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinding here pairs with the bindService call in onCreate.
        unbindService(connection);
        super.onDestroy();
    }


    /**
     * MAIN thread mode runs view updates on the UI thread. Codes are 1 prepared (show duration and
     * position, then start playing), 3 playing, 4 paused, 2 completed and 5 progress. Any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        switch (event.getCode()) {
            case 1:
                if (audioView != null) {
                    audioView.onPrepared(event.getDuration(), event.getCurrentPosition());
                    musicService.play();
                }
                break;
            case 3:
                if (audioView != null) {
                    audioView.onPlaying();
                }
                break;
            case 4:
                if (audioView != null){
                    audioView.onPause();
                }
                break;
            case 2:
                if (audioView != null) {
                    audioView.onCompletion();
                }
                break;
            case 5:
                if (audioView != null) {
                    audioView.setMusicProgress(event.getCurrentPosition(), event.getDuration());
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard stops a second registration when onStart runs again after onStop. Since
        // unregistering happens only in onDestroy, events still arrive while the screen is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Refreshes the play button on return when the service is already playing.
        if (musicService != null && musicService.isPlaying()){
            audioView.onPlaying();
        }
    }
}
