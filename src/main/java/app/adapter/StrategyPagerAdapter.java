package app.adapter;

import androidx.fragment.app.Fragment;

import app.fragment.RecommendFragment;

import b.m.a.g_2;
import b.m.a.j_2;

import com.dallevan.bean.ArticleClassBean;

import java.util.List;

/**
 * 分类标签页的Fragment适配器
 */

public class StrategyPagerAdapter extends j_2 {
    public List<ArticleClassBean> classList;

    public StrategyPagerAdapter(g_2 fm, List<ArticleClassBean> classList) {
        super(fm);
        this.classList = classList;
    }

    @Override
    public int getCount() {
        // One page per class, so classList must not be null.
        return classList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new RecommendFragment from the page index and that class's id.
        RecommendFragment fragment = RecommendFragment.newInstance(position, classList.get(position).getId());
        return fragment;
    }
}
