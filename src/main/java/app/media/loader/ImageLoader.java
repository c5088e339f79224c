/*
 * Declares the image-loading contract, with one-time setup from a Context, pausing a fragment's
 * requests, and loading either into an ImageView or as a Bitmap handed back through
 * ResultCallback.
 */
package app.media.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface ImageLoader {

    void init(Context context);

    void pauseRequests(Fragment fragment);

    void loadImage(Fragment fragment,String mediaKey, ImageView imageView, ResultCallback resultCallback);

    void loadBitmap(Fragment fragment,String uri, ResultCallback<Bitmap> callback);

}
