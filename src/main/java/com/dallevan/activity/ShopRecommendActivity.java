/*
 * Configures the shared recommendation screen for a shopping listing: it sets article type "4",
 * fixes the first title and hides the second. Presenter callbacks refill the `records` and
 * `articleClasses` lists from the base class, then refresh `bannerAdapter` or `foodClassAdapter`.
 * Class results also rebuild the pager. Loading and error callbacks go to the shared loading
 * dialog and a toast.
 */
package com.dallevan.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;

import java.util.List;

public class ShopRecommendActivity extends BaseRecommendActivity {
    @Override
    public void setDefaultType() {
        // Only this string is set here; other recommendation screens choose their own value
        // through the same hook.
        articleType = "4";
    }

    @Override
    public void setFirstTitle(TextView text) {
        text.setText("购物推荐");
    }

    @Override
    public void setSecondTitle(TextView text) {
        text.setVisibility(View.GONE);
    }

    @Override
    public void showArticleInfo(ArticleBean articleBean) {
    }

    @Override
    public void showResult(RecommendBean data) {
        // A null response, null data or a response after onDestroy keeps the records already
        // shown; otherwise the list is replaced, not appended.
        if (data != null && records != null) {
            if (data.getData() != null) {
                records.clear();
                records.addAll(data.getData().getRecords());
                bannerHelper.hide();
                bannerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideLoding() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showArticleClassResult(List<ArticleClassBean> data) {
        // A null or empty class list leaves the current tabs and pager as they are.
        if (DisplayUtil.isEmpty(data)) return;

        articleClasses.clear();
        articleClasses.addAll(data);

        foodClassAdapter.notifyDataSetChanged();
        // The pager is rebuilt after the adapter has been notified, so it is built from the
        // refreshed class list.
        setupPager();
    }

    @Override
    public void showArticleResult(List<ArticleBean> data) {
        // `records` is null-checked as in showResult. An empty article list keeps the records
        // already shown instead of clearing them.
        if (records == null || DisplayUtil.isEmpty(data)) return;

        records.clear();
        // Articles are mapped to the record type through the base class's convertArticles before
        // they replace the list.
        records.addAll(convertArticles(data));
        bannerHelper.hide();
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(this);
    }

    @Override
    public void showerr(String msg) {
        ToastUtils.show(msg);
    }
}
