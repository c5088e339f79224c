/*
 * Hosts two live-stream fragments behind a sliding tab bar over a ViewPager with swiping turned
 * off, so pages change only through the tabs. The selected tab title is drawn bold at 16sp and the
 * others normal at 14sp, restyled on every selection. After layout, the top bar's measured height
 * is stored in a CounterViewModel scoped to this activity. The in-layout search toolbar gets a
 * white style, the base class's search listener, and a configured hint when one is set.
 */
package com.dallevan.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProviders;

import com.flyco.tablayout.SlidingTabLayout;
import com.dallevan.R;
import com.dallevan.application.DalleVanApplication;
import app.ui.imageloader.ConfigManager;
import app.fragment.LiveHomeFragment;
import app.fragment.SlowLiveFragment;
import com.dallevan.framework.ui.EasySearchViewToolBar;
import com.dallevan.framework.ui.NoScrollViewPager;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.StringUtil;
import app.viewmodel.CounterViewModel;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Description:直播间切换界面
 */

public class LiveThemeActivity extends AppBaseActivity {
    /**
     * Order must match the fragment list built in initView, since titles and pages are paired by
     * index.
     */
    public String[] tabTitles = {"精选直播", "慢直播"};
    public NoScrollViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public EasySearchViewToolBar searchToolBar;
    public LinearLayout topLayout;
    /**
     * Obtained in onCreate before initView, because the runnable posted there writes to it.
     */
    public CounterViewModel viewModel;

    @Override
    public int initLayout() {
        return R.layout.activity_live_theme;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    public final void initView() {
        topLayout = findViewById(R.id.ll_top_common);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.stb_layout);
        searchToolBar = findViewById(R.id.esv_toolbar2);
        searchToolBar.applyWhiteStyle();
        searchToolBar.setActivity(this);
        // Swiping between pages is disabled, so only tab taps switch fragments.
        viewPager.setNoScroll(true);
        // 创建 ViewPager 适配器
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(LiveHomeFragment.newInstance());
        fragmentArrayList.add(SlowLiveFragment.newInstance());
        tabLayout.setViewPager(viewPager, tabTitles, this, fragmentArrayList);
        // The select listener fires only on later changes, so the initial tab at index 0 is styled
        // here by hand.
        updateTabStyle(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onTabReselect(int position) {
                Log.d("onTabReselect", "" + position);
            }
        });
        // Posted so it runs after the layout pass; reading the height directly in onCreate would
        // give 0.
        topLayout.post(() -> {
            int height = topLayout.getMeasuredHeight();
            viewModel.setCounter(height);
        });
        String defaultSearch = ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("LiveKeyWord");
        if (StringUtil.isNotEmpty(defaultSearch, true)) {
            searchToolBar.setSearchHintText(defaultSearch);
        }
    }

    public final void initData() {

    }

    public final void initEvent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before initView, which posts a runnable that uses viewModel.
        viewModel = ViewModelProviders.of(this).get(CounterViewModel.class);
        initData();
        initView();
        initEvent();
        hideSearchToolBar();
        // onSearchListener is inherited, and it is attached only after initView has found
        // searchToolBar.
        searchToolBar.setOnSearchListener(onSearchListener);
    }


    /**
     * Walks every tab and sets the selected index to bold at 16 and all others to normal at 14, so
     * calling it after each selection leaves one emphasised title.
     */
    public final void updateTabStyle(int selectedPosition) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tab = tabLayout.getTitleView(i);
            if (i == selectedPosition) {
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the sizes are in scaled pixels.
                tabLayout.getTitleView(i).setTextSize(2, 16); // default=14
            } else {
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabLayout.getTitleView(i).setTextSize(2, 14);
            }
        }
    }
}
