/*
 * Validates a vehicle's details, then saves it through CarModel and reports either the server's
 * string reply or an error message to AddCarView.
 */
package com.dallevan.presenter;

import com.dallevan.back.CallBack;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.CarModel;
import com.dallevan.view.AddCarView;

public class AddCarPresenter extends BaseMvpPresenter<AddCarView> {
   public CarModel carModel;

    public AddCarPresenter(CarModel carModel) {
       this.carModel=carModel;
    }

    /**
     * Checks run in a fixed order: cardNo, then type, then phone. Only the first failure is shown.
     * The loading message appears only after all three pass, so rejected input never starts a
     * request. country is sent without any check.
     */
    public void saveCar(String type,String phone,String country,String cardNo) {
        if (!isAttachView()) {
            return;
        }
        final AddCarView carView=getMvpView();
        if (StringUtil.isEmpty(cardNo,true)) {
            carView.showerr("车牌号不能为空");
            return;
        }
        if (StringUtil.isEmpty(type)) {
            carView.showerr("车辆类型不能为空");
            return;
        }
        if (!StringUtil.isPhone(phone)) {
            carView.showerr("手机号格式不正确，请重新输入");
            return;
        }

        carView.showLoding("请稍候...");

        carModel.saveCar(type, phone, country, cardNo, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String bean) {
                // The raw string reply is handed to the view unchanged; no success code is
                // inspected here.
                carView.showResult(bean);
                carView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                carView.showerr(msg);
                carView.hideLoding();
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
