/*
 * Callbacks for a food article screen: the ArticleBean, a RecommendBean, and a message for a
 * toast.
 */
package com.dallevan.view;

import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.RecommendBean;

public interface DelicacyDetailView extends BaseMvpView{

    void showArticleResult(ArticleBean article);
    void showRecommendList(RecommendBean recommendBean);

    void showToast(String message);
}
