/*
 * Shows two fixed article categories as a horizontal tab row above a paging view, keeping the tab
 * highlight, the page and the see-all label in step. The constructors seed the two categories and
 * inflate the layout. Tabs, pages and the tab adapter are only created by
 * initChildFragmentManager, which must be called before use. switchTabLayout dereferences
 * classAdapter and so requires that call first. A tab tap and a page swipe both go through
 * switchTabLayout, which gives the chosen category status 1 and the others 0.
 */
package com.dallevan.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallevan.R;
import com.dallevan.activity.AreaStrategyActivity;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.util.ScreenUtil;

import app.adapter.ArticleClassAdapter;
import app.adapter.ArticlePagerAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边攻略和游记
 */
public class StrategyTravelsView extends LinearLayout {

    public RecyclerView tabsRecyclerView;
    public CustomViewPager viewPager;
    public TextView seeAllTextView;
    public ArticleClassAdapter classAdapter;
    public Context mContext;
    public List<ArticleClassBean> articleClassBeans;
    public FragmentManager fragmentManager;
    /**
     * Passed to the pager adapter and to the see-all screen; stays null until
     * initChildFragmentManager sets it.
     */
    public String scenicId = null;

    public StrategyTravelsView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public StrategyTravelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public StrategyTravelsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initEvent() {
        // scenicId is read at tap time, so the value set later by initChildFragmentManager is used
        // even though the listener is attached in the constructor.
        seeAllTextView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AreaStrategyActivity.class);
            intent.putExtra("id", scenicId);
            mContext.startActivity(intent);
        });
    }

    private void initFragmentAdapter() {
        ArticlePagerAdapter pagerAdapter = new ArticlePagerAdapter(fragmentManager, articleClassBeans, scenicId);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager treats limits below 1 as 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the pager for the new page, then updates the tabs and label to match.
                viewPager.resetHeight(position);  // 设置高度
                switchTabLayout(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabs() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        tabsRecyclerView.setLayoutManager(layoutManager);
        tabsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every tab a gap of 10 dp on its right, converted to pixels for the screen
                // density.
                outRect.set(0, 0, ScreenUtil.dip2px(mContext, 10.0f), 0);
            }
        });
        classAdapter = new ArticleClassAdapter(mContext, R.layout.item_food_class, articleClassBeans);
        tabsRecyclerView.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(CommonViewHolder viewHolder, int pos) {
                // Updates the tabs first, then moves the pager with animation to the tapped page.
                switchTabLayout(pos);
                viewPager.setViewPagerCurrentItem(pos, true);
            }
        });
        // Selects the first category at start, so one tab is highlighted before any tap.
        switchTabLayout(0x00);
    }

    private void initView() {
        articleClassBeans = new ArrayList<>();
        // Two fixed categories, id 5 first and id 6 second; tab positions 0 and 1 follow this list
        // order.
        ArticleClassBean classBean0 = new ArticleClassBean();
        classBean0.setId(0x05);
        classBean0.setName("攻略");
        ArticleClassBean classBean1 = new ArticleClassBean();
        classBean1.setId(0x06);
        classBean1.setName("游记");
        articleClassBeans.add(classBean0);
        articleClassBeans.add(classBean1);
        // Inflating with this as the parent attaches the layout's children directly to this
        // LinearLayout, so the lookups below search that content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_peripheral_strategy, this);
        tabsRecyclerView = view.findViewById(R.id.tl_tab);
        seeAllTextView = view.findViewById(R.id.textView10);
        viewPager = view.findViewById(R.id.strategy_viewPager);
        initEvent();
    }

    private void switchTabLayout(int position) {
        // Sets status 1 only at position and 0 everywhere else; a position outside the list clears
        // every tab.
        for (int i = 0; i < articleClassBeans.size(); i++) {
            if (i != position) {
                articleClassBeans.get(i).setStatus(0x00);
            } else {
                articleClassBeans.get(position).setStatus(0x01);
            }
        }
        // Position 0 shows the label for the first category; any other position shows the second
        // category's label.
        seeAllTextView.setText(position == 0x00 ? "查看更多攻略" : "查看更多游记");
        classAdapter.notifyDataSetChanged();
        tabsRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * 获取滚动视图控件
     *
     * @return ViewPage控件
     */
    public CustomViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 初始化子视图管理器，加载分类标签列表RecyclerView和ViewPager
     *
     * @param manager fragmentManager
     */
    public void initChildFragmentManager(FragmentManager manager, String scenicId) {
        // Stores both values before building tabs and pages, which read them; calling this again
        // adds a second tab-gap decoration and a second page listener.
        this.fragmentManager = manager;
        this.scenicId = scenicId;
        initTabs();
        initFragmentAdapter();
    }
}
