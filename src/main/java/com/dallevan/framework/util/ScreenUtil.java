/*
 * Screen size and dp helpers, Activity lookup through context wrappers, rounded-corner bitmap
 * drawing and a navigation bar listener built on window insets.
 */
package com.dallevan.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.dallevan.framework.interfaces.OnNavigationStateListener;

/**
 * 屏幕相关
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        // Gives the same result as DisplayUtil.dip2px.
        return DisplayUtil.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 从（可能被包装的）Context 中取出 Activity，取不到返回 null */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Unwraps one layer at a time. The loop stops at the first base context that is not a
            // wrapper and returns null, so an application context gives null.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 圆角图片，bitmap 为 null 时返回 null */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent. The source
        // bitmap is not changed.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills whatever shape is drawn with the source pixels, here a rounded
        // rectangle the size of the bitmap.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * 监听底部虚拟导航栏：每次窗口 insets 变化时回调是否显示及其高度（不显示时为 0）
     */
    public static void isNavigationBarExist(Activity activity, final OnNavigationStateListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        // Replaces any insets listener already set on the decor view. The bottom system window
        // inset is taken as the bar height, and a zero inset reports the bar as absent.
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            int bottom = insets.getSystemWindowInsetBottom();
            listener.onNavigationState(bottom > 0, bottom);
            // Passing the insets to the view's own handler keeps its default inset behaviour.
            return v.onApplyWindowInsets(insets);
        });
        // Asks for a fresh insets pass, so the listener gets the current state without waiting for
        // a later change.
        activity.getWindow().getDecorView().requestApplyInsets();
    }
}
