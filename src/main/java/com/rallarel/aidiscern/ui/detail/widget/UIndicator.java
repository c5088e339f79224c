/*
 * Draws a row or column of page markers for a RecyclerView: style 0 draws dots, style 1 draws
 * rounded rectangles, and style 2 draws the selected item as a rounded rectangle with circles for
 * the rest. Sizes and colours come from XML attributes in the constructor, then the paints are
 * built from them. bindRecyclerView copies the adapter's count and adds a scroll listener that
 * updates currentPosition whenever scrolling settles. onMeasure computes the width and height
 * fields from the count, and onDraw uses those fields to centre items on the cross axis. The view
 * is hidden whenever there are fewer than two items.
 */
package com.rallarel.aidiscern.ui.detail.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.values.Styleable;

/**
 * RecyclerView 指示器控件
 */
public class UIndicator extends View {
   /**
     * 方向
     */
    public int orientation = 0;
    /**
     * 形状类型
     */
    public int style = 0;
    /**
     * 圆的半径
     */
    public int circleRadius = 0;
    /**
     * 矩形形状参数
     * 矩形长
     */
    public int rectItemWidth = 0;
    /**
     * 矩形高
     */
    public int rectItemHeight = 0;
    /**
     * 矩形的圆角
     */
    public int rectCorner = 0;
    /**
     * 圆矩形形状参数
     * 矩形长
     */
    public int circleRectItemWidth = 0;
    /**
     * 矩形高
     */
    public int circleRectItemHeight = 0;
    /**
     * 矩形的圆角
     */
    public int circleRectCorner = 0;
    /**
     * 圆矩形的半径
     */
    public int circleRectRadius = 0;
    /**
     * 默认Item个数
     */
    public int itemCount = 0;
    /**
     * 默认选中的位置
     */
    public int currentPosition = 0;
    /**
     * 常规状态下颜色集合
     */
    public ColorStateList normalColor;
    /**
     * 常规·画笔
     */
    public Paint normalPaint;
    /**
     * 选择状态下颜色集合
     */
    public ColorStateList selectedColor;
    /**
     * 水平/垂直方向 Item 的间距
     */
    public int spacing;
    /**
     * 选中画笔
     */
    public Paint selectedPaint;
    public Context context;
    /**
     * 控件宽
     */
    public int width;
    /**
     * 控件高
     */
    public int height;
    /**
     * One rectangle is reused for every rounded shape in onDraw and reset with set() before each
     * draw, rather than allocated on each frame.
     */
    public RectF rect;

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // context must be assigned before parseAttributes, which reads styled attributes through
        // it.
        this.context = context;
        parseAttributes(attrs);
        // Paints are built after parsing because they take their colours from the parsed
        // ColorStateLists.
        initPaints();
        // itemCount is still 0 here, so a freshly inflated indicator starts out GONE.
        updateVisibility();
    }


    public void bindRecyclerView(RecyclerView recyclerView) {
        // The count is read once; later adapter changes reach the indicator only through
        // setItemCount. The adapter must already be set for the count to be picked up.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
            currentPosition = 0;
            updateVisibility();
        }
        recyclerView.addOnScrollListener(new ScrollListener());
    }


    /**
     * 更新控件是否可见<br>
     * 如果未设置 itemCount 则默认隐藏
     */
    public final void updateVisibility() {
        // Keeps the selection inside the range; with 3 items a position of 5 becomes 2, and with 0
        // items it becomes -1, so nothing is drawn as selected.
        if (currentPosition >= itemCount) {
            currentPosition = itemCount - 1;
        }
        // Zero or one item gives nothing to indicate, so the view is removed from layout.
        setVisibility(itemCount <= 1 ? GONE : VISIBLE);
    }

    /**
     * 根据分辨率将dp转成px
     */
    public int dp2px(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 2.75 gives 8.25
        // + 0.5 = 8.75, so 8px.
        return (int) (dp * scale + 0.5f);
    }

    public final void parseAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.Indicator);
        selectedColor = a.getColorStateList(Styleable.Indicator_selected_color);
        normalColor = a.getColorStateList(Styleable.Indicator_normal_color);
        // Fallback sizes when an attribute is absent: 6dp spacing, 3dp radii and heights, 15dp
        // rectangle widths, and square corners.
        spacing = a.getDimensionPixelSize(Styleable.Indicator_spacing, dp2px(6f));
        orientation = a.getInt(Styleable.Indicator_orientation, 0);
        style = a.getInt(Styleable.Indicator_style, 0);
        circleRadius = a.getDimensionPixelSize(Styleable.Indicator_circle_circle_radius, dp2px(3f));
        rectCorner = a.getDimensionPixelSize(Styleable.Indicator_rect_rect_corner, 0);
        rectItemHeight = a.getDimensionPixelSize(Styleable.Indicator_rect_rect_itemHeight, dp2px(3f));
        rectItemWidth = a.getDimensionPixelSize(Styleable.Indicator_rect_rect_itemWidth, dp2px(15f));
        circleRectCorner = a.getDimensionPixelSize(Styleable.Indicator_circle_rect_corner, 0);
        circleRectRadius = a.getDimensionPixelSize(Styleable.Indicator_circle_rect_radius, dp2px(3f));
        circleRectItemHeight = a.getDimensionPixelSize(Styleable.Indicator_circle_rect_itemHeight, dp2px(3f));
        circleRectItemWidth = a.getDimensionPixelSize(Styleable.Indicator_circle_rect_itemWidth, dp2px(15f));
        // The TypedArray is released once every value has been copied into fields.
        a.recycle();
    }

    public final void initPaints() {
        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setAntiAlias(true);
        // Only the default colour of each list is used, so state-specific colours have no effect;
        // without an attribute, normal items are gray and the selected one is red.
        normalPaint.setColor(normalColor == null ? Color.GRAY : normalColor.getDefaultColor());

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor == null ? Color.RED : selectedColor.getDefaultColor());

        rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Orientation 0 is horizontal and any other value vertical; a style outside 0 to 2 matches
        // no case and draws nothing.
        if (orientation == 0) {//水平
            switch (style) {
                case 0://圆
                    for (int i = 0; i < itemCount; i++) {
                        // Each dot's centre is its own radius plus all earlier diameters and gaps.
                        // With radius 3 and spacing 6, centres fall at 3, 15, 27.
                        int left = (circleRadius * 2 + spacing) * i + circleRadius;
                        // height is the value stored by onMeasure, so each dot sits on the
                        // vertical centre of the view.
                        int cy = height / 2;
                        canvas.drawCircle(left, cy, circleRadius, i == currentPosition ? selectedPaint : normalPaint);
                    }
                    break;
                case 1: //矩形
                    for (int i = 0; i < itemCount; i++) {
                        // Each left edge steps by one width plus one gap: width 15 and spacing 6
                        // give 0, 21, 42. The top is fixed at 0, so rectangles line up with the
                        // top edge.
                        int left = spacing * i + rectItemWidth * i;
                        int right = left + rectItemWidth;
                        int top = 0;
                        int bottom = rectItemHeight;
                        rect.set(left, top, right, bottom);
                        canvas.drawRoundRect(rect, rectCorner, rectCorner, i == currentPosition ? selectedPaint : normalPaint);
                    }
                    break;
                case 2://圆矩形
                    Log.e("UIndicator", "STYLE_CIRCLR_RECT itemCount -> " + itemCount);
                    for (int index = 0; index < itemCount; index++) {
                        // The selected rectangle starts after currentPosition circles and gaps:
                        // radius 3, spacing 6 and position 2 give (6 + 6) * 2 = 24.
                        int left = (circleRectRadius * 2 + spacing) * currentPosition;
                        if (currentPosition == index) {
                            int top = (height - circleRectItemHeight) / 2;
                            rect.set(left, top, left + circleRectItemWidth, top + circleRectItemHeight);
                            canvas.drawRoundRect(rect, circleRectCorner, circleRectCorner, selectedPaint);
                        } else {
                            // Centres the circle on the cross axis: height 10 and radius 3 give 3
                            // + (10 - 6) / 2 = 5.
                            int cy = circleRectRadius + ((height - 2 * circleRectRadius) / 2);
                            int cx;
                            if (currentPosition < index) {
                                // After the selected item, one earlier slot is the rectangle
                                // rather than a circle. With radius 3, spacing 6, width 15 and
                                // position 1, index 3 gets 2 * 6 + 18 + 15 = 45.
                                cx = (index - 1) * circleRectRadius * 2 + (spacing * index) + circleRectItemWidth;
                            } else {
                                // Before the selected item, every earlier slot is a circle, so the
                                // left edge is index diameters plus index gaps.
                                cx = (circleRectRadius * 2 * index) + (spacing * index);
                            }
                            // cx is the circle's left edge, so adding the radius gives its centre;
                            // 45 becomes 48.
                            canvas.drawCircle(cx + circleRectRadius, cy, circleRectRadius, normalPaint);
                        }
                    }
                    break;
            }
        } else {//垂直
            switch (style) {
                case 0://圆
                    for (int i = 0; i < itemCount; i++) {
                        int cx = width / 2;//圆心X坐标
                        int cy = (circleRadius * 2 + spacing) * i + circleRadius;//圆心Y坐标
                        int radius = this.circleRadius;
                        canvas.drawCircle(cx, cy, radius, i == currentPosition ? selectedPaint : normalPaint);
                    }
                    break;
                case 1: //矩形
                    for (int i = 0; i < itemCount; i++) {
                        // Each top edge steps by one item height plus one gap, mirroring the
                        // horizontal rectangle case.
                        int top = i * rectItemHeight + i * spacing;
                        int left = (width - rectItemWidth) / 2;
                        int right = left + rectItemWidth;
                        int bottom = top + rectItemHeight;
                        rect.set(left, top, right, bottom);
                        canvas.drawRoundRect(rect, rectCorner, rectCorner, i == currentPosition ? selectedPaint : normalPaint);
                    }
                    break;
                case 2://圆矩形
                    for (int i = 0; i < itemCount; i++) {
                        if (currentPosition == i) {
                            // The selected rectangle's top sits below currentPosition circles and
                            // gaps, as in the horizontal case.
                            int top = currentPosition * (circleRectRadius * 2 + spacing);
                            int left = (width - circleRectItemWidth) / 2;
                            rect.set(left, top, left + circleRectItemWidth, top + circleRectItemHeight);
                            canvas.drawRoundRect(rect, circleRectCorner, circleRectCorner, selectedPaint);
                        } else {
                            int cy;
                            if (currentPosition < i) {
                                // cy is the circle's top edge; circles after the selection are
                                // pushed down by the rectangle's height in place of one diameter,
                                // and the radius is added when drawing.
                                cy = (i - 1) * circleRectRadius * 2 + spacing * i + circleRectItemHeight;
                            } else {
                                cy = circleRectRadius * 2 * i + spacing * i;
                            }
                            int cx = (width - 2 * circleRectRadius) / 2 + circleRectRadius;
                            canvas.drawCircle(cx, cy + circleRectRadius, circleRectRadius, normalPaint);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Along the main axis the size comes from the item count alone, whatever the spec allows;
        // across it, the size is the larger of the spec size and one item. For example, 4 dots of
        // radius 3 with spacing 6 need 4 * 6 + 3 * 6 = 42px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (style == 0) {//圆
            if (orientation == 0) {//水平
                width = circleRadius * 2 * itemCount + (itemCount - 1) * spacing;
                height = Math.max(measureHeight, circleRadius * 2);
            } else {
                width = Math.max(measureWidth, circleRadius * 2);
                height = circleRadius * 2 * itemCount + (itemCount - 1) * spacing;
            }
        } else if (style == 1) {//矩形
            if (orientation == 0) {//水平
                width = rectItemWidth * itemCount + (itemCount - 1) * spacing;
                height = Math.max(measureHeight, rectItemHeight);
            } else {
                width = Math.max(measureWidth, rectItemWidth);
                height = rectItemHeight * itemCount + (itemCount - 1) * spacing;
            }
        } else if (style == 2) {//圆矩形
            if (orientation == 0) {
                // One rectangle plus n - 1 circles and n - 1 gaps: for 4 items with width 15,
                // radius 3 and spacing 6 this gives 15 + 18 + 18 = 51, matching the last circle's
                // right edge in onDraw.
                width = circleRectItemWidth + (itemCount - 1) * (circleRectRadius * 2) + (itemCount - 1) * spacing;
                height = Math.max(measureHeight, Math.max(circleRectItemHeight, 2 * circleRectRadius));
            } else {
                width = Math.max(measureWidth, Math.max(circleRectItemWidth, 2 * circleRectRadius));
                height = (itemCount - 1) * (2 * circleRectRadius) + circleRectItemHeight + (itemCount - 1) * spacing;
            }
        }
        // The same values stay in the width and height fields, which onDraw reads for centring.
        setMeasuredDimension(width, height);
    }

    /**
     * 设置 Item 的个数<br>
     *
     * @param itemCount item 数量
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // A new count restarts at the first marker, and the layout request is needed because the
        // measured size depends on the count.
        currentPosition = 0;
        updateVisibility();
        requestLayout();
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE && itemCount > 0) {
                // The modulo maps an adapter longer than itemCount back onto the markers: position
                // 7 with 3 markers selects 1. The cast requires a LinearLayoutManager, and
                // NO_POSITION (-1) gives -1, so no marker is highlighted.
                currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() % itemCount;
                // Only the highlight changes, so a redraw is enough and no new layout is
                // requested.
                postInvalidate();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

}
