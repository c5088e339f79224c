/*
 * Sets up the shared recommendation screen for type "1" with fixed titles and handles the
 * presenter callbacks. Banner results replace records and hide the skeleton. Category results
 * refill the chip list and then rebuild the pager. Errors are shown as a toast.
 */
package com.dallevan.activity;

import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;

import java.util.List;

public class AreaRecommendAllActivity extends BaseRecommendActivity {

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setDefaultType() {
        // Runs before anything reads articleType, so both the tag request and the recommend list
        // use "1". Banner taps for this type open ScenicSpotDetailActivity.
        articleType = "1";
    }

    @Override
    public void setFirstTitle(TextView title) {
        title.setText("景点推荐");
    }

    @Override
    public void setSecondTitle(TextView title) {
        title.setText("网红景点");
    }

    @Override
    public void showResult(RecommendBean bean) {
        // A null response, null data or a response after onDestroy keeps the current banner
        // rather than clearing it.
        if (records == null || bean == null || bean.getData() == null) {
            return;
        }
        records.clear();
        records.addAll(bean.getData().getRecords());
        // Hiding the skeleton gives the list back its real adapter, and the notify then redraws it
        // with the new records.
        bannerHelper.hide();
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showArticleResult(List<ArticleBean> list) {
        // A null or empty result, or one after onDestroy, also leaves the previous banner
        // unchanged.
        if (records == null || DisplayUtil.isEmpty(list)) {
            return;
        }
        records.clear();
        records.addAll(convertArticles(list));
        bannerHelper.hide();
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * An empty or null category list leaves the current chips and pages unchanged. Otherwise the
     * list is refilled in place, because both adapters were given this same list.
     */
    @Override
    public void showArticleClassResult(List<ArticleClassBean> list) {
        if (DisplayUtil.isEmpty(list)) {
            return;
        }
        articleClasses.clear();
        articleClasses.addAll(list);
        foodClassAdapter.notifyDataSetChanged();
        // setupPager runs after the refill so the new adapter's count matches. Each call also adds
        // one more page listener to the pager.
        setupPager();
    }

    @Override
    public void showArticleInfo(ArticleBean articleBean) {

    }
}
