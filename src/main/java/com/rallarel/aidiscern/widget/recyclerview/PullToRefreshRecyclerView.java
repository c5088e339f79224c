/*
 * Adds pull-down-to-refresh and load-more to a RecyclerView through a separately supplied header
 * and footer view. dispatchTouchEvent spots a downward drag past the touch slop while item 0 is
 * fully visible, then onTouchEvent grows the header by each move's distance; on release the header
 * animates either to the refresh threshold, then calling onRefresh, or back to zero. A scroll
 * listener calls onLoadMore when the last item shows and the footer is mostly on screen.
 * headerState and loadState carry progress between these paths, and callers report load results
 * through setFootViewAddMore.
 */
package com.rallarel.aidiscern.widget.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler2.LoadMoreListener;
import app.ui.recycler2.RefreshListener;
import app.ui.recycler2.WrapperAdapter;

public final class PullToRefreshRecyclerView extends RecyclerView {

    // 头部下拉状态
    private static final int HEADER_STATE_INITIAL = 10;
    private static final int HEADER_STATE_MOVED_DOWN = 11;
    private static final int HEADER_STATE_MOVING = 12;
    private static final int HEADER_STATE_REFRESH = 13;
    private static final int HEADER_STATE_SCROLL_BACK = 15;

    // 加载更多状态
    private static final int LOAD_STATE_IDLE = 20;
    private static final int LOAD_STATE_HAS_MORE = 21;
    private static final int LOAD_STATE_LOADING = 22;
    private static final int LOAD_STATE_NO_MORE = 23;

    /**
     * Static, so every instance writes the same system durations here in its constructor; the
     * short one is used for growing to the threshold, the medium one for hiding.
     */
    public static int shortAnimTime;
    public static int mediumAnimTime;

    public boolean hasHeader = false;
    public boolean hasFooter = false;
    /**
     * Moves from INITIAL to MOVED_DOWN (drag detected) to MOVING (header resizing), then to
     * REFRESH after the grow animation or SCROLL_BACK while hiding, and back to INITIAL only when
     * a hide animation ends; a pull can start only from INITIAL.
     */
    public int headerState = HEADER_STATE_INITIAL;
    /**
     * Starts IDLE, so nothing auto-loads until updateFooterState sets HAS_MORE; the scroll
     * listener switches it to LOADING, where it stays until the caller reports the result.
     */
    public int loadState = LOAD_STATE_IDLE;

    public AbsPullToRefreshHeaderView headerView;
    public PullToRefreshFooterView footerView;

    /**
     * Reference Y: set on ACTION_DOWN, reset when the pull starts, then moved to each MOVE's Y so
     * the header grows by per-event deltas.
     */
    public float touchDownY;
    public int touchSlop;

