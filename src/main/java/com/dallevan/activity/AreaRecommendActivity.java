/*
 * Shows a tab strip over a pager with one recommendation list page for each of four fixed
 * categories. onCreate fills the category list first. It then looks up the views and builds the
 * pager adapter over that list. The tab strip is bound last, so it can read page titles from an
 * adapter that already exists.
 */
package com.dallevan.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.dallevan.R;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.util.TypeConvertUtil;

import app.fragment.RecommendListFragment2;

import java.util.ArrayList;
import java.util.List;

public class AreaRecommendActivity extends AppBaseActivity {
    public ViewPager contentPager;
    public SlidingTabLayout tabLayout;
    public List<ArticleClassBean> classes;

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_area_recommend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = "";
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
        }
        initView();
        // initData must run before setupPager, because the adapter keeps this classes list and
        // getCount reads its size.
        initData();
        tabLayout = findViewById(R.id.stb_layout);
        contentPager = findViewById(R.id.viewPager);
        setupPager();
        // The tab strip builds its tabs from the pager adapter's count and page titles, so it is
        // bound only after setupPager has set the adapter.
        tabLayout.setViewPager(contentPager);
        initEvent();
    }

    public final void setupPager() {
        ClassPagerAdapter adapter = new ClassPagerAdapter(getSupportFragmentManager(), classes);
        contentPager.setAdapter(adapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds one page per category. Position, count and title all come from the same classes list,
     * so tab n always matches page n.
     */
    public class ClassPagerAdapter extends FragmentPagerAdapter {

        public List<ArticleClassBean> classes;

        public ClassPagerAdapter(FragmentManager fm, List<ArticleClassBean> classes) {
            super(fm);
            this.classes = classes;
        }

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Each page gets its position, the category id, and the category type converted to a
            // string. Empty strings fill the next two arguments and true the last.
            // FragmentPagerAdapter keeps the fragment it creates for each position, so this runs
            // once per position while that fragment is retained.
            return RecommendListFragment2.newInstance(position, classes.get(position).getId(), TypeConvertUtil.intToString(classes.get(position).getType()), "", "", true);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classes.get(position).getName();
        }
    }

    /**
     * Insertion order sets the tab order: ids 7, 3, 4 and 1 become pages 0 to 3. The type is never
     * set here, so getItem passes each bean's default type.
     */
    public void initData() {
        classes = new ArrayList<>();
        ArticleClassBean bean1 = new ArticleClassBean();
        bean1.setId(7);
        bean1.setName("美食");

        ArticleClassBean bean2 = new ArticleClassBean();
        bean2.setId(3);
        bean2.setName("酒店");

        ArticleClassBean bean3 = new ArticleClassBean();
        bean3.setId(4);
        bean3.setName("购物");

        ArticleClassBean bean4 = new ArticleClassBean();
        bean4.setId(1);
        bean4.setName("景点");
        classes.add(bean1);
        classes.add(bean2);
        classes.add(bean3);
        classes.add(bean4);
    }

    public void initEvent() {
    }

    public void initView() {
    }
}
