/*
 * Shows one upcoming snack entry as a card with an image and a title, and reports taps on it.
 * bindData stores the record, loads its cover picture into the image and writes its title. A later
 * tap passes that stored record to the listener set through setOnClickListener. A tap before any
 * bind, or with no listener set, does nothing.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.bean.RecommendBean;

import app.ui.imageloader.ImageLoader;

/**
 * 首页小吃，即将上新 imageView
 *
 */
public class HomeFoodSoonImageView extends FrameLayout {

    public ImageView imageView;
    public TextView textView;
    public RecommendBean.DataBean.RecordsBean mRecordsBean;

    public HomeFoodSoonImageView(Context context) {
        super(context);
        initView();
    }

    public HomeFoodSoonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeFoodSoonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // In the layout editor preview nothing is inflated, so both child views stay null.
        if (isInEditMode()) return;

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_food_soon, this);
        imageView = rootView.findViewById(R.id.imageView80);
        textView = rootView.findViewById(R.id.tv_name);
        // inflate attaches into this view and returns it, so the listener sits on the whole card.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null && mRecordsBean != null) {
                    mOnClickListener.onItemClick(mRecordsBean);
                }
            }
        });
    }

    /**
     * Must follow a normal, non-preview construction, because it writes into imageView and
     * textView.
     */
    public void bindData(RecommendBean.DataBean.RecordsBean recordsBean) {
        mRecordsBean = recordsBean;
        ImageLoader.loadImage(getContext(), recordsBean.getFacePic(), imageView);
        textView.setText(recordsBean.getTitle());
    }

    public OnClickListener mOnClickListener;

    /**
     * Takes the item listener declared below, not View.OnClickListener, so it adds an overload
     * beside View's own setter rather than replacing it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(RecommendBean.DataBean.RecordsBean recordsBean);
    }
}
