// Stands for ZLoading's ZLoadingBuilder (com.zyao89.view.zloading, not served): an endless animation drawn in a
// square of 56dp, redrawn through the Drawable.Callback it is given. Subclasses draw one frame from the
// animation's progress (0..1).
package com.zyao89.view.zloading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class ZLoadingBuilder {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private Drawable.Callback callback;
    private float size;

    public void setCallback(Drawable.Callback callback) {
        this.callback = callback;
    }

    public void initParams(Context context) {
        size = 56 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 16);
    }

    public void initValues(Context context) {
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            if (callback != null) callback.invalidateDrawable(null);
        });
    }

    public void draw(Canvas canvas) {
        onDraw(canvas, size, animator.getAnimatedFraction());
    }

    protected abstract void onDraw(Canvas canvas, float size, float progress);

    public float getWidth() {
        return size;
    }

    public float getHeight() {
        return size;
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
