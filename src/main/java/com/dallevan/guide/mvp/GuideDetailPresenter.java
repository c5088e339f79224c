/*
 * Requests one guide point's detail through GuideModel and drives the attached GuideDetailView:
 * loading is shown before the request, then either an error or the result, with loading hidden in
 * both cases.
 */
package com.dallevan.guide.mvp;

import com.dallevan.back.CallBack;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.presenter.BaseMvpPresenter;

public class GuideDetailPresenter extends BaseMvpPresenter<GuideDetailView> {
    public GuideModel guideModel;

    public GuideDetailPresenter(GuideModel model) {
        this.guideModel = model;
    }

    public void getGuideScenicDetail(String scenicId, String scenicSpotId) {
        // Nothing is requested when no view is attached, so a detached screen receives no
        // callbacks.
        if (!isAttachView()) return;
        // The view is captured now, and the callbacks below use this reference even if the view
        // detaches later.
        final GuideDetailView guideDetailView = getMvpView();
        guideModel.getGuideScenicDetail(scenicId, scenicSpotId, new CallBack<GuideDetailBean>() {
            @Override
            public void onBefore() {
                guideDetailView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                guideDetailView.showerr(msg);
                guideDetailView.hideLoding();
            }

            @Override
            public void onSuccess(GuideDetailBean operation) {
                guideDetailView.hideLoding();
                guideDetailView.showDetailResult(operation);
            }
        });
    }

}
