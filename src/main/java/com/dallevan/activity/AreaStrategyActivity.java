/*
 * Shows a two-tab pager of AreaStrategyFragment pages for the "id" passed in the intent. The pages
 * are created with index and type 0/5 and 1/6. When a page is selected, the pager's resetHeight
 * runs for that position. Page views can be registered against positions through
 * bindViewToPosition. After layout, the spacer's measured height is stored in ConfigManager under
 * "Flspace".
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dallevan.R;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.ui.CustomViewPager;

import app.ui.imageloader.ConfigManager;
import app.fragment.AreaStrategyFragment;

import java.util.ArrayList;

public class AreaStrategyActivity extends AppBaseActivity implements ViewPager.OnPageChangeListener {
    public String detailId="";
    public CustomViewPager contentPager;
    public SlidingTabLayout tabLayout;

    public FrameLayout spaceLayout;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_area_strategy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "id" extra leaves detailId null, replacing the "" default.
        detailId = getIntent().getStringExtra("id");
        initView();
        // initView must come first, because initData hands tabLayout and contentPager to the tab
        // strip.
        initData();
    }

    public final void initData() {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(AreaStrategyFragment.newInstance(0, 5,detailId));
        mFragments.add(AreaStrategyFragment.newInstance(1, 6,detailId));
        // Titles line up with the fragment list by index: the first tab holds the index 0, type 5
        // fragment and the second the index 1, type 6 one. This overload builds the pager adapter
        // itself from the activity's fragment manager.
        tabLayout.setViewPager(contentPager, new String[]{"攻略","游记"}, this, mFragments);
    }

    public void initView() {
        spaceLayout = findViewById(R.id.fl_space);
        contentPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.styleChoiceTab);
        contentPager.setScrollble(true);
        // ViewPager raises any offscreen limit below 1 to 1, so the neighbouring page is still
        // kept.
        contentPager.setOffscreenPageLimit(0);
        contentPager.addOnPageChangeListener(this);
        // post defers the read until after layout, so getMeasuredHeight returns the laid-out
        // height rather than 0. The value is stored as a string.
        spaceLayout.post(new Runnable() {
            @Override
            public void run() {
              int h=  spaceLayout.getMeasuredHeight();
              ConfigManager.getInstance(getActivity()).putString("Flspace", TypeConvertUtil.intToString(h));
            }
        });
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        contentPager.resetHeight(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stores the view against its page position in the custom pager.
     */
    public void bindViewToPosition(View view, int position) {
        contentPager.setObjectForPosition(view, position);

    }
}
