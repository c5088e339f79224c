/*
 * Implements ImageLoader on top of Glide, with every request tied to a Fragment. init clears
 * Glide's memory cache and pauseRequests stops the fragment's request manager. loadImage hands a
 * bitmap request straight to an ImageView. loadBitmap instead blocks on a TaskExecutor worker
 * until the bitmap is ready, then posts the result to the main thread through the shared
 * mainHandler. Both load paths skip the memory cache and center-crop.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutionException;

public class FragmentImageLoader implements ImageLoader {

    /**
     * Bound to the main looper, so each Runnable posted from the loadBitmap worker runs on the UI
     * thread; one handler serves every call.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void pauseRequests(Fragment fragment) {
        // Glide.with(fragment) returns the fragment's request manager, and onStop pauses its
        // requests; nothing in this class resumes them.
        Glide.with(fragment).onStop();
    }

    /**
     * 下载
     */
    @Override
    public void loadImage(Fragment fragment, final String url, ImageView imageView, ResultCallback callback) {

        // The error drawable shows when the load fails, and the fallback drawable shows when url
        // is null; unlike loadBitmap, no placeholder is set, so the view keeps its content while
        // loading.
        RequestOptions options = new RequestOptions()
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .centerCrop().fallback(new ColorDrawable(Color.parseColor("#ff3d01")));

        RequestBuilder<Bitmap> builder = Glide.with(fragment).asBitmap();
        builder.load(url);
        // into starts the request and binds its result to imageView.
        builder.apply(options).into(imageView);


    }

    @Override
    public void loadBitmap(Fragment fragment, final String url, final ResultCallback<Bitmap> callback) {
        // The placeholder covers the loading period; DiskCacheStrategy.RESOURCE keeps the decoded,
        // transformed image on disk rather than the source data.
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#dddddd")))
                .error(new ColorDrawable(Color.parseColor("#04ABFE")))
                .skipMemoryCache(true)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fallback(new ColorDrawable(Color.parseColor("#ff3d01")));

        // 在后台线程同步加载，结果切回主线程回调
        TaskExecutor.getInstance().execute("loadImage", new Runnable() {
            @Override
            public void run() {
                try {
                    RequestBuilder builder = Glide.with(fragment).asBitmap().apply(options);
                    builder.load(url);
                    // submit().get() blocks this worker thread until the load finishes; a failed
                    // load surfaces as ExecutionException and goes to the catch block.
                    final Bitmap bitmap = (Bitmap) builder.submit().get();
                    // The bitmap is produced off the main thread, so the callback is posted to run
                    // on the UI thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(bitmap);
                        }
                    });
                } catch (ExecutionException | InterruptedException e) {
                    // On either exception the stack trace is printed and callback receives null.
                    if (e instanceof InterruptedException) {
                        // Restores the interrupt flag cleared by the blocking get, so the executor
                        // can still see that the thread was interrupted.
                        Thread.currentThread().interrupt();
                    }
                    e.printStackTrace();
                    // Failure is reported as null, also on the main thread, so callers must handle
                    // a null bitmap.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                }
            }
        });
    }
}
