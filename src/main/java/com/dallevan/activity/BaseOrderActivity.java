/*
 * Base for tabbed order screens. onCreate finds the title, pager and tab strip in one shared
 * layout, clears the toolbar title and makes status-bar icons dark. It then passes the views to
 * subclasses, bindTitle first and bindTabs second.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dallevan.R;

public abstract class BaseOrderActivity extends AppBaseActivity {

    public TextView orderTitle;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_tab_with_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderTitle = findViewById(R.id.tv_order);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.stb_layout);
        getSearchViewToolBar().setTitleText("");
        setStatusBarFontIconDark(true);
        bindTitle(orderTitle);
        // The views are found before these hooks run, so subclasses receive non-null views.
        // selectPage is only usable after onCreate, once viewPager is set.
        bindTabs(tabLayout, viewPager);
    }

    public abstract void bindTitle(TextView orderTitle);

    public abstract void bindTabs(SlidingTabLayout tabLayout, ViewPager viewPager);

    public void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }
}
