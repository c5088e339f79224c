/*
 * Fetches one activity's detail through ActivityModel and passes the result to the attached
 * ActivityDetailView. The view is captured once before the request and a loading message is shown.
 * Then either the bean or the error message is delivered, and after that the loading indicator is
 * hidden.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.bean.ActivityBean;
import com.dallevan.model.ActivityModel;
import com.dallevan.view.ActivityDetailView;

public class ActivityDetailPresenter extends BaseMvpPresenter<ActivityDetailView> {
    public ActivityModel activityModel;
    public ActivityDetailPresenter(ActivityModel activityModel) {
        this.activityModel=activityModel;
    }

    /**
     * Does nothing when no view is attached. Otherwise the view captured here is the one the
     * callback reports to, even if it detaches before the reply arrives.
     */
    public void getActivityDetail(String id) {
        if (!isAttachView()) {
            return;
        }
        final ActivityDetailView activityView=getMvpView();
        activityView.showLoding("请稍候...");
        activityModel.getActivityDetail(id, new CallBack<ActivityBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(ActivityBean bean) {
                activityView.showResult(bean);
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
