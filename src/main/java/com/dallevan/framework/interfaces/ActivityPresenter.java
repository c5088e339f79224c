/*
 * Presenter for an activity screen that supplies its activity and handles return and forward
 * clicks.
 */
package com.dallevan.framework.interfaces;

import android.app.Activity;
import android.view.View;

public interface ActivityPresenter extends Presenter {
    Activity getActivity();
    void onReturnClick(View view);
    void onForwardClick(View view);
}
