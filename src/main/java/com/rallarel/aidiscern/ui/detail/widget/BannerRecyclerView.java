/*
 * Scrolls a horizontal banner forward by one item every intervalTime milliseconds while autoPlay
 * is on, using a Runnable posted on the view's Handler that reposts itself after each step. Touch
 * events pause and resume the countdown, and window attach and detach start and stop it. The
 * autoPlay flag is the shared switch: touch handling and attach check it before restarting, and
 * each run checks it before scrolling and rescheduling.
 */
package com.rallarel.aidiscern.ui.detail.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerRecyclerView extends RecyclerView {
    public boolean autoPlay;
    /**
     * Delay in milliseconds, read each time the task is posted, so a new value only applies from
     * the next posting.
     */
    public long intervalTime = 5000; // 默认为5s
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so the task
     * runs on that thread.
     */
    public final Handler handler = new Handler();
    public final AutoPlayTask autoPlayTask = new AutoPlayTask();

    public BannerRecyclerView(Context context) {
        this(context, null);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    public final long getIntervalTime() {
        return this.intervalTime;
    }

    public final void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public final void setAutoPlay(boolean value) {
        // The task is started before the flag is stored, but run only reads the flag after the
        // interval has passed, by which time it is already set.
        if (value) {
            this.autoPlayTask.start();
        } else {
            this.autoPlayTask.stop();
        }

        this.autoPlay = value;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // Lifting, cancelling or touching outside restarts the full interval, so the next
        // automatic step comes a whole intervalTime after release.
        if (e != null && e.getAction() == MotionEvent.ACTION_UP || e != null && e.getAction() == MotionEvent.ACTION_CANCEL || e != null && e.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (this.autoPlay) {
                this.autoPlayTask.start();
            }
        } else if (e != null && e.getAction() == MotionEvent.ACTION_DOWN && this
                .autoPlay) {
            // Pressing removes the pending step so the list does not scroll under the finger
            // during a drag.
            this.autoPlayTask.stop();
        }

        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.autoPlay) {
            this.autoPlayTask.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback before detaching stops a queued step from scrolling a view that
        // has left the window.
        this.autoPlayTask.stop();
        super.onDetachedFromWindow();
    }

    public final class AutoPlayTask implements Runnable {
        public final void start() {
            // Clearing any pending copy first means repeated start calls leave a single queued
            // callback instead of several.
            this.stop();
            Handler handler = BannerRecyclerView.this.handler;
            handler.postDelayed(this, BannerRecyclerView.this.getIntervalTime());
        }

        public final void stop() {
            Handler handler = BannerRecyclerView.this.handler;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (BannerRecyclerView.this.isAutoPlay()) {

                LayoutManager lm = BannerRecyclerView.this.getLayoutManager();
                LinearLayoutManager linearLayoutManager = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
                Integer firstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : null;

                // Only a LinearLayoutManager gives a position; if the first visible position is 2,
                // the list smooth-scrolls to 3.
                if (firstVisibleItemPosition != null) {
                    int i = firstVisibleItemPosition.intValue();
                    BannerRecyclerView.this.smoothScrollToPosition(i + 1);
                }

                Handler handler = BannerRecyclerView.this.handler;
                // Rescheduling here keeps the cycle going; once autoPlay is false the task stops
                // reposting and the chain ends.
                handler.postDelayed(this, BannerRecyclerView.this.getIntervalTime());
            }

        }
    }

}
