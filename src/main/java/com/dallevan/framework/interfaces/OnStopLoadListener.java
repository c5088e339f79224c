/*
 * Signals that a refresh or a load-more should stop; load-more also takes an isList flag.
 */
package com.dallevan.framework.interfaces;

public interface OnStopLoadListener {
    void onStopRefresh();
    void onStopLoadMore(boolean isList);
}
