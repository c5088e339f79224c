/*
 * Caches child views by id in a SparseArray so each lookup hits findViewById once per holder. It
 * also offers chained helpers to set text and to load a URL into an ImageView as a bitmap with
 * Glide. Image loads show one flat grey colour while pending, on failure and for a null URL, and
 * bypass the memory cache.
 */
package app.ui.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ResultViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View>  views;
    public View rootView;


    public ResultViewHolder(Context context, View mItemView, ViewGroup viewGroup) {
        super(mItemView);
        this.rootView = mItemView;
        // The cache starts empty and fills lazily in getView.
        this.views = new SparseArray<View>();
    }

    public ResultViewHolder loadImage(Context context, int id, String url, int holderId) {
        // The cast assumes the id refers to an ImageView; any other view type throws
        // ClassCastException.
        ImageView iv = (ImageView) getView(id);
        loadImageView(context, iv, url, holderId);
        return this;
    }

    public ResultViewHolder loadImageView(Context context, ImageView iv, String url, int holderId) {
        // Glide shows the fallback when the model passed to load is null and the error drawable
        // when a non-null load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#D2D4D9")))//占位资源
                .error(new ColorDrawable(Color.parseColor("#D2D4D9")))//失败资源
                .skipMemoryCache(true)
                .fallback(new ColorDrawable(Color.parseColor("#D2D4D9")));

        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(url);
        // apply merges the options into the builder; into then starts the request and binds it to
        // the view, cancelling any earlier request on that view.
        RequestBuilder<Bitmap> requestBuilder = builder.apply(options);
        requestBuilder.into(iv);
        return this;

    }

    public ResultViewHolder setText2(int id, String txt) {
        TextView view = (TextView) getView(id);
        view.setText(txt);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {

            // A missing id stores null, so the lookup is retried on the next call instead of being
            // remembered as absent.
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type is not checked here, so a mismatch surfaces
        // where the result is used.
        return (T) view;
    }
}
