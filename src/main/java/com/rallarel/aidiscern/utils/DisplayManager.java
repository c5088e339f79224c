package com.rallarel.aidiscern.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Keeps the application's display density and gives it back to the recognition screens, so their
 * dp and sp sizes stay those of the default display.
 */
public enum DisplayManager {
    INSTANCE;

    private DisplayMetrics defaultMetrics;

    public void initManager(Application application) {
        defaultMetrics = new DisplayMetrics();
        defaultMetrics.setTo(application.getResources().getDisplayMetrics());
    }

    /**
     * Does nothing before initManager.
     */
    public void setDefault(Activity activity) {
        if (defaultMetrics == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = defaultMetrics.density;
        metrics.densityDpi = defaultMetrics.densityDpi;
        metrics.scaledDensity = defaultMetrics.scaledDensity;
    }
}
