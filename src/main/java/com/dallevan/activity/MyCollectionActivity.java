/*
 * Builds the collection screen on top of BaseOrderActivity, which supplies the title view, tab
 * strip and pager and calls bindTitle and bindTabs.
 */
package com.dallevan.activity;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import app.fragment.CollectListFragment;

import java.util.ArrayList;

/**
 * 我的收藏. Each tab's index is the CollectListFragment position, which picks the collect type:
 * 景点 1, 攻略 5, 游记 6, 酒店 3, 美食 7.
 */
public class MyCollectionActivity extends BaseOrderActivity {

    private String[] tabTitles = {"景点", "攻略", "游记", "酒店", "美食"};

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void bindTitle(TextView tvTitle) {
        tvTitle.setText("我的收藏");
    }

    @Override
    public void bindTabs(SlidingTabLayout tabs, ViewPager vp) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // One fragment per title, created with its index. The list order therefore decides which
        // collect type each tab shows, and reordering the titles changes that pairing.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(CollectListFragment.newInstance(i));
        }
        // Titles and fragments are matched by position in the two lists.
        tabs.setViewPager(vp, tabTitles, this, fragments);
    }
}
