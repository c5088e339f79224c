/*
 * Base class for a pull-to-refresh header whose own height, currentHeight, follows the pull while
 * its single child keeps a fixed size and slides down so only its bottom part shows. The
 * constructor converts the subclass's dp sizes to pixels, gets the layout from getHeaderView,
 * passes it to bindHeaderView and wraps it in a FrameLayout. setHeaderViewHeightAndShow clamps a
 * new height, notifies the subclass and re-runs measure and layout.
 */
package com.rallarel.aidiscern.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.DensityUtils;

/**
 * 基础下拉刷新头部View，通过继承它实现刷新头定制
 */
public abstract class AbsPullToRefreshHeaderView extends ViewGroup {

    public final int maxHeight;
    public final int loadingHeight;

    public View childView;
    /**
     * Pixels, kept in 0..maxHeight; it starts at 0, so the header measures with no height until
     * pulled.
     */
    public int currentHeight;

    public AbsPullToRefreshHeaderView(Context context) {
        this(context, null);
    }

    public AbsPullToRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPullToRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(true);

        // These getters run inside the superclass constructor, before subclass field initializers,
        // so overrides must not depend on subclass fields.
        maxHeight = (int) DensityUtils.INSTANCE.dpToPx(getHeaderMaxHeightByDP(), context);
        loadingHeight = (int) DensityUtils.INSTANCE.dpToPx(getHeaderLoadingHeightByDP(), context);

        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight);
        // Pins the subclass layout to the bottom of the taller frame, so it is the part revealed
        // first.
        layoutParams.gravity = Gravity.BOTTOM;
        View headerView = getHeaderView();
        bindHeaderView(headerView);
        frameLayout.addView(headerView, layoutParams);
        addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
    }

    /**
     * 子类实现将{@link #getHeaderView()}获得的头部布局绑定到子类中，以控制头部布局
     *
     * @param headerView 头部布局
     */
    public abstract void bindHeaderView(View headerView);

    /**
     * 获得头部布局
     */
    public abstract View getHeaderView();

    /**
     * 将Height以DP为单位返回,注意，View的大小默认调用时是以PX为单位来计算的，
     * 所有子类中使用到的大小需要手动转化为PX。
     */
    public abstract int getHeaderLoadingHeightByDP();

    /**
     * @return 返回PX 已经自动转换后的 {@link #getHeaderLoadingHeightByDP()}
     */
    public int getHeaderLoadingHeightByPX() {
        return loadingHeight;
    }

    /**
     * 将头部最大布局以DP为单位返回,注意，View的大小默认调用时是以PX为单位来计算的，
     * 所有子类中使用到的大小需要手动转化为PX。
     */
    public abstract int getHeaderMaxHeightByDP();

    /**
     * 头部高度调整
     *
     * @param height 头部的高度
     */
    public void onHeaderHeightChanged(int height) {

    }

    /**
     * 开始刷新
     */
    public abstract void startLoading();

    /**
     * 拉动过程中头部高度改变时调用
     */
    public abstract void onPulling();

    /**
     * 开始下拉时调用
     */
    public abstract void onPullStart();

    /**
     * 头部隐藏动画结束时调用
     */
    public abstract void reset();

    /**
     * @return 在刷新完成后，到复位之间的延时时间，默认为0
     */
    public int getBeforeFinishResetDuration() {
        return 0;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() != 1) {
            return;
        }
        // Bottom aligned with currentHeight: a 450 px child with currentHeight 120 spans -330 to
        // 120, mostly above this view's bounds.
        childView.layout(0, currentHeight - childView.getMeasuredHeight(), childView.getMeasuredWidth(), currentHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() != 1) {
            return;
        }

        if (childView == null) {
            childView = getChildAt(0);
        }
        childView.measure(widthMeasureSpec, heightMeasureSpec);
        // Height comes from currentHeight, not the spec, which lets the header grow and shrink
        // inside the list.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                currentHeight);
    }

    public void setHeaderViewHeightAndShow(int height) {
        // Clamps to 0..maxHeight: -5 becomes 0, and 500 with maxHeight 450 becomes 450.
        currentHeight = height < 0 ? 0 : height;
        currentHeight = currentHeight > maxHeight ? maxHeight : currentHeight;
        onHeaderHeightChanged(currentHeight);
        // The new height takes effect only in the measure and layout pass this schedules.
        requestLayout();
    }
}
