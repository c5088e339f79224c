/*
 * Shows one route stop (point of interest) with its name, 1-based number, remaining audio time,
 * description and distance, plus an audio button whose icon follows a small play state machine.
 * bingData fills the views from a PoiBean and applies the bean's saved state through showState.
 * The public state methods (onPlay, onPause, onPrepared, onCompletion, onPlayerNormal,
 * onPlayerStop) are also called from outside as playback changes, and they write the shared status
 * field. onClick reads status to pick which OnItemClickListener callback to fire. bingData must
 * run before clicks so that mCurrentPoiBean and position are set.
 */
package com.dallevan.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.dallevan.R;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.guide.bean.GuideDetailBean;

import com.bumptech.glide.Glide;

public class MapRouteStartView extends FrameLayout implements View.OnClickListener  {

    public Group group;
    public TextView tvTime;
    public TextView tvName;
    public TextView tvNumber;
    public TextView tvDistance;

    public TextView tvDetail;
    public ImageView funImageView;
    public int position;
    public TextView detailEmty;

    /**
     * Set by bingData; stays null until the first non-null bind, so click callbacks fired before
     * that receive null.
     */
    public GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean mCurrentPoiBean;


    /**
     * Play states; showState maps each value read from the bean's state onto the matching handler
     * method.
     */
    public static final int NORMAL = 0;
    public static final int PLAYING = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;
    public static final int PRE = 4;

    /**
     * Only onPause, onPlay, onPlayerNormal and onPlayerStop write this; onClick reads it to decide
     * what a tap on the audio button means.
     */
    public int status = NORMAL;

    public MapRouteStartView(Context context) {
        super(context);
        initView();
    }

