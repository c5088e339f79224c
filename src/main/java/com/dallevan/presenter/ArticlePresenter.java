/*
 * Loads the top info block and article lists through ArticleModel, and runs a two-step praise flow
 * for views that also implement ArticlePraiseView. Most methods show loading from the onBefore
 * hook and pass data or an error to the view before hiding it. The praise flow first reads the
 * current praise state and stores it in isPraised. It then sends the praise action and, when the
 * server answers "0", reports the stored state to the view. For a view that is not an
 * ArticlePraiseView, the praise methods do nothing.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.IsPraiseBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.ArticleModel;
import com.dallevan.view.ArticlePraiseView;
import com.dallevan.view.ArticleView;

public class ArticlePresenter extends BaseMvpPresenter<ArticleView<ArticleBean>> {
    public ArticleModel articleModel;
    /**
     * Holds the praise state read from the server, as a string. It starts at "0" and is
     * overwritten in isCommentsPraise with the latest state read.
     */
    public String isPraised = "0";

    public ArticlePresenter(ArticleModel articleModel) {
        this.articleModel = articleModel;
    }

    public void getBlueTearTopInfo() {
        if (!isAttachView()) {
            return;
        }
        final ArticleView articleModelView = getMvpView();
        articleModel.getBlueTearTopInfo(new CallBack<ArticleBean>() {
            @Override
            public void onBefore() {
                articleModelView.showLoding("请稍候...");
            }

            @Override
            public void onSuccess(ArticleBean bean) {
                articleModelView.showArticleInfo(bean);
                articleModelView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                articleModelView.showerr(msg);
                articleModelView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * Only checks the view type and then delegates to isCommentsPraise, which repeats both the
     * attach check and the instanceof check.
     */
    public void doArticlePraise(final String businessId, final String praiseType) {
        if (!isAttachView()) {
            return;
        }
        if (getMvpView() instanceof ArticlePraiseView) {
            isCommentsPraise(businessId, praiseType);
        }
    }

    public void getArticleListTag(String scenicId, String resType, String tagsId) {
        if (!isAttachView()) {
            return;
        }
        // The view is cast to the raw ArticleView type, so the ArticleBean type argument is not
        // checked when showArticleResult receives the list.
        final ArticleView articleModelView = (ArticleView) getMvpView();
        articleModel.getArticleListTag(scenicId, resType, tagsId, new ListCallBack<ArticleBean>() {
            @Override
            public void onBefore() {
                articleModelView.showLoding("请稍候...");
            }

            @Override
            public void onFilure(String msg) {
                articleModelView.showerr(msg);
                articleModelView.hideLoding();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(CommonResultListBean<ArticleBean> bean) {
                articleModelView.showArticleResult(bean.getData());
                articleModelView.hideLoding();
            }
        });
    }

    /**
     * All paging and filter arguments are strings forwarded unchanged to the model; nothing is
     * parsed or validated here.
     */
    public void getArticleList(String resType, String classId, String page, String limit, String scenicId, String id) {
        if (!isAttachView()) {
            return;
        }
        final ArticleView articleModelView = (ArticleView) getMvpView();
        articleModel.getArticleList(resType, classId, page, limit, scenicId, id, new ListCallBack<ArticleBean>() {
            @Override
            public void onBefore() {
                articleModelView.showLoding("请稍候...");
            }

            @Override
            public void onFilure(String msg) {
                articleModelView.showerr(msg);
                articleModelView.hideLoding();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(CommonResultListBean<ArticleBean> bean) {
                articleModelView.showArticleResult(bean.getData());
                articleModelView.hideLoding();
            }
        });
    }


    /**
     * The two network calls are chained: the praise action is sent only after the state query
     * succeeds. If the query fails, its error is shown and the praise is never sent.
     */
    public void isCommentsPraise(final String businessId, final String praiseType) {
        if (!isAttachView()) {
            return;
        }
        if (getMvpView() instanceof ArticlePraiseView) {
            final ArticlePraiseView articleFragmentView = (ArticlePraiseView) getMvpView();
            articleModel.isCommentsPraise(businessId, praiseType, new CallBack<IsPraiseBean>() {
                @Override
                public void onBefore() {
                    articleFragmentView.showLoding("请稍候...");
                }

                @Override
                public void onSuccess(IsPraiseBean bean) {
                    // String.valueOf turns whatever getIsPraised returns into its string form. The
                    // value is saved both in the field and in a final local that the nested
                    // callback can read.
                    final String praisedState = String.valueOf(bean.getData().getIsPraised());
                    isPraised = praisedState;
                    // If the view detached while the query was pending, the praise action is
                    // skipped. Only the loading indicator of the view captured earlier is hidden.
                    if (!isAttachView()) {
                        articleFragmentView.hideLoding();
                        return;
                    }
                    // Fetched again after the attach check, so the nested callback reports to the
                    // view attached now rather than the one captured at the start.
                    final ArticlePraiseView articlePraiseView=(ArticlePraiseView)getMvpView();
                    articleModel.doArticlePraise(businessId, praiseType, new CallBack<String>() {
                        @Override
                        public void onBefore() {
                            articlePraiseView.showLoding("请稍候...");
                        }

                        @Override
                        public void onSuccess(String bean) {
                            // Only a reply of exactly "0" triggers showPraiseResult. It passes the
                            // state read before the action, not a new one. Any other reply just
                            // hides loading.
                            if ("0".equals(bean)) {
                                articlePraiseView.showPraiseResult(praisedState);
                            }
                            articlePraiseView.hideLoding();
                        }

                        @Override
                        public void onFilure(String msg) {
                            articlePraiseView.showerr(msg);
                            articlePraiseView.hideLoding();
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
                    // Runs right after the praise request is started, not when it finishes. This
                    // hideLoding can therefore come before the nested callbacks run.
                    articleFragmentView.hideLoding();
                }

                @Override
                public void onFilure(String msg) {
                    articleFragmentView.showerr(msg);
                    articleFragmentView.hideLoding();
                }

                @Override
                public void onAfter() {

                }
            });

        }
    }
}
