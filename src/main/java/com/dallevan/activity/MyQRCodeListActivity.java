/*
 * Shows the user's QR codes in three tabs, with one list fragment per entry in tabTitles, inside
 * the tab and pager layout that BaseOrderActivity supplies. The base class calls bindTitle and
 * bindTabs to fill that layout, and each fragment is built from its tab's index.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import app.fragment.QrListFragment;

import java.util.ArrayList;

public class MyQRCodeListActivity extends BaseOrderActivity {
	
	/**
	 * The number of titles sets the number of tabs and fragments, so adding a title here adds a
	 * page with the next index.
	 */
	private String[] tabTitles = { "全部", "未使用", "已使用" };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// The toolbar home arrow closes the screen, and the item is still passed on to the
			// superclass afterwards.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public void bindTitle(TextView tvTitle) {
        tvTitle.setText("二维码");
    }

    @Override
    public void bindTabs(SlidingTabLayout tabs, ViewPager vp) {
        ArrayList<Fragment> mFragments = new ArrayList<>();

        for (int i = 0; i < tabTitles.length; i++) {
            // The tab index is the fragment's only input, so index 0 goes with the first title, 1
            // with the second and 2 with the third.
            QrListFragment fragment = QrListFragment.newInstance(i);
            mFragments.add(fragment);
        }
        // The titles and the fragment list must line up one to one, because both are built from
        // the same index range.
        tabs.setViewPager(vp, tabTitles, this, mFragments);
    }

}
