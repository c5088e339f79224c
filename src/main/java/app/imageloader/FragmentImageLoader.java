package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.media.loader.ImageLoader;
import app.media.loader.ResultCallback;
import app.ui.imageloader.TaskExecutor;

import e.c.a.b_2;
import e.c.a.f_2;
import e.c.a.k.k.h_2;
import e.c.a.o.g_2;

import java.util.concurrent.ExecutionException;

public class FragmentImageLoader implements ImageLoader {

    /**
     * This handler is bound to the main looper, so anything posted to it, including ResultCallback
     * calls, runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context) {
        b_2.d(context).c();
    }

    @Override
    public void pauseRequests(Fragment fragment) {
        b_2.x(fragment).onStop();
    }

    /**
     * 下载
     */
    @Override
    public void loadImage(Fragment fragment, final String url, ImageView imageView, ResultCallback callback) {

        g_2 options = new g_2()
                .o(new ColorDrawable(Color.parseColor("#04ABFE")))
                .n0(true)
                .f().q(new ColorDrawable(Color.parseColor("#ff3d01")));

        f_2<Bitmap> builder = b_2.x(fragment).e();
        builder.N0(url);
        builder.a(options).G0(imageView);


    }

    @Override
    public void loadBitmap(Fragment fragment, final String url, final ResultCallback<Bitmap> callback) {
        g_2 options = (g_2) new g_2()
                .e0(new ColorDrawable(Color.parseColor("#dddddd")))
                .o(new ColorDrawable(Color.parseColor("#04ABFE")))
                .n0(true)
                .f().j(h_2.d).q(new ColorDrawable(Color.parseColor("#ff3d01")));

        // 在后台线程同步加载，结果切回主线程回调
        TaskExecutor.getInstance().execute("loadImage", new Runnable() {
            @Override
            public void run() {
                try {
                    f_2 builder = b_2.x(fragment).e().a(options);
                    builder.N0(url);
                    // get() blocks until the bitmap is ready, which is why this runs inside a
                    // TaskExecutor task and not on the calling thread.
                    final Bitmap bitmap = (Bitmap) builder.Q0().get();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResultLoaded(bitmap);
                        }
                    });
                } catch (ExecutionException | InterruptedException e) {
                    // On either exception only the stack trace is printed, and callback is never
                    // invoked.
                    e.printStackTrace();
                }
            }
        });
    }
}
