/*
 * Supplies one RecommendFragment page per ArticleClassBean. Each page gets its index and its
 * class's id. The page count follows the list passed in.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.fragment.RecommendFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallevan.bean.ArticleClassBean;

import java.util.List;

/**
 * 分类标签页的Fragment适配器
 */

public class StrategyPagerAdapter extends FragmentPagerAdapter {
    public List<ArticleClassBean> classList;

    public StrategyPagerAdapter(FragmentManager fm, List<ArticleClassBean> classList) {
        super(fm);
        this.classList = classList;
    }

    @Override
    public int getCount() {
        // classList must not be null. The count is read live, so the owner must notify the pager
        // after changing the list.
        return classList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is created for each call. The class id is passed through unchanged.
        RecommendFragment fragment = RecommendFragment.newInstance(position, classList.get(position).getId());
        return fragment;
    }
}
