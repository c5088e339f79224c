/*
 * Gives grid cells equal spacing by splitting each gap between neighbouring columns across the two
 * cells. With includeEdge, the outer sides and the top of the first row also get spacing, and
 * every cell gets spacing below. Without it, only the inner gaps between rows and columns get
 * spacing.
 */
package com.dallevan.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 网格布局添加间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item 位置
        // When the adapter position is not available, the layout position is used instead.
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(view);
        }
        int column = position % spanCount; // item所在的列

        if (includeEdge) {
            // For spanCount 3 and spacing 30, the left/right offsets by column are 30/10, 20/20
            // and 10/30, so each inner gap is 10+20 or 20+10, which is 30 and matches the edges.
            // Integer division can lose a pixel when spacing is not divisible by spanCount.
            outRect.left = spacing - column * spacing / spanCount; // 左边边距
            outRect.right = (column + 1) * spacing / spanCount;// 右边距

            if (position < spanCount) {
                outRect.top = spacing;
            }

            outRect.bottom = spacing; // 距离底边
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0, so the inner gaps still
            // total 30 and the outer edges get 0.
            outRect.left = column * spacing / spanCount; // 左边边距
            outRect.right = spacing - (column + 1) * spacing / spanCount;// 右边距

            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
