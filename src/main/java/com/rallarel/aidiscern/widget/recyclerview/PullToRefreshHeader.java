/*
 * Concrete header that inflates a layout holding a Lottie animation, with a 100 dp refresh height
 * and a 150 dp maximum. bindHeaderView keeps the root and animation views; startLoading plays the
 * animation, reset cancels it, and the pull hooks do nothing.
 */
package com.rallarel.aidiscern.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.common.core.LayoutIds;
import app.bootstrap.ResourceIds;

/**
 * 下拉刷新头布局View，继承{@link AbsPullToRefreshHeaderView}进行头布局定制
 */
public class PullToRefreshHeader extends AbsPullToRefreshHeaderView {

    public View rootView;
    public LottieAnimationView animationView;

    public PullToRefreshHeader(Context context) {
        super(context);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindHeaderView(View headerView) {
        rootView = headerView.findViewById(ResourceIds.pull_to_refresh_header_root);
        animationView = headerView.findViewById(ResourceIds.pull_to_refresh_header);
    }

    @Override
    public void startLoading() {
        animationView.playAnimation();
    }

    @Override
    public void onPulling() {

    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void reset() {
        animationView.cancelAnimation();
    }

    @Override
    public void onHeaderHeightChanged(int height) {
        super.onHeaderHeightChanged(height);
    }

    @Override
    public int getHeaderLoadingHeightByDP() {
        // Becomes loadingHeight: the inflated layout's height and the pull distance that triggers
        // a refresh.
        return 100;
    }

    @Override
    public int getHeaderMaxHeightByDP() {
        return 150;
    }

    @Override
    public View getHeaderView() {
        // The parent is given only for layout params; the base constructor attaches the view
        // inside its FrameLayout.
        return LayoutInflater.from(getContext()).inflate(LayoutIds.ad_view_pull_to_refresh_header, this, false);
    }

    @Override
    public void setBackgroundColor(int color) {
        // rootView is null until bindHeaderView runs in the base constructor, and any call made
        // before then changes nothing, not even this view.
        if (rootView != null) {
            super.setBackgroundColor(color);
            rootView.setBackgroundColor(color);
        }
    }
}
