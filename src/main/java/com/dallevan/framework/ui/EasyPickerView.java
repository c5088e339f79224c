/*
 * Draws a vertical wheel of strings and lets the user drag, fling or tap to move between rows; the
 * row at the center is drawn largest and most opaque. Touch moves and Scroller ticks both write
 * scrollOffset, and updateScrollPosition turns it into a whole-row stepOffset that onDraw
 * subtracts from currentIndex. settleToNearestItem rounds to the nearest row, commits it into
 * currentIndex, fires onScrollSettled and zeroes every offset. smoothScrollToIndex settles first,
 * so its Scroller animation starts from a zero offset. In recycle mode indexes wrap around the
 * list; otherwise movement stops at either end.
 */
package com.dallevan.framework.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.res.StyleableRes;

import java.util.ArrayList;

public class EasyPickerView extends View {
    private int minFlingVelocity; //惯性滑动的最小速度
    private int maxFlingVelocity; //惯性滑动的最大速度
    private int touchSlop; //滑动响应的最小距离

    private VelocityTracker velocityTracker; //滑动速度跟踪器

    private Scroller scroller; //平滑滚动类
    private float scrollOffset; //滑动的偏移量
    private float flingStartOffset; //惯性动画执行前的偏移量
    private float settleOffset; //滑动停止事件结算的偏移量(抬手后的偏移滤波量)
    /**
     * Whole rows covered by scrollOffset, truncated; positive values move the center toward
     * earlier items, because the shown index is currentIndex minus this value.
     */
    private int stepOffset; //本次滑动完成的项目偏移量

    private int itemHeight; //单个Item的高度
    private int textPadding; //Item之间的间距
    private int textSize; //文字大小
    private float maxTextScale; //文字大小渐变动画的系数
    private int textColor; //文字颜色
    private float minTextAlpha; //文字透明渐变动画的最小值
    private boolean recycleMode; //是否开启无限循环模式
    private int maxShowNum; //最多显示的Item数量

    private int contentWidth; //自定义View的宽度
    private float maxTextWidth; //文字最大的显示宽度(根据最宽的文字进行计算)
    private int contentHeight; //可视Item区域的高度
    private int centerX; //自定义View中点的X坐标
    private int centerY; //自定义View中点的Y坐标

    /**
     * Y of the last ACTION_DOWN; a drag's scrollOffset is measured from it, and a tap without a
     * drag uses it to tell which side of the center row was touched.
     */
    private float downY;
    /**
     * Set once a move passes touchSlop and kept until ACTION_UP, so small movements after that
     * still scroll.
     */
    private boolean isDragging = false;

    /**
     * Index of the item that is centered when all offsets are zero; it changes only when a scroll
     * is settled or a non-empty list is set.
     */
    private int currentIndex;

