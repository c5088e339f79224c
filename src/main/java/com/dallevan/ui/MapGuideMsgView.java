/*
 * A message popup whose only control is a close button. show makes it visible, then fades and
 * scales it in with a slight overshoot. close fades and shrinks it and sets it to GONE when the
 * animation ends. isShowing reads visibility, so it stays true until the close animation has
 * finished.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.dallevan.R;

/**
 * 导览消息弹窗View
 */
public class MapGuideMsgView extends FrameLayout implements View.OnClickListener {

    public MapGuideMsgView(Context context) {
        super(context);
        initView();
    }

    public MapGuideMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapGuideMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // In the layout editor nothing is inflated and visibility is left unchanged, so the
        // preview shows an empty, visible container.
        if (isInEditMode()) {
            return;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_guide_msg_pop, this);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                close();
                break;
            default:
                break;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        setOpenAnimation();
    }



    private void setCloseAnimation() {
        //将AlphaAnimation和ScaleAnimation合并为AnimationSet
        AnimationSet closeSet = new AnimationSet(true);
        AlphaAnimation alphaA = new AlphaAnimation(1, 0);
        ScaleAnimation scaleA = new ScaleAnimation(1, 0, 1, 0);
        closeSet.addAnimation(alphaA);
        closeSet.addAnimation(scaleA);
        closeSet.setInterpolator(new AccelerateDecelerateInterpolator());
        closeSet.setDuration(400);
        startAnimation(closeSet);
        closeSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
             }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility goes to GONE only after the fade and shrink finish, so the motion
                // stays visible.
                setVisibility(GONE);
            }
        });
    }

    private void setOpenAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // An overshoot tension of 0.9 makes the scale and alpha go slightly past 1 before
        // settling, for a small bounce as the popup opens.
        animationSet.setInterpolator(new OvershootInterpolator(0.9f));
        animationSet.setDuration(400);
        startAnimation(animationSet);

    }

    public boolean isShowing() {
        // Visibility drives this result, so it is true during the close animation and false only
        // after its end callback runs.
        return getVisibility() == VISIBLE;
    }

    public void close() {
        setCloseAnimation();
    }

}
