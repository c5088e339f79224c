/*
 * Notified whether the navigation bar is shown, and of its height.
 */
package com.dallevan.framework.interfaces;

public interface OnNavigationStateListener {
    void onNavigationState(boolean isShow, int height);
}
