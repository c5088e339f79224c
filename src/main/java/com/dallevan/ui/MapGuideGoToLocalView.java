/*
 * A bottom card for one guide marker that shows its name, distance, detail and audio duration,
 * slides in and out vertically, and serves as the audio play button. Taps are routed by view id:
 * the card area and the bottom bar go to OnItemClickListener, and the audio button goes to the
 * media listener, with the method chosen by status. The host reports player events back through
 * onPrepared, onPlay, onPause, onStop, onCompletion and onNormal, which set status and swap the
 * icon. init should bind a marker before the audio button is tapped, because onClick reads
 * markerBean without a null check.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.dallevan.R;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideMarkerBean;

/**
 * 导览模式前往目的地View
 */
public class MapGuideGoToLocalView extends FrameLayout implements View.OnClickListener {
    public TextView tvTime;
    public TextView tvName;
    public Group group;
    public TextView tvDistance;
    public TextView tvDetail;
    public ImageView funImageView;
    /**
     * Set true in show and false only when the close animation ends, so isShowing still reports
     * true while the card slides out.
     */
    public boolean isShow = false;
    public MapGuideGoToLocalView.OnItemClickListener mOnItemClickListener;
    public OnMapGuideGotoLocalMediaPlayerClickListener onMediaPlayerClickListener;
    public GuideMarkerBean markerBean;
    /**
     * Mirrors the player state that the host reports through the on* callbacks. onClick never
     * changes it; it only reads it to choose which media-listener method a tap on iv_fun calls.
     */
    public int status=NORMAL;
    public static final int NORMAL=0;//正常
    public static final int PLAYING=1;//播放中
    public static final int PAUSE=2;//暂停
    public static final int STOP=3;//停止


    public MapGuideGoToLocalView(Context context) {
        super(context);
        initView();
    }

