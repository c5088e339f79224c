/*
 * A linear layout manager that can block vertical scrolling and works out its own size by
 * measuring every adapter item. isAutoMeasureEnabled returns false, so the RecyclerView calls
 * onMeasure here. onMeasure asks measureItem for each position; measureItem fetches a view,
 * measures it, writes its margin-inclusive size into the shared childSize array, then hands the
 * view back. Sizes are summed along the orientation, the first item sets the cross size, and an
 * EXACTLY spec overrides either value.
 */
package com.dallevan.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SyLinearLayoutManager extends LinearLayoutManager {

    /**
     * A scratch buffer shared by onMeasure and measureItem: [0] holds the width and [1] the height
     * of the last measured item. If measureItem catches an exception, the previous item's values
     * stay here and are added again.
     */
    public int[] childSize = new int[2];
    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    public boolean verticalScrollEnabled = true;


    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both this flag and a vertical orientation in the parent class.
        return verticalScrollEnabled&&super.canScrollVertically();
    }


    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
    // Measures every item to work out the height the list needs unless it is given an exact height.
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            try {
                // The parent's width spec is passed through, and the height spec is UNSPECIFIED so
                // each item reports its natural height.
                measureItem(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // Vertical example: items 40, 60 and 50 high and 300 wide give height 150 and width
            // 300, with the width taken from item 0 only.
            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // Only EXACTLY replaces the computed value. The empty AT_MOST and UNSPECIFIED cases,
        // reached by fall-through, leave the summed size as it is.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width,height);
    }
    /**
     * Fills measuredDimensions with the width and height of item i, margins included, using a view
     * taken from the recycler.
     */
    public final void measureItem(final RecyclerView.Recycler recycler, final int i, final int widthSpec,
                             final int heightSpec, final int[] measuredDimensions) {
        try {
            // Create some temporary views.
            View child = recycler.getViewForPosition(i);
            if(child!=null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Measure the current child with the specs we were passed in for now.
                child.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, (getPaddingTop() + getPaddingBottom()), p.height));
                measuredDimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returns the temporary view to the recycler so the layout pass that follows can
                // reuse it.
                recycler.recycleView(child);
            }
        }  catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
    }
