package com.dallevan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import e.a0.a.h.a_2;
import e.c.a.b_2;
import e.c.a.f_2;
import e.c.a.o.g_2;

/**
 * GlideEngine
 */
public class GlideEngine implements a_2 {

    /**
     * Both full-image loaders use HIGH priority and a resizeX by resizeY size; the thumbnail
     * loaders take a square resize and the caller's placeholder instead.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // The colors #04ABFE and #ff3d01 are the same in all four loaders; change them together.
        g_2 options = (g_2) ((g_2) new g_2()
                .o(new ColorDrawable(Color.parseColor("#04ABFE")))
                .n0(true)
                .r()
                .f0(Priority.HIGH)
                .c0(resizeX, resizeY))
                .q(new ColorDrawable(Color.parseColor("#ff3d01")));
        // Typed as f_2<Bitmap>, unlike loadGifImage, which hands the uri straight to p.
        f_2<Bitmap> bitmapRequestBuilder = b_2.v(context).e();
        bitmapRequestBuilder.J0(uri);
        bitmapRequestBuilder.a(options).G0(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        g_2 options = (g_2) ((g_2) new g_2()
                .o(new ColorDrawable(Color.parseColor("#04ABFE")))
                .n0(true)
                .r()
                .f0(Priority.HIGH)
                .c0(resizeX, resizeY))
                .q(new ColorDrawable(Color.parseColor("#ff3d01")));
        // The only loader here that builds no Bitmap-typed request before applying its options.
        b_2.v(context).p(uri).a(options).G0(imageView);
    }

    /**
     * Returns true unconditionally.
     */
    public boolean supportAnimatedGif() {
        return true;
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        g_2 options = (g_2) ((g_2) new g_2()
                .e0(placeholder)
                .o(new ColorDrawable(Color.parseColor("#04ABFE")))
                .n0(true)
                .f()
                .c0(resize, resize))
                .q(new ColorDrawable(Color.parseColor("#ff3d01")));
        f_2<Bitmap> bitmapRequestBuilder = b_2.v(context).e();
        bitmapRequestBuilder.J0(uri);
        bitmapRequestBuilder.a(options).G0(imageView);
    }

    /**
     * Built exactly like loadThumbnail; a change to one should be mirrored in the other.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        g_2 options = (g_2) ((g_2) new g_2()
                .e0(placeholder)
                .o(new ColorDrawable(Color.parseColor("#04ABFE")))
                .n0(true)
                .f()
                .c0(resize, resize))
                .q(new ColorDrawable(Color.parseColor("#ff3d01")));
        f_2<Bitmap> bitmapRequestBuilder = b_2.v(context).e();
        bitmapRequestBuilder.J0(uri);
        bitmapRequestBuilder.a(options).G0(imageView);
    }
}
