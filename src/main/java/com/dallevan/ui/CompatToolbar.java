/*
 * A Toolbar that moves its content below the status bar by enlarging its own top padding once,
 * during construction, through setup.
 */
package com.dallevan.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class CompatToolbar extends Toolbar {
    public CompatToolbar(Context context) {
        this(context, null);
    }


    public CompatToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Returns the status-bar height plus the current top padding. Below API 19 the status-bar part
     * is 0. For example, a 24 px bar with 8 px padding gives 32.
     */
    public int getCompatToolBarHeight() {
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = getStatusBarHeight();
        }

        return statusBarHeight + getPaddingTop();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform dimension is missing, and the height then
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setup(Context context) {
        setPadding(getPaddingLeft(), getCompatToolBarHeight(), getPaddingRight(), getPaddingBottom());
    }

}