    /**
     * Pixels; a release at or above this height starts a refresh, and the refresh animation
     * settles the header at it.
     */
    public int refreshThreshold;
    /**
     * Cached by setPtrHeightAnimation: this one for growing to refresh, resetAnimator for hiding.
     */
    public ValueAnimator heightAnimator;
    public ValueAnimator resetAnimator;
    public LoadMoreListener footerLoadingListener;
    public RefreshListener refreshListener;
    public Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Cubic ease-out (t-1)^3+1: maps 0 to 0 and 1 to 1 and already reaches 0.875 at t =
            // 0.5, so most of the movement happens early.
            float result = input - 1;
            return result * result * result + 1;
        }
    };

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mediumAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //如果滑动到底部，则执行加载更多
        addOnScrollListener(new OnScrollListener() {
            private int mScrollState;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (hasFooter
                        && loadState == LOAD_STATE_HAS_MORE
                        && canLoadMore()
                        && footerView.getAutoLoading()
                        && footerLoadingListener != null) {
                    // Fires during a fling, or once more than 80% of the footer is above the
                    // list's bottom edge: with a 1000 px list and a 100 px footer, the footer's
                    // top must be under 920.
                    if (SCROLL_STATE_SETTLING == mScrollState
                            || getHeight() - footerView.getTop() > footerView.getHeight() * 0.8f) {
                        // Set before the delayed call so later onScrolled calls fail the HAS_MORE
                        // checks and only one load starts.
                        loadState = LOAD_STATE_LOADING;
                        notifyLoadMore();
                    }
                }
            }
        });
        // isFirstItemVisible and isLastItemVisible throw for managers that are not
        // LinearLayoutManager subclasses.
        setLayoutManager(new SafeLinearLayoutManager(getContext()));
    }

    private void setHeaderViewHeightShow(int height) {
        headerView.setHeaderViewHeightAndShow(height);
    }

    /**
     * Adds the pull delta to the laid-out height; a negative result is skipped, not clamped, so
     * height 10 with delta -15 stays at 10.
     */
    private void setHeaderViewShow(int heightDelta) {
        int newHeight = headerView.getHeight() + heightDelta;
        if (newHeight >= 0) {
            headerView.setHeaderViewHeightAndShow(newHeight);
            headerView.onPulling();
        }
    }

    /**
     * Runs before children and onTouchEvent see the event. A move more than touchSlop below the
     * down point, with no pull active and item 0 fully visible, sets MOVED_DOWN and is consumed
     * here; e.g. with slop 24 and the down point at y 300, y 330 qualifies and y 320 does not.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (hasHeader
                        && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                        && (ev.getY() - touchDownY > touchSlop)
                        && HEADER_STATE_INITIAL == headerState
                        && canPullDown()) {
                    headerState = HEADER_STATE_MOVED_DOWN;
                    return true;
                }
                // A gesture ending before onTouchEvent reached MOVING drops back to INITIAL so the
                // next touch can pull again.
                if (HEADER_STATE_MOVED_DOWN == headerState
                        && ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                    headerState = HEADER_STATE_INITIAL;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean canLoadMore() {
        return loadState == LOAD_STATE_HAS_MORE && isLastItemVisible();
    }

    public final boolean canPullDown() {
        return headerState == HEADER_STATE_INITIAL && isFirstItemVisible();
    }

    /**
     * Because of the 120 ms delay, footerView and footerLoadingListener are read when the runnable
     * runs; the scroll listener checked hasFooter and the listener just before posting.
     */
    public final void notifyLoadMore() {
        // 延时通知加载更多
        postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.startLoadingAnimation();
                footerLoadingListener.onLoadMore();
            }
        }, 120);
    }

    /**
     * Reuses the cached animator for REFRESH or INITIAL and only resets its values, from the
     * current header height to endHeight, so duration and interpolator stay as first set. On end,
     * REFRESH sets the state, starts the header animation and calls onRefresh; INITIAL calls reset
     * and restores the state. Other states get a new, uncached animator with no end action.
     */
    private ValueAnimator setPtrHeightAnimation(int endHeight, int duration, Interpolator interpolator, final int finalState) {
        ValueAnimator ptrHeightAnimation = null;
        if (HEADER_STATE_REFRESH == finalState) {
            ptrHeightAnimation = heightAnimator;
        } else if (HEADER_STATE_INITIAL == finalState) {
            ptrHeightAnimation = resetAnimator;
        }
        if (ptrHeightAnimation == null) {
            ptrHeightAnimation = ValueAnimator.ofInt(headerView.getHeight(), endHeight).setDuration(duration);
            ptrHeightAnimation.setInterpolator(interpolator);
            ptrHeightAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PullToRefreshRecyclerView.this.setHeaderViewHeightShow((Integer) animation.getAnimatedValue());
                }
            });
            ptrHeightAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (HEADER_STATE_REFRESH == finalState) {
                        headerState = HEADER_STATE_REFRESH;
                        headerView.startLoading();
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else if (HEADER_STATE_INITIAL == finalState) {
                        headerView.reset();
                        headerState = HEADER_STATE_INITIAL;
                    }
                }
            });
            if (HEADER_STATE_REFRESH == finalState) {
                heightAnimator = ptrHeightAnimation;
            } else if (HEADER_STATE_INITIAL == finalState) {
                resetAnimator = ptrHeightAnimation;
            }
        } else {
            ptrHeightAnimation.setIntValues(headerView.getHeight(), endHeight);
        }
        return ptrHeightAnimation;
    }

    /**
     * E.g. released at 400 px with threshold 300, the header shrinks from 400 to 300 over
     * shortAnimTime, then refreshes.
     */
    public final void animateToRefresh() {
        setPtrHeightAnimation(refreshThreshold, shortAnimTime, interpolator,
                HEADER_STATE_REFRESH).start();
    }

    /**
     * @see android.view.ViewGroup#onTouchEvent(MotionEvent)
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With threshold 300, a release at 320 refreshes; at 200 it hides, staying
                // SCROLL_BACK until the hide ends, which blocks a new pull.
                if (HEADER_STATE_MOVING == headerState) {
                    if (headerView.getHeight() >= refreshThreshold) {
                        animateToRefresh();
                    } else {
                        animateHeaderHide();
                        headerState = HEADER_STATE_SCROLL_BACK;
                    }
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (HEADER_STATE_MOVED_DOWN == headerState) {
                    headerView.onPullStart();
                    headerState = HEADER_STATE_MOVING;
                    // Resets the reference so the slop distance already travelled is not added to
                    // the header.
                    touchDownY = ev.getY();
                }
                if (HEADER_STATE_MOVING == headerState) {
                    // Rounds positive deltas to nearest: 7.6 px adds 8, while -7.6 truncates to
                    // -7.
                    setHeaderViewShow((int) (ev.getY() - touchDownY + 0.5));
                    touchDownY = ev.getY();
                    // Consuming the move keeps the list from scrolling while the header resizes.
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private ValueAnimator hideHeaderAnimation() {
        return setPtrHeightAnimation(0, mediumAnimTime, interpolator, HEADER_STATE_INITIAL);
    }

    /**
     * The only path in this class from REFRESH back to INITIAL: animates to 0 over mediumAnimTime,
     * then reset runs.
     */
    public final void animateHeaderHide() {
        hideHeaderAnimation().start();
    }

    public final boolean isFirstItemVisible() {
        // Test if the first item is completely within the view or not.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
        } else {
            throw new RuntimeException("Not support this LayoutManager!");
        }
    }

    public final boolean isLastItemVisible() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // Partly visible counts. With 20 items, position 19 gives true; an empty list gives
            // NO_POSITION (-1) minus 0, also true.
            return (lastVisibleItemPosition - layoutManager.getItemCount() == -1);
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            return lastVisibleItemPosition - layoutManager.getItemCount() == -1;
        } else {
            throw new RuntimeException("Not support this LayoutManager!");
        }
    }

    public final void updateFooterState(final boolean autoLoading, final boolean hasLoadMore,
                                        final boolean isReset, final String msg) {
        // loadState changes immediately, while the footer view updates only after the delay. The
        // delay is the item animator's add duration plus 100, or 100 with no item animator.
        loadState = hasLoadMore ? LOAD_STATE_HAS_MORE : LOAD_STATE_NO_MORE;
        if (footerView != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    footerView.updateState(autoLoading, hasLoadMore, isReset, msg);
                    // The footer is unhidden only once the adapter has items.
                    if (footerView.getVisibility() != VISIBLE
                            && getAdapter() != null && getAdapter().getItemCount() != 0) {
                        footerView.setVisibility(VISIBLE);
                    }
                }
            }, getItemAnimator() == null ? 100 : getItemAnimator().getAddDuration() + 100);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof WrapperAdapter) {
            ((WrapperAdapter) adapter).setEnabled(true);
        }
        super.setAdapter(adapter);
    }

    public void setFootViewAddMore(boolean hasLoadMore) {
        // Keeps the footer's current auto-load mode, assuming auto when there is no footer, and
        // asks for no retry.
        setFootViewAddMore((footerView == null ? true : footerView.getAutoLoading()), hasLoadMore, false);
    }

    public void setFootViewAddMore(boolean hasLoadMore, boolean isReset) {
        setFootViewAddMore((footerView == null ? true : footerView.getAutoLoading()), hasLoadMore, isReset);
    }

    /**
     * @param autoLoading   是否自动加载更多
     * @param hasLoadMore   是否加载更多
     * @param loadMoreState 是否显示重新加载
     */
    public void setFootViewAddMore(boolean autoLoading, boolean hasLoadMore, boolean loadMoreState) {
        updateFooterState(autoLoading, hasLoadMore, loadMoreState, null);
    }

    /**
     * Installs the footer's tap listener only if a footer is already set, so call this after
     * setPullToRefreshFooterView.
     */
    public void setFooterLoadingListener(LoadMoreListener footerLoadingListener) {
        this.footerLoadingListener = footerLoadingListener;
        if (footerView != null) {
            footerView.setFooterLoadingListener(footerLoadingListener);
        }
    }

    public void setHeadView(AbsPullToRefreshHeaderView headerView) {
        this.headerView = headerView;
        this.refreshThreshold = headerView.getHeaderLoadingHeightByPX();
        hasHeader = true;
    }

    public void setHeaderRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullToRefreshFooterView(PullToRefreshFooterView footerView) {
        this.footerView = footerView;
        hasFooter = true;
    }

    public static class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            // An IndexOutOfBoundsException from child layout is printed and that layout pass ends
            // early instead of propagating.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
