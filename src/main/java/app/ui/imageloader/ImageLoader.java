package app.ui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.dallevan.framework.util.DisplayUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {
    public static void loadImage(Context context, String imageURL, ImageView imageView) {
        RequestOptions options = new RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        RequestBuilder<Drawable> requestBuilder=Glide.with(context).load(imageURL)
                .apply(options);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(imageView);
    }

    /**
     * imageURL is a File here; radius goes through DisplayUtil.dip2px before reaching RoundedCorners, and the
     * three colour drawables are fixed hex values.
     */
    public static void loadLocalFile(Context context, File imageURL, ImageView imageView,int radius) {
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#dddddd")))
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .fallback(new ColorDrawable(Color.parseColor("#ff3d01")));
        // This loader asks for a Bitmap and skips the transition step that the two String loaders apply.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(imageURL);
        requestBuilder = requestBuilder.apply(options)
                .transform(new RoundedCorners(DisplayUtil.dip2px(context,radius)));

        requestBuilder.into(imageView);
    }

    public static void loadImageRounded(Context context, String imageURL, ImageView imageView,int radius) {
        // CenterCrop and RoundedCorners are passed together in this order; RoundedCorners gets the radius converted by
        // DisplayUtil.dip2px.
        RequestOptions options = new RequestOptions().priority(Priority.HIGH).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CenterCrop(),new RoundedCorners(DisplayUtil.dip2px(context,radius)));
        RequestBuilder<Drawable> requestBuilder=Glide.with(context).load(imageURL)
                .apply(options);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());

        // into runs last, so the options and transition are already on the builder when the ImageView is
        // bound.
        requestBuilder.into(imageView);
    }

}
