/*
 * Supplies one ArticleListFragment page per article class, in list order. The page count is the
 * current size of the stored list. Each page is built from its position, that class's id and the
 * channel shared by all pages.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.fragment.ArticleListFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dallevan.bean.ArticleClassBean;

import java.util.List;

/**
 * 攻略分页适配器
 */
public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
    public List<ArticleClassBean> articles;
    public String channel;

    public ArticlePagerAdapter(FragmentManager fm, List<ArticleClassBean> data, String channel) {
        super(fm);
        this.articles = data;
        this.channel = channel;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ArticleListFragment.newInstance(position, articles.get(position).getId(), channel);
    }
}
