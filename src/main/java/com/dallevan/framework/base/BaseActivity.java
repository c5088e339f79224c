/*
 * Activity base that sets up shared fields in onCreate and setContentView, can pass touches
 * through a gesture detector, and offers helpers for views, titles, toasts, navigation and the
 * status bar. onCreate fills context and intent. setContentView then records the root view and the
 * optional title view, so view and tvBaseTitle stay null until a layout is set. The two-argument
 * setContentView adds detection of horizontal flings along the bottom edge, and dispatchTouchEvent
 * feeds that detector before normal dispatch. Every finish plays exitAnim, which subclasses may
 * change before finishing.
 */
package com.dallevan.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dallevan.R;
import com.dallevan.framework.interfaces.ActivityPresenter;
import com.dallevan.framework.interfaces.OnBottomDragListener;
import com.dallevan.framework.interfaces.OnNavigationStateListener;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;
import com.hjq.toast.ToastUtils;

/**
 * 框架的 Activity 基类。子类在 onCreate 里 setContentView 后依次调用 initView、initData、initEvent。
 * setContentView(layout, listener) 另外监听屏幕底部的左右滑动：从右往左滑回调 onDragBottom(true)，从左往右滑回调 onDragBottom(false)
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityPresenter {

    /**
     * context points at this same activity; it is set in onCreate, so it is null before that.
     */
    public BaseActivity context;
    public Intent intent;
    /** 内容根布局 */
    public View view;
    /** 布局中 id 为 tvBaseTitle 的标题，没有时为 null */
    public TextView tvBaseTitle;
    /** finish 时的退出动画 */
    public int exitAnim = R.anim.right_push_out;

    /**
     * Both stay null unless the two-argument setContentView has run; dispatchTouchEvent checks
     * gestureDetector for that.
     */
    public OnBottomDragListener onBottomDragListener;
    public GestureDetector gestureDetector;

    /**
     * Subclasses must call super first so context and intent are ready before their own setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        intent = getIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The first child of android.R.id.content is the root view just inflated from layoutResID.
        view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        tvBaseTitle = findViewById(R.id.tvBaseTitle);
    }

    public void setContentView(int layoutResID, OnBottomDragListener listener) {
        // The one-argument version runs first, so view and tvBaseTitle are set before the detector
        // exists.
        setContentView(layoutResID);
        onBottomDragListener = listener;
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only if it starts inside the band ScreenUtil.dip2px(context, 100)
                // high at the screen bottom, with at most dip2px(60) of vertical drift. e1 is
                // checked because it can be null when the down event was not seen.
                if (onBottomDragListener == null || e1 == null
                        || e1.getRawY() < ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(context, 100)
                        || Math.abs(e2.getRawY() - e1.getRawY()) > ScreenUtil.dip2px(context, 60)) {
                    return false;
                }
                float distanceX = e2.getRawX() - e1.getRawX();
                // For example, a fling that starts in the bottom band, moves left by more than
                // dip2px(100) and drifts less than dip2px(60) gives a negative distanceX, so
                // onDragBottom(true) is called.
                if (Math.abs(distanceX) < ScreenUtil.dip2px(context, 100)) {
                    return false;
                }
                onBottomDragListener.onDragBottom(distanceX < 0);
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector's result is ignored, so a recognised fling never stops the touch from
            // reaching child views.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // The cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // assigns the result, and an unknown id gives null.
        return (V) findViewById(id);
    }

    /** 找到控件并设置点击监听 */
    public <V extends View> V findViewById(int id, View.OnClickListener listener) {
        // The id must exist in the current layout, because a null view makes setOnClickListener
        // throw.
        V v = findView(id);
        v.setOnClickListener(listener);
        return v;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /** 用 Intent 里的 INTENT_TITLE 设置标题 */
    public void autoSetTitle() {
        // Only useful after setContentView has filled tvBaseTitle; with no title view or an empty
        // INTENT_TITLE extra, the title stays as laid out.
        if (tvBaseTitle != null && StringUtil.isNotEmpty(getIntent().getStringExtra("INTENT_TITLE"), true)) {
            tvBaseTitle.setText(StringUtil.getCurrentString());
        }
    }

    public void showShortToast(String text) {
        ToastUtils.show(text);
    }

    public void toActivity(Intent intent, boolean showAnimation) {
        CommonUtil.toActivity(this, intent, -1, showAnimation);
    }

    /** 监听底部虚拟导航栏的显示状态与高度 */
    public void isNavigationBarExist(Activity activity, OnNavigationStateListener listener) {
        ScreenUtil.isNavigationBarExist(activity, listener);
    }

    /** 沉浸式标题栏需要的高度，即状态栏高度 */
    public int getCompatToolBarHeight() {
        // Looks up the platform dimen by name; if it is missing, the id is 0 and the method
        // returns 0 instead of throwing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** dark 为 true 时状态栏文字和图标为深色 */
    public void setStatusBarFontIconDark(boolean dark) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit and keeps every other system UI flag; the
        // bit has effect only from API 23.
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onReturnClick(View v) {
        // The back control just finishes, which also plays exitAnim.
        finish();
    }

    /**
     * Empty by default; subclasses with a forward control override it.
     */
    @Override
    public void onForwardClick(View v) {
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so exitAnim replaces the default transition; 0 gives the
        // revealed activity no enter animation.
        overridePendingTransition(0, exitAnim);
    }
}
