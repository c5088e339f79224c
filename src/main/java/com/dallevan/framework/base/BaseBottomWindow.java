/*
 * Base for a bottom sheet shown as its own activity. initView picks the panel, plays its slide-in
 * and sets the bottom slide-out as the exit animation. initEvent then makes a tap on the backdrop
 * finish.
 */
package com.dallevan.framework.base;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dallevan.R;

/**
 * 从底部弹出的窗口（Activity 形式，需用透明主题）。布局根为半透明背景，点击背景关闭；
 * 其中 id 为 vBaseBottomWindowRoot 的面板从底部滑入，关闭时整个窗口向下滑出。
 * 子类在 confirmSelection 里 setResult 并 finish。
 */
public abstract class BaseBottomWindow extends BaseActivity {

    public View vBaseBottomWindowRoot;

    /** 确认选择，把结果返回给启动者 */
    public abstract void confirmSelection();

    @Override
    public void initView() {
        exitAnim = R.anim.bottom_push_out;
        vBaseBottomWindowRoot = findView(R.id.vBaseBottomWindowRoot);
        // Without that id the whole root slides in, and initEvent sets up no backdrop close.
        if (vBaseBottomWindowRoot == null) {
            vBaseBottomWindowRoot = view;
        }
        vBaseBottomWindowRoot.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_push_in));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        if (vBaseBottomWindowRoot != view) {
            view.setOnClickListener(v -> finish());
            // A clickable panel takes taps itself, so taps on it do not reach the backdrop's close
            // listener.
            vBaseBottomWindowRoot.setClickable(true);
        }
    }
}
