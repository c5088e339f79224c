/*
 * Presenter for a map guide screen that requests both a point's detail and the point list through
 * GuideModel, routing each result to the matching contract of the attached MapGuideView. Both
 * requests follow the same sequence: skip when detached, show loading in onBefore, then either
 * show the error and hide loading, or hide loading and show the result.
 */
package com.dallevan.guide.mvp;

import com.dallevan.back.CallBack;
import com.dallevan.guide.bean.GuideDetailBean;
import com.dallevan.guide.bean.GuideListBean;
import com.dallevan.presenter.BaseMvpPresenter;

public class GuidePresenter extends BaseMvpPresenter<MapGuideView> {
    public GuideModel guideModel;

    public GuidePresenter(GuideModel model) {
        this.guideModel = model;
    }

    public void getGuideSceniceDetail(String scenicId, String scenicSpotId){
        if (!isAttachView()) return;
        // getMvpView returns a MapGuideView, which extends GuideDetailView, so it can be held as
        // either contract.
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

    public void getGuideSceniceList(String scenicId,String word){
        if (!isAttachView()) return;
        // This is the same view held as a GuideListView, so list and detail requests drive one
        // loading indicator.
        final GuideListView guideView = getMvpView();
        guideModel.getGuideSceniceList(scenicId,word, new CallBack<GuideListBean>() {
            @Override
            public void onBefore() {
                guideView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                guideView.showerr(msg);
                guideView.hideLoding();
            }

            @Override
            public void onSuccess(GuideListBean operation) {
                guideView.hideLoding();
                guideView.showResult(operation);
            }
        });
    }
}
