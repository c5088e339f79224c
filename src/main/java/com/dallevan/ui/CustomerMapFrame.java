/*
 * A frame meant to hold a map. On touch down it asks its ancestors not to intercept the gesture,
 * so a scrolling parent or pager cannot take the drag, and on touch up it allows interception
 * again; events are still dispatched normally.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomerMapFrame extends FrameLayout {
    public CustomerMapFrame(Context context) {
        super(context);
    }

    public CustomerMapFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerMapFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomerMapFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // 按下时禁止父容器拦截触摸事件，抬起时恢复
        if (action == MotionEvent.ACTION_DOWN) {
            // getParent() is non-null only once the view is attached, and the request passes up
            // through every ancestor ViewGroup.
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
