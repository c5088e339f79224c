/*
 * Spaces the items of a horizontal list a fixed gap apart, while the first and last items stay
 * flush with the list edges.
 */
package com.dallevan.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表分割线
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each inner side gets half the gap, so two neighbours together make space. With an odd
        // space such as 5 the halves are 2 each and the gap is 4. A single item matches position 0
        // first and gets only a right offset.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount() - 1;
        if (position == 0) {
            outRect.left = 0;
            outRect.right = space / 2;
        } else if (position == count) {
            outRect.left = space / 2;
            outRect.right = 0;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }

}
