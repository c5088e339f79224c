/*
 * Draws a white rounded card with a soft shadow behind its children. The constructor sets
 * density-scaled sizes and pads every side by the shadow radius. onDraw paints the card inside
 * that inset before the children are drawn.
 */
package com.dallevan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带圆角阴影的 FrameLayout：在四周留出阴影的位置，把子控件放在白色圆角卡片上
 */
public class ShadowLayout extends FrameLayout {

    public float shadowRadius;
    public float cornerRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Pixel values; at density 2 the shadow radius is 12 px and the corner radius 16 px.
        shadowRadius = 6 * density;
        cornerRadius = 8 * density;
        // A ViewGroup skips onDraw by default; without this the card would not appear.
        setWillNotDraw(false);
        // Software rendering so the paint's shadow layer is drawn for the round rect, which
        // hardware drawing may not render.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
        // The shadow falls a third of its radius downward, in black at alpha 0x33 of 0xFF.
        paint.setShadowLayer(shadowRadius, 0, shadowRadius / 3, 0x33000000);
        int padding = (int) shadowRadius;
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
