/*
 * Fetches the recent average complaint resolution time and two ranking lists, one by evaluation
 * and one by category, for a ComplaintRankListView. The time arrives as a string of minutes and is
 * turned into readable hours-and-minutes text before display. Both rankings go to the same
 * showResult method, told apart by a second argument of 0 or 1.
 */
package com.dallevan.presenter;

import android.text.TextUtils;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ComplaintBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ComplaintModel;
import com.dallevan.view.ComplaintRankListView;

public class ComplaintHomePresenter extends BaseMvpPresenter<ComplaintRankListView> {


    public ComplaintModel complaintModel;

    public ComplaintHomePresenter(ComplaintModel complaintModel) {
        this.complaintModel = complaintModel;
    }

    /**
     * 获取投诉办结时间
     */
    public void getComplaintTime() {
        if (!isAttachView()) {
            return;
        }
        final ComplaintRankListView complaintRankListView = getMvpView();
        complaintRankListView.showLoding("请稍候...");
        // No arguments are sent, and the reply is a single string rather than a list.
        complaintModel.getComplaintTime(new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                complaintRankListView.showerr(msg);
                complaintRankListView.hideLoding();
            }

            @Override
            public void onSuccess(String result) {
                // The indicator is hidden first so that every success path clears it, including
                // the early return for an empty result.
                complaintRankListView.hideLoding();
                if (TextUtils.isEmpty(result)) {
                    complaintRankListView.showTimeResult("近7天平均办结时间：暂无数据");
                    return;
                }
                // The value is treated as minutes: 135 gives h = 2 and m = 15, shown as 2小时15分钟,
                // while 120 gives h = 2 and m = 0, shown as 2小时.
                double spendTime = TypeConvertUtil.stringToDouble(result);
                int h = (int) (spendTime / 60);
                // The remainder keeps any fraction until the int cast drops it, so 90.5 gives h =
                // 1 and m = 30.
                int m = (int) (spendTime % 60);
                if (h > 0 && m > 0) {
                    result = String.format("近7天平均办结时间：%s小时%s分钟", h, m);
                } else if (h > 0 && m == 0) {
                    result = String.format("近7天平均办结时间：%s小时", h);
                } else {
                    result = "近7天平均办结时间：" + result + "分钟";
                }
                complaintRankListView.showTimeResult(result);
            }
        });
    }

    /**
     * 获取投诉评价排行
     */
    public void getComplaintEvaluateList() {
        if (!isAttachView()) {
            return;
        }
        final ComplaintRankListView complaintRankListView = getMvpView();
        complaintRankListView.showLoding("请稍候...");
        complaintModel.getComplaintEvaluateList(new ListCallBack<ComplaintBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                complaintRankListView.showerr(msg);
                complaintRankListView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<ComplaintBean> bean) {
                // The 0 flag marks the evaluation ranking; getComplaintTypeList sends the same
                // kind of list with 1.
                complaintRankListView.showResult(bean.getData(), 0);
                complaintRankListView.hideLoding();
            }
        });

    }

    /**
     * 获取投诉类别排行
     */
    public void getComplaintTypeList() {
        if (!isAttachView()) {
            return;
        }
        final ComplaintRankListView complaintRankListView = getMvpView();
        complaintRankListView.showLoding("请稍候...");
        complaintModel.getComplaintTypeList(new ListCallBack<ComplaintBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFilure(String msg) {
                complaintRankListView.showerr(msg);
                complaintRankListView.hideLoding();
            }

            @Override
            public void onSuccess(CommonResultListBean<ComplaintBean> bean) {
                complaintRankListView.showResult(bean.getData(), 1);
                complaintRankListView.hideLoding();
            }
        });
    }
}
