/*
 * Loads parking lot searches, single lots and parking records from ParkLotModel and hands every
 * success to ParkLotView.showResult as a CommonResultListBean. Lot results and record results
 * therefore reach the view through the same method. Each method returns when no view is attached
 * and shows loading before calling the model. On success or failure it passes the data or message
 * to the view, then hides loading.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ParkRecordBean;
import com.dallevan.bean.ParkingLotBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.ParkLotModel;
import com.dallevan.view.ParkLotView;

import java.util.ArrayList;
import java.util.List;

public class ParkLotPresenter extends BaseMvpPresenter<ParkLotView> {

    /**
     * Injected through the constructor and shared by every request below.
     */
    public ParkLotModel parkLotModel;

    public ParkLotPresenter(ParkLotModel parkLotModel) {
        this.parkLotModel = parkLotModel;
    }

    /**
     * The user's position and the search centre go to the model unchanged. Loading is shown
     * with an empty message.
     */
    public void getNearParkInfo(double myLat, double myLng, double lat, double lng) {
        if (!isAttachView()) return;
        final ParkLotView parkLotView = getMvpView();
        // Unlike the other methods, loading here carries an empty message.
        parkLotView.showLoding("");
        parkLotModel.getNearParkInfo(myLat, myLng, lat, lng, new ListCallBack<ParkingLotBean>() {
            @Override
            public void onSuccess(CommonResultListBean<ParkingLotBean> jsonString) {
                parkLotView.showResult(jsonString);
                parkLotView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                parkLotView.showerr(msg);
                parkLotView.hideLoding();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 根据停车场id获取停车场信息
     */
    public void getParkingLotInfo(String parkingLotId) {
        if (!isAttachView()) return;
        final ParkLotView parkLotView = getMvpView();
        parkLotView.showLoding("请稍候...");
        // This is the getNearParkInfo overload that takes a lot id and returns a single
        // ParkingLotBean, not a list.
        parkLotModel.getNearParkInfo(parkingLotId, new CallBack<ParkingLotBean>() {
            @Override
            public void onSuccess(ParkingLotBean jsonString) {
                // The single lot is wrapped in a one-element list so the view gets the same
                // CommonResultListBean shape as the search results. Only data is set on the
                // wrapper.
                CommonResultListBean<ParkingLotBean> result = new CommonResultListBean<>();
                List<ParkingLotBean> list = new ArrayList<>();
                list.add(jsonString);
                result.setData(list);
                parkLotView.showResult(result);
                parkLotView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                // The model's error message is passed on to the view.
                parkLotView.showerr(msg);
                parkLotView.hideLoding();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * values is a varargs list passed to the model after the callback. When no extra values are
     * given it arrives as an empty array.
     */
    public void getNearestParkList(String lng, String lat, String areaCode, String type, String... values) {
        if (!isAttachView()) return;
        final ParkLotView parkLotView = getMvpView();
        parkLotView.showLoding("请稍候...");
        parkLotModel.getNearestParkList(lng, lat, areaCode, type, new ListCallBack<ParkingLotBean>() {
            @Override
            public void onSuccess(CommonResultListBean<ParkingLotBean> jsonString) {
                parkLotView.showResult(jsonString);
                parkLotView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                parkLotView.showerr(msg);
                parkLotView.hideLoding();
            }

            @Override
            public void onBefore() {
                // Loading is shown again here, after the call at the start of the method already
                // showed it.
                parkLotView.showLoding("请稍候...");
            }

            @Override
            public void onAfter() {

            }
        }, values);
    }

    /**
     * openId selects whose records are loaded; getParkAllLogList takes no filter.
     */
    public void getParkLogList(String openId) {
        if (!isAttachView()) return;
        final ParkLotView parkLotView = getMvpView();
        parkLotView.showLoding("加载中...");
        parkLotModel.getParkLogList(openId, new ListCallBack<ParkRecordBean>() {
            @Override
            public void onSuccess(CommonResultListBean<ParkRecordBean> jsonString) {
                // Records come back as ParkRecordBean, not ParkingLotBean, yet use the same
                // showResult.
                parkLotView.showResult(jsonString);
                parkLotView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                parkLotView.showerr(msg);
                parkLotView.hideLoding();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void getParkAllLogList() {
        if (!isAttachView()) return;
        final ParkLotView parkLotView = getMvpView();
        parkLotView.showLoding("加载中...");
        parkLotModel.getParkAllLogList(new ListCallBack<ParkRecordBean>() {
            @Override
            public void onSuccess(CommonResultListBean<ParkRecordBean> jsonString) {
                parkLotView.showResult(jsonString);
                parkLotView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                parkLotView.showerr(msg);
                parkLotView.hideLoding();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }
}
