/*
 * A ViewPager whose height follows the current page and whose swipe gestures can be switched off.
 * Pages register their views by position through setObjectForPosition. onMeasure measures the view
 * registered for current at its natural height and fixes the pager to that height. resetHeight
 * updates current and the layout params when the page changes.
 */
package com.dallevan.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager {
    /** 为 true 时不处理触摸事件，禁止手势滑动 */
    public boolean scrollble = true;

    public int height = 0;

    /**
     * Keyed by page position. Registering the same position again replaces its view.
     */
    public HashMap<Integer, View> mChildrenViews = new LinkedHashMap();
    public int current;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the map view as scrollable makes the pager leave drags over it to the map
        // instead of turning the page.
        if (v.getClass().getName().equals("com.tencent.tencentmap.mapsdk.maps.TextureMapView")) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (scrollble) {
            return false;
        } else {
            return super.onInterceptTouchEvent(arg0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(mChildrenViews.size() > current){ // current 初始为 0，首次测量时取第一个页面的高度
            View view = mChildrenViews.get(current);
            if (view != null) {
                // UNSPECIFIED lets the page report its full content height, and the pager is then
                // forced to exactly that height. Without a registered view, the last height is
                // reused, which is 0 before any page has been measured.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
        }
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);

    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (scrollble) {
            return false;
        } else {
            return super.onTouchEvent(arg0);
        }
    }

    public void setViewPagerCurrentItem(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }



    public void resetHeight(int current) {
        this.current = current;
        if(mChildrenViews.size() > current){
            // The cast requires the pager's parent to be a LinearLayout. Setting the params
            // requests a new layout, in which onMeasure measures the page at the new current and
            // corrects height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            if(layoutParams==null){
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            }else{
                layoutParams.height = height;
            }
            this.setLayoutParams(layoutParams);
        }
    }
    public void setObjectForPosition(View view, int position) {
        try {
            mChildrenViews.put(position, view);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
