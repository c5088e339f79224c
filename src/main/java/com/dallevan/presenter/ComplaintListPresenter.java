/*
 * Requests one page of complaints filtered by a key type and a keyword, and passes the resulting
 * list to a ComplaintListView. Nothing happens when no view is attached.
 */
package com.dallevan.presenter;

import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ComplaintBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.ComplaintModel;
import com.dallevan.view.ComplaintListView;

/**
 * 投诉列表presenter
 */

public class ComplaintListPresenter extends BaseMvpPresenter<ComplaintListView> {
    public ComplaintModel complaintModel;

    public ComplaintListPresenter(ComplaintModel complaintModel) {
        this.complaintModel = complaintModel;
    }

    /**
     * 获取投诉列表
     */
    public void getComplaintList(int page, int keyType, String keyWord) {
        if (!isAttachView()) {
            return;
        }
        ComplaintListView complaintRankListView = getMvpView();
        complaintRankListView.showLoding("请稍候...");
        // page, keyType and keyWord go to the model unchecked. Only the data list from the result
        // reaches the view, not the wrapper bean.
        complaintModel.getComplaintList(page, keyType, keyWord, new ListCallBack<ComplaintBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                // Both callbacks hide the indicator before reporting, so loading is already hidden
                // when the error or the list is shown.
                complaintRankListView.hideLoding();
                complaintRankListView.showerr(msg);
            }

            @Override
            public void onSuccess(CommonResultListBean<ComplaintBean> bean) {
                complaintRankListView.hideLoding();
                complaintRankListView.showResult(bean.getData());
            }
        });
    }

}
