/*
 * Load-more footer row that shows either a Lottie loading animation or a line of text, and keeps
 * in loadState which of four modes it is in: auto-loading, tap to load more, all shown, or tap to
 * retry. updateState picks the mode from the caller's flags, each mode method swaps what is
 * visible and records the mode, and the click listener from setFooterLoadingListener uses that
 * record to call onRetry, onLoadMore or nothing.
 */
package com.rallarel.aidiscern.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.common.core.LayoutIds;
import app.bootstrap.ResourceIds;
import app.common.core.StringIds;
import app.ui.recycler2.LoadMoreListener;

/**
 * 加载更多footer view
 */
public class PullToRefreshFooterView extends LinearLayout {
    /**
     * 自动加载
     */
    private static final int STATUS_LOAD_MORE_ADAPTER_AUTO_LOAD_STILL = 1;
    /**
     * 点击加载更多
     */
    private static final int STATUS_LOAD_MORE_ADAPTER_PULL_TO_LOAD = 2;
    /**
     * 已全部显示
     */
    private static final int STATUS_LOAD_MORE_ADAPTER_ALL_HAS_SHOW = 3;
    /**
     * 点击重新加载
     */
    private static final int STATUS_LOAD_MORE_ADAPTER_PULL_TO_RESET_LOADER = 4;

    public LottieAnimationView loadingView;
    public TextView loadingText;
    public ViewGroup textContainer;
    /**
     * Set by every show method except showLoadingProgress, and read only by the click listener.
     */
    public int loadState;
    /**
     * The list reads this through getAutoLoading to decide whether scrolling to the end loads by
     * itself.
     */
    public boolean autoLoading;

    public PullToRefreshFooterView(Context context) {
        this(context, null);
    }

    public PullToRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.inflate(getContext(), LayoutIds.ad_view_pull_to_refresh_footer, this);
        loadingView = findViewById(ResourceIds.loading_progress);
        textContainer = findViewById(ResourceIds.loading_txt_container);
        loadingText = findViewById(ResourceIds.loading_text);
        // Starts in auto-loading mode, showing the animation view and hiding the text until
        // updateState changes it.
        setAutoLoading(true);
    }

    public void startLoadingAnimation() {
        // isShown is false if this view or an ancestor is not visible, so a footer in a text mode
        // never plays the animation.
        if (loadingView.isShown()) {
            loadingView.playAnimation();
        }
    }

    /**
     * @param autoLoading   是否自动加载
     * @param hasLoadMore   是否还有更多数据，{@code false}为没有更多数据，{@code true}为有更多数据
     * @param loadMoreState 为{@code true}时显示点击重新加载
     * @param msg           没有更多数据时显示的描述，为空时显示默认文案
     */
    public void updateState(boolean autoLoading, boolean hasLoadMore, boolean loadMoreState, String msg) {
        // Check order sets priority: retry beats no-more-data, and autoLoading counts only when
        // more data remains; e.g. (true, false, true, msg) shows retry, not msg.
        if (loadMoreState) {
            showPullToReset();
        } else if (!hasLoadMore) {
            // A null or empty msg falls back to the built-in all-shown text.
            if (TextUtils.isEmpty(msg)) {
                showNoMoreData();
            } else {
                showMessage(msg);
            }
        } else {
            setAutoLoading(autoLoading);
        }
    }

    public final void showNoMoreData() {
        loadingView.setVisibility(View.GONE);
        loadingView.cancelAnimation();
        textContainer.setVisibility(View.VISIBLE);
        loadingText.setText(StringIds.ad_pull_to_refresh_recyclerView_all_has_show);
        loadState = STATUS_LOAD_MORE_ADAPTER_ALL_HAS_SHOW;
    }

    public final void showMessage(String msg) {
        loadingView.setVisibility(View.GONE);
        loadingView.cancelAnimation();
        textContainer.setVisibility(View.VISIBLE);
        loadingText.setText(msg);
        // Same state as showNoMoreData, so taps on a custom message are ignored too.
        loadState = STATUS_LOAD_MORE_ADAPTER_ALL_HAS_SHOW;
    }

    public final void showAutoLoading() {
        showLoadingProgress();
        loadState = STATUS_LOAD_MORE_ADAPTER_AUTO_LOAD_STILL;
    }

    /**
     * Leaves loadState unchanged; the click listener calls this first and then reads loadState to
     * choose the callback.
     */
    public final void showLoadingProgress() {
        loadingView.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.GONE);
    }

    public final void showClickToLoadMore() {
        loadingView.setVisibility(View.GONE);
        loadingView.cancelAnimation();
        textContainer.setVisibility(View.VISIBLE);
        loadingText.setText(StringIds.ad_pull_to_refresh_recyclerView_click_for_loading_more);
        loadState = STATUS_LOAD_MORE_ADAPTER_PULL_TO_LOAD;
    }

    public final void showPullToReset() {
        loadingView.setVisibility(View.GONE);
        loadingView.cancelAnimation();
        textContainer.setVisibility(View.VISIBLE);
        loadingText.setText(StringIds.ad_pull_to_refresh_recyclerView_loading_reset);
        loadState = STATUS_LOAD_MORE_ADAPTER_PULL_TO_RESET_LOADER;
    }

    public boolean getAutoLoading() {
        return autoLoading;
    }

    public void setAutoLoading(boolean autoLoading) {
        this.autoLoading = autoLoading;
        if (autoLoading) {
            showAutoLoading();
        } else {
            showClickToLoadMore();
        }
    }

    public void setFooterLoadingListener(final LoadMoreListener listener) {
        //点击重试方法添加
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadState == STATUS_LOAD_MORE_ADAPTER_ALL_HAS_SHOW) {
                    return;
                }
                // In the auto-load state a tap still shows and plays the animation but calls
                // neither callback.
                showLoadingProgress();
                startLoadingAnimation();
                if (STATUS_LOAD_MORE_ADAPTER_PULL_TO_RESET_LOADER == loadState) {//重置加载
                    listener.onRetry();
                } else if (STATUS_LOAD_MORE_ADAPTER_PULL_TO_LOAD == loadState) {//加载更多
                    listener.onLoadMore();
                }
            }
        });
    }
}
