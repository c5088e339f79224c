/*
 * Finds toilets near a coordinate and submits a rating comment for one toilet, reporting to a
 * ToiletView typed on NearToiletBean. Both methods return when no view is attached. Otherwise they
 * call ToiletModel, show loading in onBefore, and hide it on success or failure after handing over
 * the result or error text. The nearby search passes the whole list wrapper to the view, while the
 * comment submission passes only the result code.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.NearToiletBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.ToiletModel;
import com.dallevan.view.ToiletView;

public class ToiletPresenter extends BaseMvpPresenter<ToiletView<NearToiletBean>> {

    public ToiletModel toiletModel;

    public ToiletPresenter(ToiletModel toiletModel) {
        this.toiletModel = toiletModel;
    }

    /**
     * 获取附近厕所
     * @param latitude
     * @param longitude
     * @param distance
     */
    public void getNearAreaToilet(double latitude, double longitude, int distance) {
        if (!isAttachView()) {
            return;
        }
        // The view is held as the raw ToiletView type, so its NearToiletBean type parameter is not
        // checked on these calls.
        final ToiletView mvpView = getMvpView();
        // Latitude comes before longitude here, and distance is an int. All three are passed
        // unchanged with no range check.
        toiletModel.getNearAreaToilet(latitude, longitude, distance, new ListCallBack<NearToiletBean>() {
            @Override
            public void onBefore() {
                mvpView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(CommonResultListBean<NearToiletBean> result) {
                // The whole CommonResultListBean is passed on rather than just its list, so the
                // view does its own unwrapping.
                mvpView.showResult(result);
                mvpView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                mvpView.showerr(err);
                mvpView.hideLoding();
            }
        });
    }



    /**
     * 提交数据
     * @param restRoomId
     * @param cleanerLevel
     * @param hardwareLevel
     * @param healthLevel
     * @param content
     * @param name
     */
    public void getToiletSaveComment(String restRoomId, String cleanerLevel, String hardwareLevel, String healthLevel, String content, String name) {
        if (!isAttachView()) {
            return;
        }
        final ToiletView mvpView = getMvpView();
        // Despite the "get" name, this submits a comment. The levels are strings and are forwarded
        // without parsing or range checks.
        toiletModel.getToiletSaveComment(restRoomId, cleanerLevel, hardwareLevel, healthLevel, content, name, new CallBack<CommonResultBean>() {
            @Override
            public void onBefore() {
                mvpView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(CommonResultBean result) {

                // Only the code from the CommonResultBean reaches showCommentResult, and the
                // bean's other fields are not passed on.
                mvpView.showCommentResult(result.getCode());
                mvpView.hideLoding();
            }

            @Override
            public void onFilure(String err) {
                mvpView.showerr(err);
                mvpView.hideLoding();
            }
        });
    }
}
