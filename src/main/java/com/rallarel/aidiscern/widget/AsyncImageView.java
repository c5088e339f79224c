package com.rallarel.aidiscern.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image view that loads its picture from a URL in the background, through Fresco (initialised in
 * AppState).
 */
public class AsyncImageView extends SimpleDraweeView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        setImageURI(url);
    }
}
