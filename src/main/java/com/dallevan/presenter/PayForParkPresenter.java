/*
 * Backs the pay-for-parking flow. It lists the user's cars, asks PayForParkModel for the fee of a
 * plate in a small area, and creates the payment order. Each result goes to its own PayForParkView
 * method. The car list comes from a new CarModel built per call, not from the injected model.
 * Every method skips when no view is attached, shows loading first, and hides it once the view has
 * the result or the error.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.CarBean;
import com.dallevan.bean.ParkPayOrderBean;
import com.dallevan.bean.PayCarMoneyBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.CarModel;
import com.dallevan.model.PayForParkModel;
import com.dallevan.view.PayForParkView;

public class PayForParkPresenter extends BaseMvpPresenter<PayForParkView> {

    /**
     * Despite its name, this holds the PayForParkModel and serves getCarMoney and getPayOrder
     * only.
     */
    public PayForParkModel parkLotModel;

    public PayForParkPresenter(PayForParkModel parkLotModel) {
        this.parkLotModel = parkLotModel;
    }

    /**
     * 加载车辆列表
     */
    public void getHistoryCarList() {
        if (!isAttachView()) return;
        final PayForParkView parkLotView = getMvpView();
        parkLotView.showLoding("请稍候...");
        // A fresh CarModel is created for each call instead of using the injected model.
        new CarModel().getCarList(new ListCallBack<CarBean>() {
            @Override
            public void onSuccess(CommonResultListBean<CarBean> resultListBean) {
                // Only the data list reaches the view; the rest of the envelope is dropped.
                parkLotView.showCarListResult(resultListBean.getData());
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
     * 获取车辆停车费用
     */
    public void getCarMoney(String plateNumber, String smallareaNumber) {
        if (!isAttachView()) return;
        final PayForParkView parkLotView = getMvpView();
        // Both arguments go to the model unchecked.
        parkLotView.showLoding("请稍候...");
        // On failure the model's message is passed on to showerr. getPayOrder
        // does the same.
        parkLotModel.getCarMoney(plateNumber,smallareaNumber, new CallBack<PayCarMoneyBean>() {

            @Override
            public void onSuccess(PayCarMoneyBean payCarMoneyBean) {
                // The typed fee bean from the model is shown as is, before loading is hidden.
                parkLotView.showGetCarMoneyResult(payCarMoneyBean);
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
     * 创建停车缴费订单
     */
    public void getPayOrder(String money, String goodsName, String smallareaNumber) {
        if (!isAttachView()) return;
        final PayForParkView parkLotView = getMvpView();
        parkLotView.showLoding("请稍候...");
        // The argument order is money, goods name, then small area number. getCarMoney takes the
        // plate number first.
        parkLotModel.getPayOrder(money,goodsName,smallareaNumber,new CallBack<ParkPayOrderBean>() {

            @Override
            public void onSuccess(ParkPayOrderBean parkPayOrderBean) {
                // The typed order bean is handed to the view unchanged.
                parkLotView.showPayOrderResult(parkPayOrderBean);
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
