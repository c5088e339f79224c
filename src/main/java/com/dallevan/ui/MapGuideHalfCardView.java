/*
 * A top banner that shows the name of the audio now playing, with a play/pause toggle and a close
 * button. It slides down from 40 dp above its place to open and slides back up to close. The
 * status field tracks the toggle: a tap flips it locally, and the host sets it together with the
 * icon through switchOperationToPlay and switchOperationToPause. mCloseAnimation records the close
 * in progress, so that a banner shown again mid-close is not hidden by the stale close's end
 * callback.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;

/**
 * 导览模式正在播放提示条View
 */
public class MapGuideHalfCardView extends FrameLayout implements View.OnClickListener {
    public TextView tvName;
    public boolean isShow = false;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Starts at PAUSE, so the first tap on the operation button reports onPlay.
     */
    public int status = PAUSE;
    public static final int START = 1;
    public static final int PAUSE = 2;
    public ImageView imageView;
    /**
     * The close animation now running, or null. show clears it so that a pending close end does
     * nothing.
     */
    private Animation mCloseAnimation;

    public MapGuideHalfCardView(Context context) {
        super(context);
        initView();
    }

    public MapGuideHalfCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapGuideHalfCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_half_card, this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        tvName = rootView.findViewById(R.id.textView4);
        imageView = rootView.findViewById(R.id.iv_operation);
        imageView.setOnClickListener(this);
        rootView.findViewById(R.id.layout).setOnClickListener(this);
        setVisibility(GONE);
    }

    private void setCloseAnimation() {
        // Moves up by 40 dp over 400 ms; for example, at density 2 that is −80 px.
        float height = -ScreenUtil.dip2px(getContext(), 40);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, height);
        mCloseAnimation = animation;
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(400);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If show ran during the slide-out, or a newer close replaced this one, this stale
                // end must not hide the banner.
                if (animation != mCloseAnimation) {
                    return;
                }
                mCloseAnimation = null;
                setVisibility(GONE);
                isShow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setOpenAnimation() {
        // Enters from 40 dp above its resting place.
        float height = -ScreenUtil.dip2px(getContext(), 40);
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(400);
        startAnimation(animation);
    }

    public void close() {
        setCloseAnimation();
    }

    public boolean isShowing() {
        return isShow;
    }

    /**
     * An empty name closes the banner if it is shown. Otherwise the text is updated, and the open
     * animation replays only when the banner is hidden or closing; an already open banner just
     * gets the new text.
     */
    public void showPlayName(String name) {
        if (StringUtil.isEmpty(name)) {
            if (isShow) {
                close();
            }
        } else {
            tvName.setText(String.format("正在播放%s", name));
            if (!isShow || mCloseAnimation != null)
                show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick();
                }
                break;
            case R.id.iv_operation:
                // The status flips before the callback, but the icon does not change here; it
                // changes only when the host calls switchOperationToPlay or
                // switchOperationToPause.
                if (status == START) {
                    status = PAUSE;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPause();
                    }
                } else {
                    status = START;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPlay();
                    }
                }
                break;
            // The listener is told before the slide-out begins. The status is reset to PAUSE so
            // that a reopened banner's first tap asks to play.
            case R.id.iv_close:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClose();
                }
                close();
                status = PAUSE;
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void show() {
        // Clearing this first makes any close still animating ignore its end, so it cannot set the
        // banner back to GONE.
        mCloseAnimation = null;
        setVisibility(VISIBLE);
        isShow = true;
        setOpenAnimation();
    }


    public interface OnItemClickListener {
        /*** 点击 */
        void onClick();


        void onPlay();

        void onPause();

        void onClose();

    }

    public void switchOperationToPlay() {
        status = START;
        imageView.setImageResource(R.mipmap.audio_top_tips_pause);
    }

    public void switchOperationToPause() {
        status = PAUSE;
        imageView.setImageResource(R.mipmap.audio_top_tips_play);
    }

    public void onHalfPause() {
        switchOperationToPause();
    }

    public void onHalfPlay() {
        switchOperationToPlay();
    }
}
