/*
 * Wraps the car list, car details, delete and update requests of CarModel for a CarView. Each
 * method returns at once when no view is attached and shows loading before calling the model. On
 * either callback it passes the result or error message to the view, then hides loading. Delete
 * and update both hand the model's raw reply string to showCarUpdateResult, so the view receives
 * them through one method.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.CarBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.model.CarModel;
import com.dallevan.view.CarView;

public class MyCarPresenter extends BaseMvpPresenter<CarView> {
    /**
     * Injected through the constructor and used by all four requests.
     */
    public CarModel carModel;

    public MyCarPresenter(CarModel carModel) {
        this.carModel = carModel;
    }

    public void getCarList() {
        if (!isAttachView()) return;
        final CarView carView = getMvpView();
        carView.showLoding("请稍候...");
        carModel.getCarList(new ListCallBack<CarBean>() {
            @Override
            public void onSuccess(CommonResultListBean<CarBean> resultListBean) {
                // Only the data list is passed on; any other fields of the CommonResultListBean
                // are dropped.
                carView.showCarListResult(resultListBean.getData());
                carView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                carView.showerr(msg);
                carView.hideLoding();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void getCarInfo(String carId) {
        if (!isAttachView()) return;
        final CarView carView = getMvpView();
        carView.showLoding("请稍候...");
        carModel.getCarInfo(carId, new CallBack<CarBean>() {
            @Override
            public void onSuccess(CarBean jsonString) {
                // The bean arrives already typed from the model and is shown as is.
                carView.showCarInfoResult(jsonString);
                carView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                carView.showerr(msg);
                carView.hideLoding();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void deleteCar(String carId) {
        if (!isAttachView()) return;
        final CarView carView = getMvpView();
        carView.showLoding("请稍候...");
        // carId goes to the model as given, with no emptiness check here.
        carModel.deleteCar(carId, new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                carView.showCarUpdateResult(jsonString);
                carView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                carView.showerr(msg);
                carView.hideLoding();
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
     * All five values are passed unchecked and in this order, id first, to the model.
     */
    public void updateCar(String id, String plateNo, String cityCode, String type, String color) {
        if (!isAttachView()) return;
        final CarView carView = getMvpView();
        carView.showLoding("请稍候...");
        carModel.updateCar(id, plateNo, cityCode, type, color, new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                // The raw reply string is shown through the same method that deleteCar uses.
                carView.showCarUpdateResult(jsonString);
                carView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                carView.showerr(msg);
                carView.hideLoding();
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
