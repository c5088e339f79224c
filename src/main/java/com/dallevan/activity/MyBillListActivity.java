/*
 * Lists invoices in three tabs by filling in the title and tab hooks of BaseOrderActivity, which
 * passes in the title view, tab layout and pager.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import app.fragment.DemoListFragment;

import java.util.ArrayList;

public class MyBillListActivity extends BaseOrderActivity {

    public String[] tabTitles = {"全部", "待开票","已开票"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void bindTitle(TextView titleView) {
        titleView.setText("电子发票");
    }

    @Override
    public void bindTabs(SlidingTabLayout tabLayout, ViewPager viewPager) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Builds one DemoListFragment per title, given its index: 0 for all, 1 for awaiting
        // invoice and 2 for invoiced. Adding a title therefore adds a tab.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(DemoListFragment.newInstance(i));
        }
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments);
    }
}
