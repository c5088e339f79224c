/*
 * A staggered grid layout manager whose scrolling can be switched off at runtime. While
 * scrollEnabled is false, both canScroll methods report false; otherwise the grid's own
 * orientation decides.
 */
package com.dallevan.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class MyGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * This field is public, so callers can set it directly or through setScrollEnabled; its
     * default of true keeps normal scrolling.
     */
    public boolean scrollEnabled = true;

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    public MyGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
