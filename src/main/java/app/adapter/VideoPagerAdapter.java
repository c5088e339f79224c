/*
 * Supplies one FoodSoonFragment page per ArticleClassBean. Each page gets its index and its class
 * id as a string. The page count follows the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.fragment.FoodSoonFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.util.TypeConvertUtil;

import java.util.List;

/**
 * 分类标签页的Fragment适配器
 */

public class VideoPagerAdapter extends FragmentPagerAdapter {
    public List<ArticleClassBean> classList;

    public VideoPagerAdapter(FragmentManager fm, List<ArticleClassBean> classList) {
        super(fm);
        this.classList = classList;
    }

    @Override
    public int getCount() {
        // classList must not be null, and the pager must be notified after the list changes.
        return classList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The int id is turned into a String by TypeConvertUtil, because this factory takes the id
        // as text.
        FoodSoonFragment fragment = FoodSoonFragment.newInstance(position, TypeConvertUtil.intToString(classList.get(position).getId()));
        return fragment;
    }
}
