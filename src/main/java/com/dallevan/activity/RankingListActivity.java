/*
 * Shows two tabs of live content, each backed by a LiveFragment built with index 0 or 1 and bound
 * to a ViewPager through a SlidingTabLayout. On creation it reads the "LiveKeyWord" value that
 * SearchActivity stores and, when it is not blank, uses it as the search toolbar hint. A
 * tab-select listener restyles the titles so that only the current tab is emphasized.
 */
package com.dallevan.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.StringUtil;

import app.ui.imageloader.ConfigManager;
import app.fragment.LiveFragment;

import java.util.ArrayList;

public class RankingListActivity extends AppBaseActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Each title labels the fragment at the same index in fragments.
     */
    private String titles[] = {"最热直播", "最受欢迎景区"};
    private ArrayList<Fragment> fragments;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("LiveKeyWord");
        if (StringUtil.isNotEmpty(keyword, true)) {
            getSearchViewToolBar().setSearchHintText(keyword);
        }
        initData();
        tabLayout = findViewById(R.id.styleChoiceTab);
        viewPager = findViewById(R.id.viewPager);
        fragments = new ArrayList<Fragment>();
        fragments.add(LiveFragment.newInstance(0));
        fragments.add(LiveFragment.newInstance(1));
        tabLayout.setViewPager(viewPager, titles, this, fragments);
        // Styles the first tab up front, since the listener below only reacts to later selections;
        // it is placed after setViewPager so the tab count covers both titles.
        updateTabStyle(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                Log.d("onTabReselect", position + "");
            }

            @Override
            public void onTabSelect(int position) {
                updateTabStyle(position);
            }
        });
    }

    /**
     * Loops over every tab rather than only the old and new ones, so the selected title always
     * ends bold at 16sp and every other title normal at 14sp, whatever their previous state.
     */
    private void updateTabStyle(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == position) {
                tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
    }

    private void initData() {

    }
}
