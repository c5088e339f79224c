/*
 * Fetches scenic-area details and single-spot details through AreaModel and delivers either bean
 * to AreaDetailView.showResult. Unlike most presenters here, it shows the loading message from the
 * callback's onBefore hook, so the message appears only when the model invokes that hook.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.AreaDetailBean;
import com.dallevan.bean.SpotDetailBean;
import com.dallevan.model.AreaModel;
import com.dallevan.view.AreaDetailView;

public class AreaDetailPresenter extends BaseMvpPresenter<AreaDetailView> {
    public AreaModel areaModel;
    public AreaDetailPresenter(AreaModel areaModel) {
            this.areaModel=areaModel;
    }

    public void getSceniceInfo(String id) {
        if (!isAttachView()) {
            return;
        }
        final AreaDetailView areaDetailView=getMvpView();

        areaModel.getSceniceInfo(id, new CallBack<AreaDetailBean>() {
            @Override
            public void onBefore() {
                // Loading starts here instead of before the request. If the model never calls
                // onBefore, no loading message appears, but hideLoding still runs on both success
                // and failure.
                areaDetailView.showLoding("请稍候...");
            }

            @Override
            public void onSuccess(AreaDetailBean bean) {
                areaDetailView.showResult(bean);
                areaDetailView.hideLoding();
            }


            @Override
            public void onFilure(String msg) {
                areaDetailView.showerr(msg);
                areaDetailView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Mirrors getSceniceInfo step for step. Only the id argument, the model call and the bean type
     * passed to showResult differ.
     */
    public void getSceniceSpotInfo(String spotId) {
        if (!isAttachView()) {
            return;
        }
        final AreaDetailView areaDetailView=getMvpView();
        areaModel.getSceniceSpotInfo(spotId, new CallBack<SpotDetailBean>() {
            @Override
            public void onBefore() {
                areaDetailView.showLoding("请稍候...");
            }

            @Override
            public void onSuccess(SpotDetailBean bean) {
                // showResult receives a SpotDetailBean here but an AreaDetailBean in
                // getSceniceInfo, so which view method handles it depends on the view's
                // declarations.
                areaDetailView.showResult(bean);
                areaDetailView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                areaDetailView.showerr(msg);
                areaDetailView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });

    }
}