    public MapGuideGoToLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapGuideGoToLocalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * The inflated layout is attached to this view, and three child ids share the one onClick. The
     * card stays GONE until show is called.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_goto_local, this);
        group = rootView.findViewById(R.id.group);
        tvTime = rootView.findViewById(R.id.tv_time);
        tvName = rootView.findViewById(R.id.tv_name);
        tvDistance = rootView.findViewById(R.id.tv_distance);
        tvDetail = rootView.findViewById(R.id.tv_detail);
        funImageView = rootView.findViewById(R.id.iv_fun);
        rootView.findViewById(R.id.v_click).setOnClickListener(this);
        rootView.findViewById(R.id.iv_fun).setOnClickListener(this);
        rootView.findViewById(R.id.fl_bottom).setOnClickListener(this);
        setVisibility(GONE);
    }

    /**
     * One full turn about the image's own centre every 500 ms, repeated forever (-1 means
     * infinite) at constant speed. It serves as a loading spinner until a player callback clears
     * it with setAnimation(null).
     */
    private Animation rotateAnima() {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(500);//设置动画持续时间
        rotate.setRepeatCount(-1);//设置重复次数
        rotate.setInterpolator(new LinearInterpolator());//不停顿
        return rotate;
    }

    /**
     * Slides the card down by its own measured height over 200 ms; for example, a 300 px card
     * moves from 0 to 300. Visibility becomes GONE only when the slide ends, so the card stays
     * visible during the motion.
     */
    private void setCloseAnimation() {
        float height = getMeasuredHeight();
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, height);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                isShow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Enters from one measured height below its resting place. If the view has never been
     * measured, the height is 0 and the card appears without sliding.
     */
    private void setOpenAnimation() {
        float height = getMeasuredHeight();
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        startAnimation(animation);
    }

    public void close() {
        setCloseAnimation();
    }

    /**
     * 绑定标记点数据
     */
    public void init(GuideMarkerBean item, OnMapGuideGotoLocalMediaPlayerClickListener onMediaPlayerClickListener) {
        // A null item is ignored, and the previous marker and listener stay bound.
        if (item == null) {
            return;
        }
        this.onMediaPlayerClickListener = onMediaPlayerClickListener;
        markerBean = item;
        tvName.setText(item.getName());
        tvDistance.setText(String.format("距您%s", item.getDistance()));
        // The group is shown only for markers that have audio.
        group.setVisibility(item.isHasAudio() ? VISIBLE : GONE);
         // When the detail is empty the method returns here, so the time and icon reset below runs
         // only for markers that have a detail.
         if (StringUtil.isEmpty(item.getDetail())) {
             tvDetail.setVisibility(GONE);
             return;
         }
        tvDetail.setVisibility(VISIBLE);
        tvDetail.setText(item.getDetail());
        //复位
        setTimeRemaining(0);
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
    }

    public boolean isShowing() {
        return isShow;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_bottom:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onGoto(markerBean);
                }
                break;
            case R.id.iv_fun:
                //存在语音时播放
                if (markerBean.isHasAudio()) {
                    if (onMediaPlayerClickListener != null) {
                        // NORMAL asks the host to prepare this marker; PLAYING asks it to pause;
                        // PAUSE and STOP show the spinner and ask it to resume. The status changes
                        // later, when the host calls onPlay, onPause and the like.
                        switch (status){
                            case NORMAL:
                                onMediaPlayerClickListener.onPrepared(markerBean);
                                break;
                            case PLAYING:
                                onMediaPlayerClickListener.onPauseClicked();
                                break;
                            case PAUSE:
                            case STOP:
                                //先显示加载状态，等待播放回调
                                funImageView.setImageResource(R.mipmap.icon_guide_audio_loading);
                                funImageView.startAnimation(rotateAnima());
                                onMediaPlayerClickListener.onPlayClicked();
                                break;
                        }
                    }
                }
                break;
            case R.id.v_click:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(markerBean);
                }
                break;
        }
    }


    /**
     * The host calls this once the audio is prepared. From NORMAL it starts playback at once, so a
     * first tap runs onPrepared(marker), then this method, then onPlayClicked, and status stays
     * NORMAL until onPlay arrives.
     */
    public  void onPrepared() {
        funImageView.setAnimation(null);
        if (status!=PLAYING){
            funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
        }
        if (status==NORMAL&&onMediaPlayerClickListener!=null){
            onMediaPlayerClickListener.onPlayClicked();
        }
    }

    /**
     * Returns to the initial state, so the next tap prepares the audio again instead of resuming
     * it.
     */
    public void onNormal() {
        status=NORMAL;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
    }

    /**
     * Besides setting STOP, this puts the full duration back in tvTime, so a stopped track shows
     * its total length rather than the last remaining time.
     */
    public void onStop() {
        status=STOP;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
        if (markerBean==null){
            return;
        }
        if (StringUtil.isNotEmpty(markerBean.getTimeS(),true)){
            //总时间
              int     seconds = TypeConvertUtil.stringToInt(markerBean.getTimeS());
            tvTime.setText(StringUtil.formatSeconds(seconds));
        }

    }

    /**
     * Shows the pause icon and asks the item listener to open the playing banner.
     */
    public void onPlay() {
        status=PLAYING;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_pause);
        if (mOnItemClickListener!=null){
            mOnItemClickListener.onShowHalf(markerBean);
        }
    }

    public void onPause() {
        status=PAUSE;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
    }

    /**
     * Completion is handled like a stop, so the next tap takes the PAUSE/STOP branch and resumes
     * rather than preparing again.
     */
    public void onCompletion() {

        onStop();
    }

    public void setOnItemClickListener(MapGuideGoToLocalView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * mCurrentPosition is in milliseconds. For example, timeS "125" and position 30500 give 125000
     * − 30500 = 94500 ms, and integer division shows 94 seconds.
     */
    public void setTimeRemaining(long mCurrentPosition) {
        if (markerBean==null){
            return;
        }

        if (StringUtil.isEmpty(markerBean.getTimeS(),true)){
            return;
        }
        //总时间
        long    seconds = Integer.parseInt(markerBean.getTimeS())*1000;
        //剩余时间
        seconds=seconds-mCurrentPosition;
        tvTime.setText(StringUtil.formatSeconds(seconds/1000));
    }

    /**
     * isShow is set before the slide-in starts, so isShowing is true for the whole open animation.
     */
    public void show() {
        isShow = true;
        setVisibility(VISIBLE);
        setOpenAnimation();
    }

    /**
     * Adds a prepare step that receives the marker to play, on top of the base play and pause
     * callbacks.
     */
    public interface OnMapGuideGotoLocalMediaPlayerClickListener extends MapGuideAudioView.OnMediaPlayerClickListener {
        void onPrepared(GuideMarkerBean markerBean);
    }
    public interface OnItemClickListener {
        /*** 点击 */
        void onClick(GuideMarkerBean item);

        void onGoto(GuideMarkerBean item);

        /**
         * 播放时自动打开播放控件
         */
        void onShowHalf(GuideMarkerBean item);

        void onAction(int action);

    }

}
