/*
 * Implements a_2 by loading an image from a Uri into an ImageView with Glide. Each method builds
 * its own RequestOptions: an error drawable for failed loads, a fallback drawable for a null Uri,
 * a skipped memory cache and a fixed target size. Full images are fitted inside the bounds.
 * Thumbnails are square, center-cropped and show a placeholder supplied by the caller.
 * loadGifImage is the only method that loads without asBitmap.
 */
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * GlideEngine
 */
public class GlideEngine implements a_2 {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // override decodes to resizeX by resizeY instead of the view's size. skipMemoryCache(true)
        // keeps Glide from reusing an in-memory copy of an earlier load. The casts keep the chain
        // typed as RequestOptions.
        RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions()
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .fitCenter()
                .priority(Priority.HIGH)
                .override(resizeX, resizeY))
                .fallback(new ColorDrawable(Color.parseColor("#ff3d01")));
        // Typed as RequestBuilder<Bitmap>, unlike loadGifImage, which hands the uri straight to load.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
        bitmapRequestBuilder.load(uri);
        bitmapRequestBuilder.apply(options).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions()
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .fitCenter()
                .priority(Priority.HIGH)
                .override(resizeX, resizeY))
                .fallback(new ColorDrawable(Color.parseColor("#ff3d01")));
        // Without asBitmap, Glide picks the decoded type, so an animated GIF can come back as an
        // animated drawable. The other methods force a single bitmap frame.
        Glide.with(context).load(uri).apply(options).into(imageView);
    }

    /**
     * Reports animated GIF support, which matches the non-bitmap load in loadGifImage.
     */
    public boolean supportAnimatedGif() {
        return true;
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Both dimensions use resize, so the thumbnail is square: resize 200 gives a 200 by 200
        // center-cropped image. The placeholder shows while the load is running.
        RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions()
                .placeholder(placeholder)
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .centerCrop()
                .override(resize, resize))
                .fallback(new ColorDrawable(Color.parseColor("#ff3d01")));
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
        bitmapRequestBuilder.load(uri);
        bitmapRequestBuilder.apply(options).into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions()
                .placeholder(placeholder)
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .centerCrop()
                .override(resize, resize))
                .fallback(new ColorDrawable(Color.parseColor("#ff3d01")));
        // Loaded as a bitmap, so a GIF thumbnail shows a still frame.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
        bitmapRequestBuilder.load(uri);
        bitmapRequestBuilder.apply(options).into(imageView);
    }
}
