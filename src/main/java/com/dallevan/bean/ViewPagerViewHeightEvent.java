package com.dallevan.bean;

import android.view.View;

/**
 * A pager page posts its root view so the host can fit the pager height to it.
 */
public class ViewPagerViewHeightEvent {

    public View view;
    public int position;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
