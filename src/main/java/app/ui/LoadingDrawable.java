/*
 * Drawable that shows a ZLoadingBuilder animation: drawing, intrinsic size, alpha, colour filter
 * and start/stop all go to the animator. The animator's invalidate and schedule requests are
 * routed through this drawable's own callback, so whatever host holds the drawable redraws it.
 * attachContext hands a Context to the animator's initParams and initValues.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.zyao89.view.zloading.ZLoadingBuilder;

/**
 * 等待动画Drawable
 * 将绘制与动画控制委托给animator实例
 * 并转发重绘回调
 */
public class LoadingDrawable extends Drawable implements Animatable {
    /**
     * 动画处理器
     */
    public final ZLoadingBuilder animator;

    /**
     * 构造方法
     */
    public LoadingDrawable(ZLoadingBuilder animator) {
        this.animator = animator;
        // Set in the constructor so each request from the animator becomes invalidateSelf,
        // scheduleSelf or unscheduleSelf on this drawable and reaches the Callback set on it, such
        // as a View.
        this.animator.setCallback(new Callback() {
            public void invalidateDrawable(Drawable d) {
                LoadingDrawable.this.invalidateSelf();
            }

            public void scheduleDrawable(Drawable d, Runnable what, long when) {
                LoadingDrawable.this.scheduleSelf(what, when);
            }

            public void unscheduleDrawable(Drawable d, Runnable what) {
                LoadingDrawable.this.unscheduleSelf(what);
            }
        });
    }

    /**
     * 使用context做一些设置
     */
    public void attachContext(Context context) {
        if (this.animator != null) {
            this.animator.initParams(context);
            this.animator.initValues(context);
        }
    }

    public void draw(Canvas canvas) {
        // Bounds that are empty, for example before setBounds or at 0x0, skip drawing.
        if (!getBounds().isEmpty()) {
            this.animator.draw(canvas);
        }
    }

    public int getIntrinsicHeight() {
        // The animator's size is cast to int and so truncated: 48.7 becomes 48.
        return (int) this.animator.getHeight();
    }

    public int getIntrinsicWidth() {
        return (int) this.animator.getWidth();
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so the drawable is treated as partly transparent.
        return -3;
    }

    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public void setAlpha(int alpha) {
        this.animator.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.animator.setColorFilter(colorFilter);
    }

    public void start() {
        this.animator.start();
    }

    public void stop() {
        this.animator.stop();
    }
}
