/*
 * Fetches the list of report reasons and submits a report on a comment for a ReportView. Both
 * methods return at once when no view is attached. Each shows its loading message itself before
 * calling ReportModel, not in onBefore. It hides the message again on success or failure, after
 * passing on the result or the error text.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ReasonBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.ReportModel;
import com.dallevan.view.ReportView;

public class ReportPresenter extends BaseMvpPresenter<ReportView> {
    public ReportModel reportModel;

    public ReportPresenter(ReportModel reportModel) {
        this.reportModel = reportModel;
    }

    /**
     *  获取举报原因列表信息
     */
    public void getReportReasonList() {
        if (!isAttachView()) {
            return;
        }
        final ReportView reportView = getMvpView();
        // Loading is shown here, before the request, so it appears whether or not the model calls
        // onBefore, whose body is empty.
        reportView.showLoding("加载中...");
        reportModel.getReportList(new ListCallBack<ReasonBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(CommonResultListBean<ReasonBean> result) {
                // Only the list inside the CommonResultListBean reaches the view, and the
                // wrapper's other fields are dropped.
                reportView.showReasonResult(result.getList());
                reportView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                reportView.showerr(err);
                reportView.hideLoding();
            }
        });
    }

    /**
     * 举报
     * @param reportIds
     * @param commentId
     */
    public void sendCommentReport(String reportIds, String commentId) {
        if (!isAttachView()) {
            return;
        }
        final ReportView reportView = getMvpView();
        reportView.showLoding("提交中。。。");
        // reportIds is one string passed through unchanged, with no splitting or check here.
        reportModel.sendCommentReport(reportIds, commentId, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(String result) {
                // The raw string reply goes to the view as received, so judging success from it is
                // left to showReportResult.
                reportView.showReportResult(result);
                reportView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                reportView.showerr(err);
                reportView.hideLoding();
            }
        });
    }
}
