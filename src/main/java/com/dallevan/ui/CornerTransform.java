/*
 * Glide calls transform with the decoded bitmap and target size. It center-crops to that size and
 * paints the crop through a shader as a rounded rectangle on a pooled ARGB bitmap. It then squares
 * off the chosen corners. updateDiskCacheKey folds the radius and all four flags into the key, so
 * each combination is cached separately.
 */
package com.dallevan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：居中裁剪到目标尺寸后切圆角，setExceptCorner 指定的角保持直角
 */
public class CornerTransform extends BitmapTransformation {

    public final float radius;
    /**
     * Public and mutable; set them through setExceptCorner before Glide runs the request, since
     * both drawing and the cache key read their current values.
     */
    public boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** 为 true 的角不切圆角 */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth(), height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Pixels outside the rounded shape must stay transparent, so the bitmap is marked as
        // having alpha.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader makes any shape drawn with this paint show the source pixels at that spot, so
        // the corner squares refill with image, not a flat color.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的角补成直角
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Each square spans radius by radius pixels at its corner, e.g. radius 20 on a 200x100
        // bitmap fills (180,0)-(200,20) at top-right.
        if (exceptRightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (exceptRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("CornerTransform" + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom
                + exceptRightBottom).getBytes(Charset.forName("UTF-8")));
    }
}
