/*
 * Watches the decor view's layouts and compares each visible frame height with a stored baseline.
 * When the height shrinks or grows by more than 200 pixels, it calls keyBoardShow or keyBoardHide
 * with the difference and moves the baseline. Smaller changes leave the baseline as it was.
 */
package com.dallevan.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘的弹出与收起，回调键盘高度
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public final View rootView;
    /** 上次可见区域的高度 */
    public int rootViewVisibleHeight;
    public OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first callback only records the baseline, so a keyboard already open then is
            // never reported.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // 可见高度变化超过 200 像素才算键盘弹出或收起
            if (rootViewVisibleHeight - visibleHeight > 200) {
                // With no listener the event is dropped but the baseline still moves: 1800 to 1000
                // loses the 800-pixel show, and a later return to 1800 reports a hide of 800.
                if (listener != null) {
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                if (listener != null) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
