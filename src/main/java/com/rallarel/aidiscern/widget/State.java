package com.rallarel.aidiscern.widget;

/**
 * The panels a {@link LoadingView} can show.
 */
public enum State {
    LOADING,
    NET_ERROR,
    NO_DATA
}
