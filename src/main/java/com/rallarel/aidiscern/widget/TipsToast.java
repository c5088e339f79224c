package com.rallarel.aidiscern.widget;

import android.widget.Toast;

import app.bootstrap.AppState;

/**
 * Short tips of the recognition screens, shown on the application context.
 */
public final class TipsToast {

    public static void show(int resId) {
        show(new AppState().getAppContext().getString(resId));
    }

    public static void show(String tips) {
        Toast.makeText(new AppState().getAppContext(), tips, Toast.LENGTH_SHORT).show();
    }
}
