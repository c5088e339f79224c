/*
 * Loads one complaint's details, submits a star rating with an optional judgement, and withdraws a
 * complaint, passing each ComplaintModel result to the attached ComplaintDetailView. Each method
 * returns without a request when no view is attached, shows a 请稍候 loading message, and hides it
 * from whichever callback fires. Only the rating method checks its input before sending.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.ComplaintDetailBean;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.ComplaintModel;
import com.dallevan.view.ComplaintDetailView;

/**
 * 投诉详情presenter
 */

public class ComplaintDetailPresenter extends BaseMvpPresenter<ComplaintDetailView> {
    public ComplaintModel complaintModel;

    public ComplaintDetailPresenter(ComplaintModel complaintModel) {
        this.complaintModel = complaintModel;
    }

    /**
     * 获取投诉详情
     */
    public void getComplaintDetailInfo(String id) {
        if (!isAttachView()) {
            return;
        }
        // The view is stored before the asynchronous call so the callbacks report to this view.
        final ComplaintDetailView complaintDetailView = getMvpView();
        complaintDetailView.showLoding("请稍候...");
        complaintModel.getComplaintDetailInfo(id, new CallBack<ComplaintDetailBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                complaintDetailView.showerr(msg);
                complaintDetailView.hideLoding();
            }

            @Override
            public void onSuccess(ComplaintDetailBean bean) {
                // Here the indicator is hidden before the detail is shown, the reverse of the
                // order used on the other two success paths in this class.
                complaintDetailView.hideLoding();
                complaintDetailView.showDetailResult(bean);
            }
        });

    }

    /**
     * 提交投诉评价
     */
    public void getComplaintCommont(String id, String star, String judge) {
        if (!isAttachView()) {
            return;
        }
        final ComplaintDetailView complaintDetailView = getMvpView();
        // The id is checked before star, so when both are empty only the missing-ID message
        // appears; judge is passed on without any check.
        if (StringUtil.isEmpty(id)) {
            complaintDetailView.showerr("缺少投诉ID");
            return;
        }
        if (StringUtil.isEmpty(star)) {
            complaintDetailView.showerr("请选择评分");
            return;
        }
        // Loading starts only after both checks pass, so an early return leaves no indicator to
        // hide.
        complaintDetailView.showLoding("请稍候...");
        complaintModel.getComplaintCommont(id, star, judge, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                complaintDetailView.showerr(msg);
                complaintDetailView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                complaintDetailView.showCommontResult(result);
                complaintDetailView.hideLoding();
            }
        });

    }

    /**
     * 撤销投诉
     */
    public void cancelComplaint(String id) {
        if (!isAttachView()) {
            return;
        }
        final ComplaintDetailView complaintDetailView = getMvpView();
        complaintDetailView.showLoding("请稍候...");
        // The id is sent unchecked, and the server's reply string goes to showCancelResult.
        complaintModel.cancelComplaint(id, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                complaintDetailView.showerr(msg);
                complaintDetailView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                complaintDetailView.showCancelResult(result);
                complaintDetailView.hideLoding();
            }
        });
    }
}
