/*
 * Loads an article's detail and two lists of related recommendations through ArticleModel and
 * RecommendModel, and reports to a DelicacyDetailView. Unlike the other presenters here, it shows
 * the loading message from each callback's onBefore rather than before the request call, so the
 * message appears only if the model invokes onBefore. getMoreCate and getRecommendList take the
 * same five filter strings and both send a RecommendBean to showRecommendList, so the view cannot
 * tell which request produced a given list.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.RecommendModel;
import com.dallevan.view.DelicacyDetailView;

public class DelicacyDetailPresenter extends BaseMvpPresenter<DelicacyDetailView> {
    public ArticleModel articleModel;
    public RecommendModel recommendModel;

    /**
     * Both models are required: articleModel serves the article detail, and recommendModel serves
     * the two list requests.
     */
    public DelicacyDetailPresenter(ArticleModel articleModel, RecommendModel recommendModel) {
        this.articleModel = articleModel;
        this.recommendModel = recommendModel;
    }

    // 获取文章详情资料
    public void getArticleInfo(String id) {
        if (!isAttachView()) {
            return;
        }
        final DelicacyDetailView buzzPublishView = getMvpView();
        // The id is passed unchecked; the request starts at once and the callbacks manage the
        // indicator.
        articleModel.getArticleInfo(id, new CallBack<ArticleBean>() {
            @Override
            public void onBefore() {
                buzzPublishView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                // Each failure shows the message and then hides the indicator; on success the bean
                // is passed on before the indicator is hidden.
                buzzPublishView.showerr(msg);
                buzzPublishView.hideLoding();
            }

            @Override
            public void onSuccess(ArticleBean result) {
                buzzPublishView.showArticleResult(result);
                buzzPublishView.hideLoding();
            }
        });

    }

    // 获取更多同类数据
    public void getMoreCate(String keyword, String type, String is_top, String rd, String sort) {
        if (!isAttachView()) {
            return;
        }
        final DelicacyDetailView buzzPublishView = getMvpView();
        // All five filters go to the model unchanged, and none is checked for empty.
        recommendModel.getMoreCate(keyword, type, is_top, rd, sort, new CallBack<RecommendBean>() {
            @Override
            public void onBefore() {
                buzzPublishView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                buzzPublishView.showerr(msg);
                buzzPublishView.hideLoding();
            }

            @Override
            public void onSuccess(RecommendBean result) {
                buzzPublishView.showRecommendList(result);
                buzzPublishView.hideLoding();
            }
        });

    }

    /**
     * 获取推荐列表
     */
    public void getRecommendList(String keyword, String type, String is_top, String rd, String sort) {
        if (!isAttachView()) {
            return;
        }
        final DelicacyDetailView buzzPublishView = getMvpView();
        recommendModel.getRecommendList(keyword, type, is_top, rd, sort, new CallBack<RecommendBean>() {
            @Override
            public void onBefore() {
                buzzPublishView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                buzzPublishView.showerr(msg);
                buzzPublishView.hideLoding();
            }

            @Override
            public void onSuccess(RecommendBean result) {
                buzzPublishView.showRecommendList(result);
                buzzPublishView.hideLoding();
            }
        });
    }

}