    private ArrayList<String> dataList = new ArrayList<>(); //文本数据集合
    private Paint.FontMetrics fontMetrics; //文字尺寸跟踪类
    private TextPaint textPaint; //文字Paint画笔

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.EasyPickerView, defStyleAttr, 0);
        // Defaults are 16sp text, opaque black, a 20dp gap, a center scale of 2, an edge alpha of
        // 0.4, no wrapping and three visible rows.
        textSize = typedArray.getDimensionPixelSize(StyleableRes.EasyPickerView_epvTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(StyleableRes.EasyPickerView_epvTextColor, 0xFF000000);
        textPadding = typedArray.getDimensionPixelSize(StyleableRes.EasyPickerView_epvTextPadding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        maxTextScale = typedArray.getFloat(StyleableRes.EasyPickerView_epvTextMaxScale, 2F);
        minTextAlpha = typedArray.getFloat(StyleableRes.EasyPickerView_epvTextMinAlpha, 0.4f);
        recycleMode = typedArray.getBoolean(StyleableRes.EasyPickerView_epvRecycleMode, false);
        maxShowNum = typedArray.getInteger(StyleableRes.EasyPickerView_epvMaxShowNum, 3);
        typedArray.recycle();

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetrics();
        // Row height comes from the font metrics at the base text size, not at the scaled center
        // size; everywhere else a row step is this height plus textPadding.
        itemHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity(); //惯性滑动的最小速度
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity(); //惯性滑动的最大速度
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop(); //滑动响应的最小距离

    }

    //开始跟踪触摸事件速度
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    //释放滑动速度跟踪器资源
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //重置滑动状态
    private void resetScrollState() {
        // flingStartOffset must be zero before a new Scroller run, since computeScroll adds it to
        // every tick.
        scrollOffset = 0;
        flingStartOffset = 0;
        stepOffset = 0;
        settleOffset = 0;
    }

    //获取当前速度
    private int getScrollYVelocity() {
        // A unit of 1000 gives pixels per second, capped at the platform's maximum fling speed;
        // the tracker already exists here because onTouchEvent tracks every event first.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);//初始化VelocityTracker
        return (int) velocityTracker.getYVelocity();
    }

    //计算偏移指定数量后的Item索引(循环模式下首尾相接，否则限制在范围内)
    private int wrapItemIndex(int value) {
        // With wrapping, a negative index moves to the tail: for 5 items, -1 gives (0 % 5) + 4 = 4
        // and -2 gives -1 + 4 = 3; an index past the end is reduced modulo the size. Without
        // wrapping the index is clamped, so on an empty list a non-negative index comes back as
        // -1.
        int index = currentIndex + value;
        if (recycleMode && !dataList.isEmpty()) {
            if (index < 0) {
                //首部偏移到尾部
                index = (index + 1) % dataList.size() + dataList.size() - 1;
            } else if (index > dataList.size() - 1) {
                //尾部偏移到首部
                index = index % dataList.size();
            }
        } else {
            if (index < 0) {
                index = 0;
            } else if (index > dataList.size() - 1) {
                index = dataList.size() - 1;
            }
        }
        return index;
    }

    //结算最后的偏移量(抬手后的偏移滤波量)
    private void settleToNearestItem() {
        int step = itemHeight + textPadding;
        // Java's remainder keeps the sign of scrollOffset, so each direction rounds on its own:
        // with a 60px step and scrollOffset 100, truncation gives stepOffset 1, and the 40px
        // remainder is past 30, which makes it 2.
        float offset = scrollOffset % step;
        if (offset > step * 0.5f) {
            stepOffset++;
        } else if (offset < -step * 0.5f) {
            stepOffset--;
        }

        // Committing the rounded rows into currentIndex lets the reset below zero every offset
        // without moving what is shown.
        currentIndex = wrapItemIndex(-stepOffset);
        float newOffset = stepOffset * step;
        settleOffset = newOffset - scrollOffset;
        scrollOffset += settleOffset;

        if (scrollListener != null) {
            scrollListener.onScrollSettled(currentIndex);
        }

        //重置
        resetScrollState();
        postInvalidate();
    }

    //根据当前偏移量计算要显示在中点的Item的偏移值
    private void updateScrollPosition() {
        // Truncates toward zero, so a row counts only once it has fully passed the center.
        int newStepOffset = (int) (scrollOffset / (itemHeight + textPadding));

        // Without wrapping, reaching a row outside the list ends the scroll at once by settling,
        // which stops the wheel at the first or last item.
        if (!recycleMode && (currentIndex - newStepOffset < 0 || currentIndex - newStepOffset >= dataList.size())) {
            settleToNearestItem();
            return;
        }
        if (stepOffset != newStepOffset) {
            stepOffset = newStepOffset;
            //滚动过程中回调
            if (scrollListener != null) {
                // The listener gets the wrapped or clamped index of the row now at the center,
                // once per row change rather than once per pixel.
                scrollListener.onScrolling(wrapItemIndex(-newStepOffset));
            }
        }
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // computeScroll runs while drawing; the postInvalidate in updateScrollPosition asks for
        // the next frame, so the animation keeps going until the Scroller finishes and the offset
        // is settled.
        if (scroller.computeScrollOffset()) {
            // The Scroller counts from 0, so its Y is added to the offset that existed when the
            // fling began.
            scrollOffset = flingStartOffset + scroller.getCurrY(); //获取惯性滑动tick的偏移量
            if (!scroller.isFinished()) {
                updateScrollPosition();
            } else {
                settleToNearestItem();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 主动请求不拦截
        getParent().requestDisallowInterceptTouchEvent(true);
        // Asking on every event keeps an enclosing scrolling parent from taking over vertical
        // drags.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling stops it and snaps to the nearest row, so the new drag
                // starts from zero offsets.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    settleToNearestItem();
                }
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from downY rather than added up, which relies on offsets
                // being zero at ACTION_DOWN.
                scrollOffset = event.getY() - downY;
                if (isDragging || Math.abs(scrollOffset) > touchSlop) {
                    isDragging = true;
                    updateScrollPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only two thirds of the release speed is used, so a fling travels less far than
                // the raw velocity would take it.
                int initVelocity = getScrollYVelocity() * 2 / 3;

                if (Math.abs(initVelocity) > minFlingVelocity) {
                    flingStartOffset = scrollOffset;
                    // The fling starts at 0 with almost unbounded Y limits; updateScrollPosition
                    // stops it at the ends instead.
                    scroller.fling(0, 0, 0, initVelocity, 0, 0, Integer.MIN_VALUE + 1, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    settleToNearestItem();
                }
                if (!isDragging) {
                    // A tap without a drag above or below the center row moves one item. With
                    // three 60px steps contentHeight is 180, so a touch more than 30px from the
                    // center moves one item: to the previous item when above, to the next when
                    // below.
                    if (downY < centerY - contentHeight / 6) {
                        scrollByItems(-1);
                    } else if (downY > centerY + contentHeight / 6) {
                        scrollByItems(1);
                    }
                }
                isDragging = false;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The center row is drawn at up to maxTextScale times its base size, so the widest string
        // is scaled by that factor; when the width is not EXACTLY, this content width is used.
        contentWidth = (int) (maxTextWidth * maxTextScale + getPaddingLeft() + getPaddingRight());
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : contentWidth;

        // One step per visible row; centerX and centerY come from the full measured size, so any
        // extra space leaves the rows centered.
        contentHeight = itemHeight * maxShowNum + textPadding * maxShowNum;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : contentHeight + getPaddingTop() + getPaddingBottom();

        centerX = width / 2;
        centerY = height / 2;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList != null && dataList.size() > 0) {
            //可视区域
            int w = centerX - contentWidth / 2;
            int h = centerY - contentHeight / 2;
            // Rows are drawn past the visible count and then cut off by this rectangle.
            canvas.clipRect(w, h, centerX + contentWidth / 2, centerY + contentHeight / 2);

            int dataSize = dataList.size();
            int step = itemHeight + textPadding;
            // One extra row on each side: for three visible rows, i runs from -2 to 2, so rows
            // sliding in are drawn before they reach the edge.
            int shownStepNum = maxShowNum / 2 + 1;

            //绘制文字
            for (int i = -shownStepNum; i <= shownStepNum; i++) {
                // Uses the same wrapping rule as wrapItemIndex; without recycle mode, out-of-range
                // rows are skipped below.
                int index = currentIndex - stepOffset + i;
                if (recycleMode) {
                    if (index < 0) {
                        //首部偏移到尾部
                        index = (index + 1) % dataList.size() + dataList.size() - 1;
                    } else if (index > dataList.size() - 1) {
                        //尾部偏移到首部
                        index = index % dataList.size();
                    }
                }

                if (index < 0 || index >= dataSize) {
                    continue;
                }

                // Item移动的y坐标 = pickerView中点线的两边+- (当前移动到的项偏移值 + 增加值) + Item的移动偏移量
                int y = (int) (centerY + i * step + (scrollOffset % step));
                //计算渐变动画系数
                float d = 1f * Math.abs(y - centerY) / step;
                // Scale falls linearly with the distance d from the center, measured in steps:
                // with maxTextScale 2, d = 0 gives 2, d = 0.5 gives 1.5, and from d = 1 on it
                // stays at 1.
                float scale = 1f + (maxTextScale - 1f) * (1 - d);
                scale = scale < 1f ? 1f : scale;
                float alpha = minTextAlpha;
                if (maxTextScale != 1f) {
                    // Alpha rises from minTextAlpha at scale 1 to full at maxTextScale, for
                    // example 0.4 + 0.6 × 0.5 = 0.7 at scale 1.5; the check above avoids a
                    // division by zero when scaling is off.
                    alpha = alpha + (1f - alpha) * ((scale - 1f) / (maxTextScale - 1f));
                }
                //更新画笔状态
                textPaint.setTextSize(textSize * scale);
                textPaint.setAlpha((int) (alpha * 255));
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                //更新文字坐标
                String text = dataList.get(index);
                float textLen = textPaint.measureText(text);
                // Subtracting half of ascent plus descent puts the middle of the glyphs on y, and
                // half the measured width centers the text on centerX.
                canvas.drawText(text, centerX - (textLen / 2), y - (metrics.ascent + metrics.descent) / 2, textPaint);
            }
        }
    }

    /**
     * 设置数据集合
     *
     * @param newDataList
     */
    public void setDataList(ArrayList<String> newDataList) {
        // The list is copied, so later changes to the caller's list do not reach the view.
        dataList.clear();
        if (newDataList != null) {
            dataList.addAll(newDataList);
        }
        if (newDataList != null && newDataList.size() > 0) {
            for (int i = 0, j = newDataList.size(); i < j; i++) {
                float textLen = textPaint.measureText(newDataList.get(i));
                // maxTextWidth is a running maximum kept across every list set, and onMeasure
                // sizes the width from it, hence the requestLayout below.
                if (textLen > maxTextWidth) {
                    maxTextWidth = textLen;
                }
            }
            // currentIndex is reset only for a non-empty list; scroll offsets are left as they
            // are.
            currentIndex = 0;
        }

        requestLayout();
        invalidate();
    }

    /**
     * 滚动指定数量的Item
     *
     * @param value
     */
    public void scrollByItems(int value) {
        // The target is wrapped or clamped the same way as in a drag, then animated; a clamped
        // target equal to currentIndex does nothing.
        smoothScrollToIndex(wrapItemIndex(value));
    }

    //滚动至指定Item索引位置
    public void smoothScrollToIndex(int index) {
        if (index >= 0 && index < dataList.size() && currentIndex != index) {
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            // Settling commits any partial scroll into currentIndex and zeroes flingStartOffset,
            // so in computeScroll the Scroller's Y, counted from 0, is the whole offset.
            settleToNearestItem();
            int startY = 0;
            int step = itemHeight + textPadding;
            int deltaY;
            if (!recycleMode) {
                // A positive deltaY moves the wheel toward lower indexes, matching the sign of
                // stepOffset.
                deltaY = (currentIndex - index) * step;
            } else {
                int value = currentIndex - index;

                int showItem = Math.abs(value) * step;

                // Wrapping takes the shorter way round: with 10 items, current 1 and target 8,
                // value is -7, the direct way is 7 steps and the other way 3, so deltaY is +3
                // steps, passing 0 and 9 to reach 8.
                int leaveEndItem = (dataList.size() - Math.abs(value)) * step;
                if (value > 0) {
                    deltaY = (showItem < leaveEndItem) ? showItem : -leaveEndItem;
                } else {
                    deltaY = (showItem < leaveEndItem) ? -showItem : leaveEndItem;
                }
            }
            // Scroller Y runs from 0 to deltaY over 500 ms, and invalidate starts the
            // computeScroll loop.
            scroller.startScroll(0, startY, 0, deltaY, 500);
            invalidate();
        }
    }

    //回调结算后的索引与数据
    public interface OnScrollChangedListener {
        //结算后回调的Item
        void onScrollSettled(int scrollItem);

        //滑动过程中回调的Item
        void onScrolling(int scrollItem);
    }

    private OnScrollChangedListener scrollListener;

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public int getCurIndex() {
        // Adds the rows passed during a drag, so mid-scroll it reports the row now at the center,
        // truncated, not the last settled one.
        return wrapItemIndex(-stepOffset);
    }
}