    public MapRouteStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapRouteStartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout's views directly to this FrameLayout.
     * The click area, the audio button and the bottom bar all route to onClick, which tells them
     * apart by view id.
     */
    private void initView() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_poi_detail, this);
        group = itemView.findViewById(R.id.group);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvName = itemView.findViewById(R.id.tv_name);
        detailEmty = itemView.findViewById(R.id.tv_detail_emty);
        tvNumber = itemView.findViewById(R.id.imageView82);
        tvDistance = itemView.findViewById(R.id.tv_distance);
        tvDetail = itemView.findViewById(R.id.tv_detail);
        funImageView = itemView.findViewById(R.id.iv_fun);
        View view = itemView.findViewById(R.id.v_click);
        view.setOnClickListener(this);
        itemView.findViewById(R.id.iv_fun).setOnClickListener(this);
        itemView.findViewById(R.id.fl_bottom).setOnClickListener(this);
    }


    /**
     * A new animation is built on each call. It spins the icon about its own centre once every 500
     * ms at a steady speed and repeats forever, so it keeps turning until a state method clears it
     * with setAnimation(null).
     */
    private Animation rotateAnima() {
        Animation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    /**
     * Values outside the five constants match no case, so the icon and status are left as they
     * were. PRE runs onPrepared, which changes the icon but not status.
     */
    private void showState (int state) {
        switch (state) {
            case NORMAL:
               onPlayerNormal();
                break;
            case PLAYING:
                onPlay();
                break;
            case PAUSE:
               onPause();
                break;
            case STOP:
                onCompletion();
                break;
            case PRE:
                onPrepared();
                break;

        }
    }


    /**
     * A null bean returns at once and leaves the previous contents on screen. position is
     * zero-based, so position 0 is shown as "1".
     */
    public void bingData(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean bean, int position) {
         if (bean == null) {
             return;
         }
         this.position = position;
         mCurrentPoiBean = bean;
         tvName.setText(bean.getName());
         tvName.setBackgroundResource(R.color.transparent);
         tvNumber.setText(TypeConvertUtil.intToString(position + 1));
         // The audio controls are hidden when the stop has no audio.
         group.setVisibility(TextUtils.isEmpty(bean.getAudio()) ? GONE : VISIBLE);
         // With no description, a placeholder view replaces the text view.
         if (TextUtils.isEmpty(bean.getDesc())) {
           detailEmty.setVisibility(VISIBLE);
           tvDetail.setVisibility(GONE);
         } else {
             detailEmty.setVisibility(GONE);
             tvDetail.setVisibility(VISIBLE);
             tvDetail.setText(bean.getDesc());
             tvDetail.setBackgroundResource(R.color.transparent);
         }

        // remaining play time in milliseconds
        long distance = bean.getTime_duration() - bean.getTime_position();

        // Integer division drops the leftover milliseconds. For example, a duration of 90500 and a
        // position of 30000 give 60500 ms, which becomes 60 seconds.
        tvTime.setText(StringUtil.formatSeconds(distance / 1000));

        // Restores the saved playback state, so a rebound view shows the correct icon and status.
        showState(bean.getState());

        // The distance text is set only when both coordinates are present. Otherwise tvDistance
        // keeps whatever text it had before.
        if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLon()) ) {
            tvDistance.setText("距您" + bean.getDistance());
            tvDistance.setBackgroundResource(R.color.transparent);
        }
    }

    public OnItemClickListener mOnItemClickListener;

  @Override
    public void onClick(View view) {
     switch (view.getId()) {
         case R.id.v_click:
             if (mOnItemClickListener != null) {
                 mOnItemClickListener.onClick(mCurrentPoiBean);
             }
             break;
         case R.id.iv_fun:
             if (mOnItemClickListener == null) {
                 return;
             }
             // In NORMAL, the icon switches to a spinning loading image and the listener is asked
             // to prepare. STOP and PAUSE resume, and PLAYING pauses. PRE has no case here, so
             // only onAction fires.
             switch (status) {
                 case NORMAL:
                     funImageView.setImageResource(R.mipmap.icon_guide_audio_loading);
                     funImageView.startAnimation(rotateAnima());
                     mOnItemClickListener.onPrepare(position, mCurrentPoiBean);
                     break;
                 case STOP:
                 case PAUSE:
                     mOnItemClickListener.onPlayClicked(position);
                     break;
                 case PLAYING:
                     mOnItemClickListener.onPauseClicked(position);
                     break;
             }
             // Passes the status as it stood at the moment of the tap, because nothing above
             // changes status.
             mOnItemClickListener.onAction(status);
             break;
         case R.id.fl_bottom:
             if (mOnItemClickListener != null) {
                 mOnItemClickListener.onGoto(mCurrentPoiBean);
             }
             break;
     }
    }

    public interface OnItemClickListener {
        void onClick(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean bean);
        void onPlayClicked(int position);
        void onPrepare(int position, GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean bean);
        void onPauseClicked(int position);
        void onGoto(GuideDetailBean.DetailBean.WisdomInfoBean.BaseInfoBean.RouteBean.PoiBean bean);
        void onAction(int type);

    }

    /**
     * Stops the loading spin and shows the play icon unless already playing. status is left
     * unchanged, so the NORMAL check below still sees the value from before preparation.
     */
    public void onPrepared() {
        funImageView.setAnimation(null);

        if (status != PLAYING){
            Glide.with(this).load(R.mipmap.icon_guide_audio_play).into(funImageView);
        }
        if (status == NORMAL && mOnItemClickListener != null) {
            mOnItemClickListener.onPauseClicked(position);
        }
    }


    public void onPause() {
        status = PAUSE;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
    }

    /**
     * Completion is handled the same way as a stop.
     */
    public void onCompletion() {
        onPlayerStop();
    }

    public void onPlay() {
        status = PLAYING;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_pause);
    }


    public void onPlayerNormal() {
        status = NORMAL;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
    }

    /**
     * Resets the bean's saved position to 0, so the next bingData computes duration minus 0 and
     * shows the full length. When time_s is non-empty, it is shown right away as whole seconds.
     */
    public void onPlayerStop() {
        status = STOP;
        funImageView.setAnimation(null);
        funImageView.setImageResource(R.mipmap.icon_guide_audio_play);
        if (mCurrentPoiBean == null) {
            return;
        }

        mCurrentPoiBean.setTime_position(0);
        if (StringUtil.isNotEmpty(mCurrentPoiBean.getTime_s(), true)) {
            int seconds = TypeConvertUtil.stringToInt(mCurrentPoiBean.getTime_s());
            tvTime.setText(StringUtil.formatSeconds(seconds));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
