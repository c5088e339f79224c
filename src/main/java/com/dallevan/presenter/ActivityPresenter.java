/*
 * Loads two kinds of activity lists through ActivityModel and hands each list's data to the
 * attached ActivityView. Both methods follow the same pattern: return early without a view, show a
 * loading message before the request, then pass the data or the error message and hide the loading
 * indicator. The onBefore and onAfter hooks are empty, so the loading message is shown
 * synchronously before the model call rather than from the callback. The two methods differ only
 * in which model call they make and which view method receives the list.
 */
package com.dallevan.presenter;

import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ActivityBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.ActivityModel;
import com.dallevan.view.ActivityView;

public class ActivityPresenter extends BaseMvpPresenter<ActivityView> {
    public ActivityModel activityModel;
    public ActivityPresenter(ActivityModel activityModel) {
        this.activityModel=activityModel;
    }

    public void getTodayActivity() {
        if (!isAttachView()) {
            return;
        }
        final ActivityView activityView=getMvpView();
        activityView.showLoding("请稍候...");
        activityModel.getTodayActivity( new ListCallBack<ActivityBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(CommonResultListBean<ActivityBean> bean) {
                activityView.showTodayResult(bean.getData());
                activityView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                activityView.showerr(msg);
                activityView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * type is final so that the success callback can pass it back along with the list. This lets
     * the view tell which notice category the data belongs to.
     */
    public void getNoticeActivity(final String type) {
        if (!isAttachView()) {
            return;
        }
        final ActivityView activityView=getMvpView();
        activityView.showLoding("请稍候...");

        activityModel.getNoticeActivity(type, new ListCallBack<ActivityBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(CommonResultListBean<ActivityBean> bean) {
                // Only bean.getData() reaches the view, so any paging fields carried by the result
                // bean are dropped here.
                activityView.showListResult(bean.getData(),type);
                activityView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                activityView.showerr(msg);
                activityView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
