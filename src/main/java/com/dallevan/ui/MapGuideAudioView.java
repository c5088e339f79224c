/*
 * Audio player bar for a guide point, with a play/pause button, a seek bar whose values are
 * milliseconds, and an elapsed/total time label. The view plays no audio itself. Button taps and
 * seek releases go to an OnMediaPlayerClickListener. The player reports back through onPrepared,
 * setMusicProgress and the onPlaying, onPause, onPlayerStop, onPlayerNormal and onCompletion
 * calls. The status field holds the last state reported and decides what the next tap asks for.
 * The view fades in when built.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideMarkerBean;

/**
 * 音频播放
 */
public class MapGuideAudioView extends FrameLayout implements View.OnClickListener {

    /**
     * Player states kept in status; NORMAL is the starting value.
     */
    public static final int NORMAL = 0;
    public static final int PLAYING = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;

    public ImageView funImageView;
    public TextView tvTime;
    public SeekBar mSeekBar;
    public int status = NORMAL;
    public int duration = 0;
    public OnMediaPlayerClickListener onMediaPlayerClickListener;
    /**
     * True while the user drags the seek bar, so progress updates from the player do not move the
     * thumb under the finger.
     */
    public boolean isSeekBarChanging;

    public MapGuideAudioView(Context context) {
        super(context);
        initView();
    }

    public MapGuideAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapGuideAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_audio_explain, this);

        tvTime = rootView.findViewById(R.id.textView118);
        mSeekBar = rootView.findViewById(R.id.seek_bar);

        funImageView = rootView.findViewById(R.id.iv_fun);
        funImageView.setOnClickListener(this);

        openAnimation();

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for programmatic setProgress alike, so the label
                // follows the thumb either way. Dividing by 1000 turns milliseconds into whole
                // seconds: 125400 becomes 125.
                String max = StringUtil.formatSeconds(seekBar.getMax() / 1000);
                String current = StringUtil.formatSeconds(progress / 1000);
                tvTime.setText(String.format("%s / %s", current, max));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the drop point in milliseconds only for a drag that started on this bar,
                // then lets progress updates resume.
                if (!isSeekBarChanging) return;
                onMediaPlayerClickListener.onSeekBarChanged(seekBar.getProgress());
                isSeekBarChanging = false;
            }
        });
    }

    private void openAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Fades from transparent to opaque over 400 ms.
        alphaAnimation.setInterpolator(new OvershootInterpolator(0.8f));
        alphaAnimation.setDuration(400);
        startAnimation(alphaAnimation);
    }

    //  创建一个旋转的动画
    private Animation rotateAnima() {
        // One full turn about the view's centre every 500 ms, repeating until cleared; it serves
        // as the loading spinner.
        Animation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fun) {
            // 只有当播放按钮监听为非空的时候再启用
            if (onMediaPlayerClickListener != null) {
                // From any non-playing state the button shows a spinning loading icon until the
                // player reports a state through one of the on... methods, which stop the spin and
                // set the matching icon. While playing, a tap only forwards a pause request and
                // leaves the icon for onPause to change.
                if (status == NORMAL || status == PAUSE || status == STOP) {
                    funImageView.setImageResource(R.mipmap.icon_guide_audio_loading);
                    funImageView.startAnimation(rotateAnima());
                    onMediaPlayerClickListener.onPlayClicked();
                } else if (status == PLAYING) {
                    onMediaPlayerClickListener.onPauseClicked();
                }

            }
        }
    }

    public void init(GuideMarkerBean mGuideMarkerBean) {

    }


    /**
     * Shows the length and position. If the status is still NORMAL, meaning no play, pause or stop
     * has been reported, it asks the listener to pause.
     */
    public void onPrepared(int totalTime, long currentTime) {
        showDuration(totalTime, currentTime);
        // 当播放的状态被设定为正常的时候，设定为停止播放状态
        if (status == NORMAL) {
            if (onMediaPlayerClickListener != null) onMediaPlayerClickListener.onPauseClicked();
        }
    }

    /**
     * Sets max before progress, so a position beyond the old max is not clamped.
     */
    public void showDuration(int totalTime, long currentTime) {
        String max = StringUtil.formatSeconds(totalTime / 1000);
        String current = StringUtil.formatSeconds(currentTime / 1000);
        tvTime.setText(String.format("%s/%s",current, max));
        mSeekBar.setMax(totalTime);
        mSeekBar.setProgress(TypeConvertUtil.longToInt(currentTime));
    }

    public void setMusicProgress(long currentDuration, long totalDuration) {
        // Skipped while the user is dragging.
        if (isSeekBarChanging) return;
        if (mSeekBar != null) {
            mSeekBar.setProgress((int) currentDuration);
            mSeekBar.setMax((int) totalDuration);
            try {
                String max = StringUtil.formatSeconds(totalDuration / 1000);
                String current = StringUtil.formatSeconds(currentDuration / 1000);
                tvTime.setText(String.format("%s/%s", current, max));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //  相关的播放停止设定触发
    public void onPlayerStop() {
        // Each state call stores the state that the next button tap acts on and replaces the
        // spinner with the matching icon: pause while playing, play otherwise.
        status = STOP;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
    }

    public void onPlaying() {
        status = PLAYING;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_pause);
    }

    public void onPause() {
        status = PAUSE;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
    }

    public void onPlayerNormal() {
        status = NORMAL;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
    }

    /**
     * Resetting to 0 also runs onProgressChanged, so the label goes back to zero elapsed.
     */
    public void onCompletion() {
        onPlayerStop();
        mSeekBar.setProgress(0);
    }


    //  设定点击监听接口
    public interface OnMediaPlayerClickListener {
        void onPlayClicked();

        void onPauseClicked();

        void onSeekBarChanged(int position);
    }

    /**
     * Changes only the state; the button icon stays as it is.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setOnMediaPlayerClickListener(OnMediaPlayerClickListener onMediaPlayerClickListener) {
        this.onMediaPlayerClickListener = onMediaPlayerClickListener;
    }

}
