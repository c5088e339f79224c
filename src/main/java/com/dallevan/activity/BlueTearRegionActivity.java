/*
 * Shows two swipeable tabs, "蓝眼泪展示" and "实时播报", each backed by its own fragment. The selected
 * tab's title is bold at 16sp and the others are normal at 14sp.
 */
package com.dallevan.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dallevan.R;
import com.dallevan.framework.util.Log;

import app.fragment.BlueTearFragment;
import app.fragment.RealTimeLiveFragment;

import java.util.ArrayList;

/**
 * 蓝眼泪专区
 */

public class BlueTearRegionActivity extends AppBaseActivity {

    /**
     * The order must match the fragment list built in onCreate: index 0 is BlueTearFragment and
     * index 1 is RealTimeLiveFragment.
     */
    private String[] titles = {"蓝眼泪展示", "实时播报"};
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_blue_tear_region;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stb_layout);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(BlueTearFragment.newInstance());
        mFragments.add(RealTimeLiveFragment.newInstance());
        // Ties the titles and fragments to viewPager through the tab layout, so tab taps and pages
        // stay linked.
        tabLayout.setViewPager(viewPager, titles, this, mFragments);
        // Tab 0 is styled by hand at start, because the listener below only runs when a tab is
        // selected later.
        updateTabStyles(0);
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                Log.d("onTabReselect", "" + position);
            }

            @Override
            public void onTabSelect(int position) {
                updateTabStyles(position);
            }
        });
    }

    /**
     * Every title is rewritten each time, so exactly one tab is bold. For example, position 1
     * makes tab 0 normal at 14sp and tab 1 bold at 16sp.
     */
    private void updateTabStyles(int currentPosition) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == currentPosition) {
                tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            } else {
                tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }
        }
    }

}
