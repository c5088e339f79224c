/*
 * Shows four fixed recommendation categories as a horizontal tab strip above a CustomViewPager
 * with one RecommendListFragment per category. The constructor builds the category list and finds
 * the views. Tabs and pages are wired up only when initChildFragmentManager supplies a
 * FragmentManager and coordinates. Tab taps and page changes both go through switchTabLayout,
 * which marks exactly one category's status as selected (1) and the rest as 0. The "all" button
 * reports the index of the current page to OnPeripheralAllClickListener.
 */
package com.dallevan.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallevan.R;
import app.adapter.ArticleClassAdapter;
import com.dallevan.bean.ArticleClassBean;
import app.fragment.RecommendListFragment;
import com.dallevan.framework.util.ScreenUtil;
import com.dallevan.framework.util.TypeConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class PeripheralRecommendView extends FrameLayout  {

    public RecyclerView tabsRecyclerView;
    public CustomViewPager viewPager;
    public List<ArticleClassBean> articleClassBeans;
    public ArticleClassAdapter classAdapter;
    public FragmentManager fragmentManager;
    /**
     * Stored by initChildFragmentManager but not read elsewhere in this class.
     */
    public String scenicId = "";
    public String lat = "";
    public String lng = "";
    /**
     * Page index last reported by onPageSelected; starts at 0 for the first tab.
     */
    public int nowPosition = 0;


    public Context mContext;

    public PeripheralRecommendView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PeripheralRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PeripheralRecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }



    /**
     * The adapter shares the articleClassBeans list with the tab adapter, so tab i and page i
     * always refer to the same category.
     */
    private void initFragmentAdapter() {
        PeripheralReAdapter adapter = new PeripheralReAdapter(fragmentManager, articleClassBeans);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                nowPosition = position;
                // The pager is resized for the newly shown page. Tab highlighting is wrapped in a
                // try block, so a failure there is printed instead of thrown from the page
                // listener.
                viewPager.resetHeight(position);
                try{
                    switchTabLayout(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Each tab gets a 10 dp gap on its right. A tap first updates the highlight and then moves the
     * pager with a smooth scroll. Tab 0 is highlighted at start to match the pager's first page.
     */
    private void initTabs() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,  LinearLayoutManager.HORIZONTAL, false);
        tabsRecyclerView.setLayoutManager(linearLayoutManager);
        tabsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0,ScreenUtil.dip2px(mContext, 10), 0);
            }
        });
        classAdapter = new ArticleClassAdapter(mContext, R.layout.item_food_class, articleClassBeans);
        tabsRecyclerView.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener((holder, position) -> {
            switchTabLayout(position);
            viewPager.setViewPagerCurrentItem(position, true);
        });
        switchTabLayout(0);
    }



    /**
     * The order of adds decides both the tab order and the page order. The ids are passed to each
     * page's fragment.
     */
    private void initView() {
        articleClassBeans = new ArrayList<>();

        ArticleClassBean bean = new ArticleClassBean();
        bean.setId(7);
        bean.setName("美食");
        ArticleClassBean bean1 = new ArticleClassBean();
        bean1.setId(3);
        bean1.setName("酒店");
        ArticleClassBean bean2 = new ArticleClassBean();
        bean2.setId(4);
        bean2.setName("购物");
        ArticleClassBean bean3 = new ArticleClassBean();
        bean3.setId(1);
        bean3.setName("景点");

        articleClassBeans.add(bean);
        articleClassBeans.add(bean1);
        articleClassBeans.add(bean2);
        articleClassBeans.add(bean3);

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_peripheral_recommend, this);
        tabsRecyclerView = itemView.findViewById(R.id.tl_tab);
        viewPager = itemView.findViewById(R.id.viewPager);
        viewPager.setScrollble(false);
        itemView.findViewById(R.id.textView10).setOnClickListener(v -> {
            if (mOnPeripheralAllClickListener != null) {
                mOnPeripheralAllClickListener.onClick(nowPosition);
            }
        });

    }

    /**
     * Selects first and then clears the others. For example, position 2 gives statuses 0, 0, 1, 0.
     * An index outside 0 to 3 throws, and classAdapter must already exist, which initTabs ensures.
     */
    private void switchTabLayout(int position) {
        articleClassBeans.get(position).setStatus( 1);
        for (int i = 0; i < articleClassBeans.size(); i++) {
            if (i == position) {
                continue;
            }
            articleClassBeans.get(i).setStatus(0);
        }
        classAdapter.notifyDataSetChanged();
        tabsRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * getItem is called only when a page's fragment is first created, and it reads lng and lat at
     * that moment. It passes the page index, the category id, the category type as a string and
     * the coordinates.
     */
    public class PeripheralReAdapter extends FragmentPagerAdapter {
        public List<ArticleClassBean> lists;

        public PeripheralReAdapter(FragmentManager fm, List<ArticleClassBean> lists) {
            super(fm);
            this.lists = lists;
        }

        @Override
        public int getCount(){
            return lists.size();
        }

        @Override
        public Fragment getItem(int position){
            return RecommendListFragment.newInstance(position, lists.get(position).getId(), TypeConvertUtil.intToString(lists.get(position).getType()), lng, lat);
        }
    }

    public CustomViewPager getViewPager(){
        return this.viewPager;
    }

    /**
     * fragmentManager and the coordinates must be assigned before the adapter is created. initTabs
     * runs first because its switchTabLayout(0) needs classAdapter. Each call adds another item
     * decoration and another page listener.
     */
    public void initChildFragmentManager(FragmentManager fragmentManager, String scenicId, String lng, String lat) {
        this.fragmentManager = fragmentManager;
        this.scenicId = scenicId;
        this.lng = lng;
        this.lat= lat;
        initTabs();
        initFragmentAdapter();
    }

    public OnPeripheralAllClickListener mOnPeripheralAllClickListener;

    public interface OnPeripheralAllClickListener{
        void onClick(int type);
    }

    public void setOnPeripheralAllClickListener(OnPeripheralAllClickListener onPeripheralAllClickListener) {
        mOnPeripheralAllClickListener = onPeripheralAllClickListener;
    }

}
