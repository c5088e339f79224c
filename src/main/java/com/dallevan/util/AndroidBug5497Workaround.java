/*
 * Listens to every global layout of the content view's first child. When the bottom of the visible
 * window changes, it sets that child's height to the visible part if the keyboard seems open.
 * Otherwise it sets the height back to MATCH_PARENT.
 */
package com.dallevan.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏或沉浸式状态栏下 adjustResize 不生效（Android bug 5497）的修正：软键盘弹出时把内容高度缩到可见区域
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        // The instance is not kept here; the listener registered in the constructor holds it,
        // keeping it alive with the view tree.
        new AndroidBug5497Workaround(activity);
    }

    public final View mChildOfContent;
    public final FrameLayout.LayoutParams frameLayoutParams;
    public int usableHeightPrevious;

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Losing more than a quarter of the root counts as the keyboard: root 2000 and visible
            // bottom 1200 give a difference of 800, above 500, so the height becomes 1200.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            // The value is stored after the change, so the layout pass that requestLayout triggers
            // sees no difference and stops; it starts at 0, so the first callback always applies.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
