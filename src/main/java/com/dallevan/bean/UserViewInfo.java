package com.dallevan.bean;

import android.graphics.Rect;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * An image for the preview screen: its url and the on-screen bounds of its thumbnail.
 */
public class UserViewInfo implements IThumbViewInfo {

    public String url;
    public Rect bounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
