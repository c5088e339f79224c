/*
 * Builds its only view in code: an AsyncImageView with a black background becomes the whole
 * content, so no layout file is involved. Callers open it through companion.start, which stores
 * the URL under the same "url" key that onCreate reads back.
 */
package com.rallarel.aidiscern.ui.pictureview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.rallarel.aidiscern.base.BaseActivity;
import com.rallarel.aidiscern.widget.AsyncImageView;

/**
 * One picture ("url" extra) over the whole screen, fitted; a tap closes it.
 */
public final class PicturePreviewActivity extends BaseActivity {

    public static final PreviewCompanion companion = new PreviewCompanion();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AsyncImageView picture = new AsyncImageView(this, null);
        picture.setBackgroundColor(Color.BLACK);
        // FIT_CENTER scales the whole image into the view without cropping and centres it, so the
        // black background shows as bars on the spare sides.
        picture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // getStringExtra returns null when the screen was started without the extra.
        picture.setUrl(getIntent().getStringExtra("url"));
        picture.setOnClickListener(v -> finish());
        setContentView(picture);
    }

    public static final class PreviewCompanion {

        public final void start(Activity activity, String url) {
            Intent intent = new Intent(activity, PicturePreviewActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
