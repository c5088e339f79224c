/*
 * Creates item views of type V for each view type, then binds each view for its view type.
 */
package com.dallevan.framework.interfaces;

import android.view.ViewGroup;

/**
 * Adapter的Item设置接口
 */
public interface AdapterViewPresenter<V> {
    V createView(int viewType, ViewGroup parent);

    void bindView(int viewType, V view);
}
