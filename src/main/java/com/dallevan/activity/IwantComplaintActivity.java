/*
 * Shows online and phone complaint fragments as two tabs in a ViewPager driven by
 * SlidingTabLayout. Before normal dispatch, every touch-down on the screen is recorded as raw
 * screen coordinates in an activity-scoped TouchPointViewModel. The toolbar's home button closes
 * the activity.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.fragment.OnlineComplaintFragment;
import app.fragment.PhoneComplaintFragment;
import app.viewmodel.TouchPointViewModel;

import androidx.lifecycle.ViewModelProviders;

import com.flyco.tablayout.SlidingTabLayout;
import com.dallevan.R;
import com.dallevan.bean.TouchPointBean;
import com.dallevan.util.AndroidBug5497Workaround;

import java.util.ArrayList;

public class IwantComplaintActivity extends AppBaseActivity {

    /**
     * Tab titles are matched by position to the fragment list built in onCreate, so both must keep
     * the same order.
     */
    public String[] tabTitles = {"在线投诉", "电话投诉"};
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public Toolbar toolbar;

    public TouchPointViewModel touchViewModel;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }


    @Override
    public int initLayout() {
        return R.layout.activity_i_want_complaint;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is recorded, with raw screen coordinates truncated to int; every event
        // still goes on to super.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            int x=(int)ev.getRawX();
            int y=(int)ev.getRawY();
            touchViewModel.setTouchPoint(new TouchPointBean(x,y));
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidBug5497Workaround.assistActivity(getActivity());
        hideSearchToolBar();
        //初始化 ViewModel
        touchViewModel= ViewModelProviders.of(this).get(TouchPointViewModel.class);
        //绑定控件
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The toolbar must be set as the action bar before getSupportActionBar is called,
        // otherwise that call has no bar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setStatusBarFontIconDark(true);

        tabLayout = (SlidingTabLayout) findViewById(R.id.styleChoiceTab);

        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(OnlineComplaintFragment.newInstance());
        mFragmentList.add(PhoneComplaintFragment.newInstance("1", ""));
        tabLayout.setViewPager(
                viewPager,
                tabTitles,
                this, mFragmentList);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
