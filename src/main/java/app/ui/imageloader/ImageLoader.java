package app.ui.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.dallevan.framework.util.DisplayUtil;

import e.c.a.b_2;
import e.c.a.f_2;
import e.c.a.k.k.h_2;
import e.c.a.k.m.d.i_2;
import e.c.a.k.m.d.w;
import e.c.a.k.m.f.c_2;
import e.c.a.o.g_2;

import java.io.File;

public class ImageLoader {
    public static void loadImage(Context context, String imageURL, ImageView imageView) {
        g_2 options = new g_2().f0(Priority.HIGH).j(h_2.a).k();
        f_2<Drawable> requestBuilder=b_2.v(context).s(imageURL)
                .a(options);
        requestBuilder.S0(c_2.k());
        requestBuilder.G0(imageView);
    }

    /**
     * imageURL is a File here; radius goes through DisplayUtil.dip2px before reaching w, and the
     * three colour drawables are fixed hex values.
     */
    public static void loadLocalFile(Context context, File imageURL, ImageView imageView,int radius) {
        g_2 options = new g_2()
                .e0(new ColorDrawable(Color.parseColor("#dddddd")))
                .o(new ColorDrawable(Color.parseColor("#04ABFE")))
                .n0(true)
                .q(new ColorDrawable(Color.parseColor("#ff3d01")));
        // This loader asks for a Bitmap and skips the S0 step that the two String loaders apply.
        f_2<Bitmap> requestBuilder = b_2.v(context).e();
        requestBuilder.K0(imageURL);
        requestBuilder = requestBuilder.a(options)
                .o0(new w(DisplayUtil.dip2px(context,radius)));

        requestBuilder.G0(imageView);
    }

    public static void loadImageRounded(Context context, String imageURL, ImageView imageView,int radius) {
        // i_2 and w are passed together in this order; w gets the radius converted by
        // DisplayUtil.dip2px.
        g_2 options = new g_2().f0(Priority.HIGH).k().j(h_2.a).s0(new i_2(),new w(DisplayUtil.dip2px(context,radius)));
        f_2<Drawable> requestBuilder=b_2.v(context).s(imageURL)
                .a(options);
        requestBuilder.S0(c_2.k());

        // G0 runs last, so the options and S0 are already on the builder when the ImageView is
        // bound.
        requestBuilder.G0(imageView);
    }

}
