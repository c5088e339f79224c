/*
 * Drives a praise screen for a BlueTearBean item. It can fetch the item's details, or for a praise
 * request it first reads the item's current praise status and then sends the praise action. Each
 * method returns at once when no view is attached. Otherwise it calls the IArticleModel, shows
 * loading in onBefore, and hides it on both success and failure. The status from the first request
 * is stored in isPraised and carried into the second request's callback, so the two model calls
 * run one after the other.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.BlueTearBean;
import com.dallevan.bean.IsPraiseBean;
import com.dallevan.model.IArticleModel;
import com.dallevan.view.ArticlePraiseView;
import com.dallevan.view.ArticleView;

public class RealLivePresenter extends BaseMvpPresenter<ArticlePraiseView<BlueTearBean>> {
    public IArticleModel iArticleModel;
    /**
     * Praise status read by isCommentsPraise, kept as a string. It starts as "0" and is
     * overwritten in isCommentsPraise with the latest status read.
     */
    public String isPraised = "0";
    public RealLivePresenter(IArticleModel iArticleModel) {
        this.iArticleModel = iArticleModel;
    }

    /**
     * 蓝泪点赞
     * @param id
     * @param sourceType
     */
    public void doCommentsPraise(final String id, final String sourceType) {
        if (!isAttachView()) {
            return;
        }
        // The praise flow needs an ArticlePraiseView, so with any other view nothing happens;
        // isCommentsPraise repeats the same check.
        if (getMvpView() instanceof ArticlePraiseView){
            isCommentsPraise(id, sourceType);
        }
    }


    /**
     * 获取蓝泪详情
     */
    public void getBlueTearsInfo() {
        if (!isAttachView()) {
            return;
        }
        // The attached view must also be an ArticleView, because a view that is not one makes this
        // cast throw ClassCastException.
        final ArticleView<BlueTearBean> articleView = (ArticleView<BlueTearBean>) getMvpView();
        iArticleModel.getBlueTearsInfo(new CallBack<BlueTearBean>() {
            @Override
            public void onBefore() {
                articleView.showLoding("请稍候...");
            }

            @Override
            public void onSuccess(BlueTearBean bean) {
                articleView.showArticleInfo(bean);
                articleView.hideLoding();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String err) {
                articleView.showerr(err);
                articleView.hideLoding();
            }
        });
    }


    public void isCommentsPraise(final String id, final String sourceType){
        if (!isAttachView()) {
            return;
        }
        if (getMvpView() instanceof ArticlePraiseView){
            final ArticlePraiseView<BlueTearBean> articleView = getMvpView();
            iArticleModel.isCommentsPraise(id, sourceType, new CallBack<IsPraiseBean>() {
                @Override
                public void onBefore() {
                    articleView.showLoding("请稍候...");
                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onSuccess(IsPraiseBean result) {
                    // String.valueOf turns the status into text, so a numeric 1 becomes "1". The
                    // second callback shows this local copy rather than the field, so a later call
                    // that overwrites isPraised cannot change what it shows.
                    final String praisedState = String.valueOf(result.getData().getIsPraised());
                    isPraised = praisedState;
                    // Loading from the status request is hidden before the praise request starts,
                    // and that request's onBefore shows it again.
                    articleView.hideLoding();
                    // The view may have detached while the first request ran, so attachment is
                    // checked again before the second request is sent.
                    if (!isAttachView()) {
                        return;
                    }
                    final ArticlePraiseView<BlueTearBean> mvpView = getMvpView();
                    iArticleModel.doCommentsPraise(id, sourceType, new CallBack<String>() {

                        @Override
                        public void onBefore() {
                            mvpView.showLoding("请稍候...");
                        }

                        @Override
                        public void onAfter() {

                        }

                        @Override
                        public void onSuccess(String bean) {
                            mvpView.hideLoding();
                            // Only a reply of exactly "0" reaches showPraiseResult, and it carries
                            // the status read before the praise, not a fresh one. Any other reply
                            // just hides loading.
                            if ("0".equals(bean)) {
                                mvpView.showPraiseResult(praisedState);
                            }

                        }

                        @Override
                        public void onFilure(String err) {
                            mvpView.showerr(err);
                            mvpView.hideLoding();
                        }
                    });
                }

                @Override
                public void onFilure(String err) {
                    articleView.showerr(err);
                    articleView.hideLoding();
                }
            });
        }

    }

}
