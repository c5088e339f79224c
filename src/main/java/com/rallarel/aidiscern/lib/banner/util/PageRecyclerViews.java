package com.rallarel.aidiscern.lib.banner.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists that scroll a page at a time. Java callers reach the default pageSnap (true) through the
 * Kotlin-style bridge configPageRecyclerView$default (mask bit 2 = pageSnap takes its default).
 */
public final class PageRecyclerViews {

    /**
     * Lays the list out with layoutManager and, with pageSnap, stops each scroll on a whole page.
     */
    public static void configPageRecyclerView(RecyclerView recyclerView, LinearLayoutManager layoutManager, boolean pageSnap) {
        recyclerView.setLayoutManager(layoutManager);
        if (pageSnap) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    public static void configPageRecyclerView$default(RecyclerView recyclerView, LinearLayoutManager layoutManager,
                                                      boolean pageSnap, int mask, Object marker) {
        configPageRecyclerView(recyclerView, layoutManager, (mask & 2) != 0 || pageSnap);
    }
}
