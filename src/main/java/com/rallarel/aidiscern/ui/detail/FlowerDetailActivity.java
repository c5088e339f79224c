/*
 * Shows one FlowerDetailBean: its image is loaded with Glide, and its entity's name, categories
 * and introduce text go into three text views. createIntent and start store the bean as a
 * Serializable extra under itemsBean, the same key onCreate reads. The bean and its entity must be
 * present, because onCreate reads both without null checks.
 */
package com.rallarel.aidiscern.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallarel.aidiscern.R;
import com.rallarel.aidiscern.base.BaseActivity;
import com.rallarel.aidiscern.beans.FlowerDetailBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class FlowerDetailActivity extends BaseActivity {
    public FlowerDetailBean detailBean;

    public ImageView pictureView;
    public TextView nameView;
    public TextView categoriesView;
    public TextView introduceView;
    public View backButton;

    /**
     * Puts the bean under itemsBean, matching the key read in onCreate.
     */
    public static Intent createIntent(Activity activity, FlowerDetailBean detailBean) {
        Intent intent = new Intent(activity, FlowerDetailActivity.class);
        intent.putExtra("itemsBean", detailBean);
        return intent;
    }

    public static void start(Activity activity, FlowerDetailBean detailBean) {
        activity.startActivity(createIntent(activity, detailBean));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_detail);
        // Stops setup when the activity is already finishing.
        if (isFinishing()) return;
        // Must be a non-null FlowerDetailBean with a non-null entity for the calls below.
        detailBean = (FlowerDetailBean) getIntent().getSerializableExtra("itemsBean");
        backButton = findViewById(R.id.detail_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pictureView = findViewById(R.id.imageView2);
        nameView = findViewById(R.id.textView4);
        categoriesView = findViewById(R.id.textView5);
        introduceView = findViewById(R.id.textView6);

        // The same solid colour serves as placeholder while loading, on error and as fallback for
        // a null url. Memory caching is skipped for this request.
        RequestOptions drawable = new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#D2D4D9")))
                .error(new ColorDrawable(Color.parseColor("#D2D4D9")))
                .skipMemoryCache(true)
                .fallback(new ColorDrawable(Color.parseColor("#D2D4D9")));
        // Requests the image decoded as a Bitmap before the url and options are applied.
        RequestBuilder<Bitmap> requestBuilder = Glide
                .with(this)
                .asBitmap();
        requestBuilder.load(detailBean.getUrl());
        requestBuilder.apply(drawable)
                .into(pictureView);
        // The three text views take the entity's name, categories and introduce text, in that
        // order.
        nameView.setText(detailBean.getEntity().getName());
        categoriesView.setText(detailBean.getEntity().getCategories());
        introduceView.setText(detailBean.getEntity().getIntroduce());
    }
}
