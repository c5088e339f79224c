/*
 * Draws one horizontal dashed line through the vertical middle of the view, with a stroke as thick
 * as the view is tall.
 */
package com.dallevan.framework.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向虚线，颜色由 setBgColor 传入的颜色值决定
 */
public class DashLineView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // Dashes are 4dp long with 3dp gaps, scaled by screen density. This stroke width is
        // replaced on every draw.
        paint.setStrokeWidth(density);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setBgColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke fills the view's height, with a minimum of 1px. A view 2px tall strokes 2px
        // wide along y = 1.
        paint.setStrokeWidth(Math.max(1, getHeight()));
        path.reset();
        path.moveTo(0, getHeight() / 2f);
        path.lineTo(getWidth(), getHeight() / 2f);
        canvas.drawPath(path, paint);
    }
}
