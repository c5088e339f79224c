/*
 * Draws a square ring-style percentage indicator: a full background circle, then a round-capped
 * arc starting at twelve o'clock whose sweep follows percentage, where 0 to 100 maps to 0 to 360
 * degrees. The constructor reads the colors, the stroke divisor and the gradient flag from XML
 * attributes, with resource defaults. onSizeChanged builds the gradient shader, and onDraw derives
 * the stroke width from the current width on every frame. setData animates percentage from 0 to
 * the given ratio, and each step goes through setPercentage, which redraws.
 */
package com.dallevan.framework.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;

import app.res.ColorIds;
import app.res.StyleableRes;

/**
 * 自定义环形百分比View
 */
public class EasyCirclePercentView extends View {
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 背景颜色
     */
    public @ColorInt
    int bgColor;
    /**
     * 进度条颜色
     */
    public @ColorInt
    int progressColor;
    /**
     * 画笔宽度为view宽度一半的1/radius
     */
    public int radius;
    /**
     * 当前百分比
     */
    public float percentage;
    /**
     * 是否需要渐变颜色
     */
    public boolean isGradient;
    /**
     * 起始颜色
     */
    public @ColorInt
    int startColor;
    /**
     * 结束颜色
     */
    public @ColorInt
    int endColor;
    /**
     * 渐变
     */
    public LinearGradient gradientShader;
    /**
     * 绘圆参数
     */
    public RectF arcRect;

    public EasyCirclePercentView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public EasyCirclePercentView(Context context) {
        this(context, null);
    }

    public EasyCirclePercentView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        // Attribute values are read in the order XML attribute, then defStyleAttr; any missing
        // attribute falls back to the resource color or 8 given beside it.
        TypedArray typedArray = context.obtainStyledAttributes(set, StyleableRes.EasyCirclePercentView, defStyleAttr, 0);
        bgColor = typedArray.getColor(StyleableRes.EasyCirclePercentView_circlePercentBgColor, getResources().getColor(ColorIds.line));
        progressColor = typedArray.getColor(StyleableRes.EasyCirclePercentView_circlePercentProgressColor, getResources().getColor(ColorIds.green));
        radius = typedArray.getInt(StyleableRes.EasyCirclePercentView_circlePercentRadius, 8);
        isGradient = typedArray.getBoolean(StyleableRes.EasyCirclePercentView_circlePercentIsGradient, false);
        startColor = typedArray.getColor(StyleableRes.EasyCirclePercentView_circlePercentStartColor, getResources().getColor(ColorIds.green_deep));
        endColor = typedArray.getColor(StyleableRes.EasyCirclePercentView_circlePercentEndColor, getResources().getColor(ColorIds.green));
        typedArray.recycle();
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used for the geometry, because onMeasure makes the height equal to it.
        int viewWidthHalf = getWidth() / 2;
        //画笔宽度=view宽度一半的1/radius
        int strokeWidth = viewWidthHalf / radius;
        //清除渐变 设置画笔宽度 画笔颜色
        paint.setShader(null);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(bgColor);
        //画背景
        canvas.drawCircle(viewWidthHalf, viewWidthHalf, viewWidthHalf - strokeWidth / 2, paint);
        //画圆弧  值得注意的是 是画圆弧 所以 画笔是StrokeStyle
        float startAngle = -90;
        // A percentage of 25 gives a sweep of 90 degrees, drawn clockwise from -90, which is the
        // top of the circle.
        float sweepAngle = 3.6f * percentage; //根据进度计算圆弧所对圆心角的大小
        // The rectangle is built on the first draw from that frame's stroke width and reused after
        // that, so later changes to the width or radius do not move it.
        if (arcRect == null) {
            arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, viewWidthHalf * 2 - strokeWidth / 2, viewWidthHalf * 2 - strokeWidth / 2);
        } //用于定义的圆弧的形状和大小的界限
        if (isGradient) {
            paint.setShader(gradientShader);
        } else {
            paint.setColor(progressColor);
        }
        //画圆弧
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is used for both dimensions, which forces a square view.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A vertical gradient from startColor at the top to endColor at the bottom. Start and end
        // colors set later only take effect the next time the size changes.
        gradientShader = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor, endColor,
                Shader.TileMode.MIRROR);
    }

    /**
     * The color setters do not call invalidate, so a new value shows on the next redraw.
     */
    public void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
    }

    public void setData(int all, float current) {
        // current is a float, so the ratio uses float division. all = 200 and current = 50 animate
        // from 0 to 25 over two seconds. An all of 0 gives an infinite or NaN target.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "percentage", 0, current * 100 / all);
        animator.setDuration(2000);
        animator.start();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }

    @Keep
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

}
