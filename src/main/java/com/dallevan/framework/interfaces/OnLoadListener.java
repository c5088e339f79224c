/*
 * Callbacks for refresh requests and load-more requests.
 */
package com.dallevan.framework.interfaces;

public interface OnLoadListener {
    void onRefresh();
    void onLoadMore();
}
