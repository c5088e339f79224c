/*
 * Loads special-topic header info for a NanDaoView. No model is injected; each call builds a new
 * ArticleModel.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.SpecialBean;
import com.dallevan.model.ArticleModel;
import com.dallevan.view.NanDaoView;

/**
 * 文章部分
 */
public class NanDaoPresenter extends BaseMvpPresenter<NanDaoView> {

    //获取专题顶部信息
    public void getSpecialTopInfo() {
        // The call is skipped without an attached view. Loading is shown from onBefore and hidden
        // after either the result or the error.
        if (!isAttachView()) return;
        final NanDaoView articleView = getMvpView();
        new ArticleModel().getSpecialInfo(new CallBack<SpecialBean>() {
            @Override
            public void onSuccess(SpecialBean jsonString) {
                articleView.showSpecialInfo(jsonString);
                articleView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                articleView.showerr(msg);
                articleView.hideLoding();
            }

            @Override
            public void onBefore() {
                articleView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
