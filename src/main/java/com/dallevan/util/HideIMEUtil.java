/*
 * Places an AutoHideIMEFrameLayout between a container and its first child. Calling wrap again
 * nests a further layer.
 */
package com.dallevan.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dallevan.ui.AutoHideIMEFrameLayout;

/**
 * @Description:    HideIMEUtil
 */
public class HideIMEUtil {
    /**
     * Wrap activity content view which will hide ime when touch outside
     *
     * @param activity 容器
     */
    public static void wrap(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        wrap(content);
    }

    public static void wrap(ViewGroup content) {
        try {
            View childView = content.getChildAt(0);
            content.removeView(childView);
            // Read after the child is removed. Only width and height carry over to the wrapper.
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
            FrameLayout autoHideIMEFrameLayout = new AutoHideIMEFrameLayout(childView.getContext());
            autoHideIMEFrameLayout.addView(childView);
            content.addView(autoHideIMEFrameLayout, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void wrap(Fragment fragment) {
        // Needs getView() to be non-null. It wraps the parent's first child, which need not be
        // this fragment's view.
        ViewGroup contentView = (ViewGroup) fragment.getView().getParent();
        wrap(contentView);
    }
}
