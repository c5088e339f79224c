/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item, margins
 * included, would pass the view's width. onLayoutChildren scraps all attached views, then walks
 * every adapter position in order. It keeps three values as it goes: a running x offset, the top y
 * of the current row, and the tallest item height seen in that row. Each wrapped item starts the
 * next row below the previous row's tallest item.
 */
package com.dallevan.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能描述：自动换行的布局
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineFeedLayoutManager() {
        // With auto-measure on, the RecyclerView sizes itself by running this layout rather than
        // asking the manager for a size.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //在布局之前，将所有的子View先Detach掉，放入到Scrap缓存中
        detachAndScrapAttachedViews(recycler);
        //定义水平和竖直方向的偏移量
        int offsetX = 0;
        int offsetY = 0;
        int maxHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            //这里就是从缓存里面取出
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            addView(view);
            //对子View进行测量
            measureChildWithMargins(view, 0, 0);
            //计算child的宽高
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            offsetX += width;
            // Worked example with width 300 and three items 120 wide: offsets 120 and 240 fit, so
            // those items go in the current row. The third makes 360 > 300 and takes the else
            // branch.
            if (offsetX <= getWidth()) {
                //即在当前行
                layoutDecorated(view, params.leftMargin + (offsetX - width), offsetY + params.topMargin, offsetX - params.rightMargin, offsetY + height - params.bottomMargin);
                maxHeight = Math.max(maxHeight, height);
            } else {
                //另起一行，并且偏移量置为初始量，累加竖直偏移
                if (maxHeight == 0) maxHeight = height;
                offsetY += maxHeight;
                layoutDecorated(view, params.leftMargin, offsetY + params.topMargin, width - params.rightMargin, offsetY + height - params.bottomMargin);
                //更新X
                offsetX = width;
                //更新MaxHeight
                maxHeight = height;
            }
        }
    }

}
