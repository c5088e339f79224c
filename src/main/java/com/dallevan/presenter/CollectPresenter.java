/*
 * Manages a user's collected items through CollectModel: listing them by type, reading the
 * collected status of one item, and submitting a collect action. The status and action calls both
 * require a business id and a collect type. If either is empty, an error goes to the view and no
 * request is made. Loading is shown from each callback's onBefore hook and hidden after the result
 * or error has been passed to CollectView.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.CollectBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.CollectModel;
import com.dallevan.view.CollectView;

public class CollectPresenter extends BaseMvpPresenter<CollectView> {
    public CollectModel collectModel;

    public CollectPresenter(CollectModel collectModel) {
        this.collectModel = collectModel;
    }

    /**
     * type is passed to the model without a check, unlike the two methods below. Only the returned
     * list's data goes to showCollectListResult.
     */
    public void getCollectList(String type) {
        if (!isAttachView()) {
            return;
        }
        final CollectView collectView=getMvpView();
        collectModel.getCollectList(type, new ListCallBack<CollectBean>() {
            @Override
            public void onBefore() {
                collectView.showLoding("请稍候...");

            }

            @Override
            public void onSuccess(CommonResultListBean<CollectBean> bean) {
                collectView.showCollectListResult(bean.getData());
                collectView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                collectView.showerr(msg);
                collectView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void getCollectStatus(String businessId, String collectType) {
        if (!isAttachView()) {
            return;
        }
        final CollectView collectView=getMvpView();
        // businessId is checked before collectType, so when both are missing only the business id
        // message is shown.
        if (StringUtil.isEmpty(businessId)) {
            collectView.showerr("缺少业务id");
            return;
        }
        if (StringUtil.isEmpty(collectType)) {
            collectView.showerr("缺少收藏类型");
            return;
        }
        collectModel.getCollectStatus(businessId, collectType, new CallBack<String>() {
            @Override
            public void onBefore() {
                collectView.showLoding("请稍候...");
            }

            // The raw string reply is handed to getStatusResult as is. Which values mean collected
            // is left to the view.
            @Override
            public void onSuccess(String bean) {
                collectView.getStatusResult(bean);
                collectView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                collectView.showerr(msg);
                collectView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Uses the same two checks, in the same order, as getCollectStatus. The action's string reply
     * goes to showCollectResult, so the view decides how to update from it.
     */
    public void submitCollectAction(String businessId, String collectType) {
        if (!isAttachView()) {
            return;
        }
        final CollectView collectView=getMvpView();
        if (StringUtil.isEmpty(businessId)) {
            collectView.showerr("缺少业务id");
            return;
        }
        if (StringUtil.isEmpty(collectType)) {
            collectView.showerr("缺少收藏类型");
            return;
        }
        collectModel.submitCollectAction(businessId, collectType, new CallBack<String>() {
            @Override
            public void onBefore() {
                collectView.showLoding("请稍候...");
            }

            @Override
            public void onSuccess(String bean) {
                // The reply is not interpreted here. Success from the model's side always reaches
                // showCollectResult, whatever the string says.
                collectView.showCollectResult(bean);
                collectView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                collectView.showerr(msg);
                collectView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
