/*
 * Loads article class lists and tag lists and shows both through the same ArticleClassView method,
 * marking the first entry as selected. getArticleClassList uses the injected ArticleModel, while
 * getTagsList builds a fresh HomeModel on every call. Both success paths set status 1 on the first
 * item and 0 on the rest before handing the list over. When the list is not empty, the view
 * therefore receives exactly one flagged item.
 */
package com.dallevan.presenter;

import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.model.ArticleModel;
import com.dallevan.model.HomeModel;
import com.dallevan.view.ArticleClassView;

import java.util.List;

public class ArticleClassPresenter extends BaseMvpPresenter<ArticleClassView> {
    public ArticleModel articleModel;

    public ArticleClassPresenter(ArticleModel articleModel) {
        this.articleModel = articleModel;
    }

    public void getArticleClassList(String id) {
        if (!isAttachView()) {
            return;
        }
        final ArticleClassView articleClassView = getMvpView();
        articleClassView.showLoding("请稍候...");
        articleModel.getArticleClassList(id, new ListCallBack<ArticleClassBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(CommonResultListBean<ArticleClassBean> bean) {
                // For example, with three classes, index 0 gets status 1 and indices 1 and 2 get
                // status 0, overwriting any status the server sent. When notEmpty reports the list
                // empty, it is passed to the view unchanged.
                List<ArticleClassBean> articleClassBeanList = bean.getData();
                if (DisplayUtil.notEmpty(articleClassBeanList)) {
                    articleClassBeanList.get(0).setStatus(1);
                    for (int k = 1; k < articleClassBeanList.size(); k++) {
                        articleClassBeanList.get(k).setStatus(0);
                    }
                }
                articleClassView.showArticleClassResult(articleClassBeanList);
                articleClassView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                articleClassView.showerr(msg);
                articleClassView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void getTagsList(String id) {
        if (!isAttachView()) {
            return;
        }
        final ArticleClassView articleClassView = getMvpView();
        articleClassView.showLoding("请稍候...");
        // A new HomeModel is created per call rather than kept as a field, so no state carries
        // over between tag requests through it.
        HomeModel homeModel = new HomeModel();
        homeModel.getTagsList(id, new ListCallBack<ArticleClassBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(CommonResultListBean<ArticleClassBean> bean) {
                // Here the loading indicator is hidden before the list is shown, the reverse of
                // getArticleClassList. The status marking that follows is identical.
                articleClassView.hideLoding();
                List<ArticleClassBean> articleClassBeanList = bean.getData();
                if (DisplayUtil.notEmpty(articleClassBeanList)) {
                    articleClassBeanList.get(0).setStatus(1);
                    for (int k = 1; k < articleClassBeanList.size(); k++) {
                        articleClassBeanList.get(k).setStatus(0);
                    }
                }
                articleClassView.showArticleClassResult(articleClassBeanList);
            }

            @Override
            public void onFilure(String msg) {
                articleClassView.hideLoding();
                // The order is also reversed on failure: loading is hidden before the error
                // message is shown.
                articleClassView.showerr(msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
