/*
 * Fetches the boutique route list and a single route's details through BoutiqueRouteModel and
 * sends them to BoutiqueRouteView. Both methods show a loading message before the request. On
 * success they hide it before handing over the data; on failure they show the error first and then
 * hide it.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.BoutiqueRouteBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.model.BoutiqueRouteModel;
import com.dallevan.view.BoutiqueRouteView;

public class BoutiqueRoutePresenter extends BaseMvpPresenter<BoutiqueRouteView> {
    public BoutiqueRouteModel boutiqueRouteModel;

    public BoutiqueRoutePresenter(BoutiqueRouteModel boutiqueRouteModel) {
        this.boutiqueRouteModel=boutiqueRouteModel;
    }

    public void getBoutiqueRoute() {
        if (!isAttachView()) {
            return;
        }
        final BoutiqueRouteView boutiqueRouteView=getMvpView();
        boutiqueRouteView.showLoding("请稍候...");
        boutiqueRouteModel.getRouteList(new CallBack<BoutiqueRouteBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(BoutiqueRouteBean bean) {
                // Loading is hidden before the list is shown, the opposite order from the failure
                // path below.
                boutiqueRouteView.hideLoding();
                // The list is reached through bean.getPage().getList(), so the view gets only the
                // records of the returned page, not the paging bean itself.
                boutiqueRouteView.showListResult(bean.getPage().getList());

            }

            @Override
            public void onFilure(String msg) {
                boutiqueRouteView.showerr(msg);
                boutiqueRouteView.hideLoding();

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * id is forwarded without a check, so an empty id still issues a request.
     */
    public void getRouteInfo(String id) {
        if (!isAttachView()) {
            return;
        }
        final BoutiqueRouteView boutiqueRouteView=getMvpView();
        boutiqueRouteView.showLoding("请稍候...");


        // The single route arrives as a RecommendBean.DataBean.RecordsBean and is passed to
        // showResult without any unwrapping.
        boutiqueRouteModel.getRouteInfo(id, new CallBack<RecommendBean.DataBean.RecordsBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(RecommendBean.DataBean.RecordsBean bean) {
                boutiqueRouteView.hideLoding();
                boutiqueRouteView.showResult(bean);
            }

            @Override
            public void onFilure(String msg) {
                boutiqueRouteView.showerr(msg);
                boutiqueRouteView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
