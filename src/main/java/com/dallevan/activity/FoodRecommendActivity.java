/*
 * Specializes BaseRecommendActivity for food content. It sets both title texts and the article
 * type "7", then fills the inherited articleClasses and records lists from presenter callbacks.
 * Category results replace articleClasses, refresh foodClassAdapter and then call setupPager.
 * Banner results replace records, hide the banner placeholder through bannerHelper and refresh
 * bannerAdapter.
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

public class FoodRecommendActivity extends BaseRecommendActivity{

    @Override
    public void setFirstTitle(TextView titleTv) {
        titleTv.setText("美食推荐");
    }

    @Override
    public void setSecondTitle(TextView titleTv) {
        titleTv.setText("当地特色美食");
    }

    @Override
    public void setDefaultType() {
        articleType = "7";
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
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showArticleInfo(ArticleBean info) {

    }

    @Override
    public void showArticleClassResult(List<ArticleClassBean> result) {
        // An empty or missing category list keeps the current categories and pager as they are.
        if(DisplayUtil.isEmpty(result)){
            return;
        }

        articleClasses.clear();
        articleClasses.addAll(result);
        foodClassAdapter.notifyDataSetChanged();
        // Runs only after articleClasses holds the new categories and the adapter has been told of
        // them.
        setupPager();
    }

    @Override
    public void showResult(RecommendBean result) {
        // A null result, missing data or a result after onDestroy leaves the current banner
        // records unchanged.
        if(records == null || result == null || result.getData() == null){
            return;
        }
        records.clear();
        records.addAll(result.getData().getRecords());
        bannerHelper.hide();
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showArticleResult(List<ArticleBean> result) {
        // Unlike the early return in showResult, an empty or missing article list still hides the
        // banner placeholder, while records stay unchanged.
        if(records == null || DisplayUtil.isEmpty(result)){
            bannerHelper.hide();
            return;
        }

        records.clear();
        // The articles go through convertArticles before joining records, which the banner adapter
        // reads.
        records.addAll(convertArticles(result));
        bannerHelper.hide();
        bannerAdapter.notifyDataSetChanged();
    }
}
