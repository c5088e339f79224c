/*
 * Shows a looping loading drawable and keeps it running only while the view is both attached and
 * visible. The constructor builds the drawable, hands it the context and sets it as the image. The
 * attach, detach and visibility callbacks then start or stop it, so the animation does not run off
 * screen.
 */
package com.dallevan.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dallevan.framework.config.EasyLoadingType;

import app.ui.LoadingDrawable;

/**
 * 加载动画控件（单圆圈动画），可见时播放，隐藏或离开窗口时停止
 */
public class EasyLoadingView extends AppCompatImageView {

    public LoadingDrawable loadingDrawable;

    public EasyLoadingView(Context context) {
        this(context, null);
    }

    public EasyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingDrawable = new LoadingDrawable(EasyLoadingType.SINGLE_CIRCLE.newInstance());
        loadingDrawable.attachContext(context);
        setImageDrawable(loadingDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached while hidden stays stopped until onVisibilityChanged reports it visible.
        if (getVisibility() == VISIBLE) {
            loadingDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        loadingDrawable.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Guards against calls that arrive before the constructor has assigned the drawable.
        if (loadingDrawable == null) {
            return;
        }
        if (visibility == VISIBLE && isAttachedToWindow()) {
            loadingDrawable.start();
        } else {
            loadingDrawable.stop();
        }
    }
}
