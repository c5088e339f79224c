/*
 * Shared ViewHolder that wraps one inflated row and gives adapters chainable helpers for text,
 * check state, visibility, images and sizing. Each helper goes through getView, which finds a
 * child by id once and caches it in views for later binds of the same recycled row. Remote images
 * go through Glide with a grey placeholder and optional centre-crop rounded corners, and local
 * files go through ImageLoader. Adapters call create from onCreateViewHolder and the helpers from
 * their bind methods.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.StringUtil;

import app.ui.imageloader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 公共的ViewHolder
 */

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * 整个Item的布局
     */
    public View rootView;
    /**
     * 保存View里面的控件
     */
    public SparseArray<View> views;

    /**
     * mContext and parent are accepted but not stored; only the row view is kept.
     */
    public CommonViewHolder(Context mContext, View itemView, ViewGroup parent) {
        super(itemView);
        rootView = itemView;
        views = new SparseArray<>();
    }


    //根据布局资源创建ViewHolder
    public static CommonViewHolder create(Context mContext, ViewGroup parent, int mResource) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the layout root's LayoutParams get resolved.
        View itemView = LayoutInflater.from(mContext).inflate(mResource, parent, false);
        return new CommonViewHolder(mContext, itemView, parent);
    }

    //获取上下文
    public Context getContext2() {
        return getRootView().getContext();
    }


    public View getRootView() {
        return rootView;
    }

    //设置本地图片src
    public CommonViewHolder setImageResource2(int viewId, int resId) {

        ImageView iv = (ImageView) getView(viewId);
        iv.setImageResource(resId);

        return this;
    }


    public CommonViewHolder loadImage(Context mContext, int viewId, String url, int radius) {
        ImageView iv = (ImageView) getView(viewId);
        loadImageUrl(mContext, iv, url, radius);

        return this;
    }


    /**
     * The same #D2D4D9 grey drawable is passed to placeholder, error and fallback.
     */
    public CommonViewHolder loadImageUrl(Context mContext, ImageView iv, String url, int radPix) {

        BaseRequestOptions requestOptions = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#D2D4D9")))
                .error(new ColorDrawable(Color.parseColor("#D2D4D9")))
                .skipMemoryCache(false)
                .dontAnimate()
                .fallback(new ColorDrawable(Color.parseColor("#D2D4D9")));

        // A radius of 0 or less loads the image with no crop or rounding. A positive radius is
        // passed through DisplayUtil.dip2px before RoundedCorners uses it.
        if (radPix > 0) {
            requestOptions.transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(mContext, radPix)));
        }

        // asBitmap decodes to a single Bitmap, so an animated source shows a still frame.
        // dontAnimate in the options means the image appears without a crossfade.
        RequestBuilder<Bitmap> request = Glide.with(mContext).asBitmap();
        request.load(url);
        request.apply(requestOptions).into(iv);


        return this;
    }

    public CommonViewHolder loadImageFile(Context mContext, int viewId, String path, int radius) {
        // An empty path returns without touching the ImageView, so a recycled row keeps the image
        // it showed before.
        if (StringUtil.isEmpty(path)) {
            return this;
        }
        ImageView iv = (ImageView) getView(viewId);

        ImageLoader.loadLocalFile(mContext, new File(path), iv, radius);
        return this;
    }

    //根据id获取对应的view
    public <T extends View> T getView(int viewId) {

        // A failed lookup is stored as null and is tried again on the next call. The cast to T is
        // unchecked, so asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }


    /**
     * 设置每个Item的宽度，适用于gallery，recycleView的横向滑动
     *
     * @param mContext   上下文
     * @param itemView   需要设置宽度的view
     * @param totalWidth 屏幕宽度的比例 0-1，如1/3取0.3
     * @param marginEnd  右边距，单位dp
     */
    public CommonViewHolder setItemWidth(Context mContext, View itemView, float totalWidth, int marginEnd) {
        // totalWidth is a fraction of the screen width: 0.3 on a 1080 px screen gives 324 px. The
        // height always matches the parent, and the new params replace the view's existing ones.
        int finalWidth = (int) (ScreenUtil.getScreenWidth(mContext) * totalWidth);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(finalWidth, ViewGroup.LayoutParams.MATCH_PARENT);//宽和高
        marginLayoutParams.setMarginEnd(ScreenUtil.dip2px(mContext, marginEnd)); //每项之间的间距
        itemView.setLayoutParams(marginLayoutParams);
        return this;
    }

    //动态设置布局(横向滑动的)
    public CommonViewHolder setLayoutWidth(Context mContext, ConstraintLayout layout, float totalWidth) {
        // Sized the same way as setItemWidth, but the end margin is always 10 dp.
        int viewWidth = (int) (ScreenUtil.getScreenWidth(mContext) * totalWidth);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        marginLayoutParams.setMarginEnd(ScreenUtil.dip2px(mContext, 10.0F)); //每项之间的间距
        layout.setLayoutParams(marginLayoutParams);
        return this;
    }


    //按钮
    public CommonViewHolder setRadioChecked(int viewId, boolean checked) {
        RadioButton iv = getView(viewId);
        iv.setChecked(checked);
        return this;
    }

    public CommonViewHolder setText3(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }


    public CommonViewHolder setToggleChecked(int viewId, boolean checked) {
        ToggleButton iv = getView(viewId);
        iv.setChecked(checked);
        return this;
    }

    public void setViewVisibility(int id, int state) {
        View v = getView(id);
        v.setVisibility(state);

    }
}
