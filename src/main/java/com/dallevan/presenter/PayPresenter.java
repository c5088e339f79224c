/*
 * Validates a WebViewParams.PayBean and sends it to PayModel, showing the model's raw reply on a
 * CommonView.
 */
package com.dallevan.presenter;

import android.text.TextUtils;

import com.dallevan.back.CallBack;
import com.dallevan.bean.WebViewParams;
import com.dallevan.model.PayModel;
import com.dallevan.view.CommonView;

public class PayPresenter extends BaseMvpPresenter<CommonView> {

    public PayModel payModel;

    public PayPresenter(PayModel payModel) {
        this.payModel=payModel;
    }

    public void unifyPay(final WebViewParams.PayBean payBean){
        if (!isAttachView()) return;
        final CommonView commonView = getMvpView();

        // The order id, amount and goods name are checked in that order. The first empty one is
        // reported through showerr and nothing is sent, before any loading appears. For example,
        // if both the order id and the amount are empty, only the order id message is shown.
        if(TextUtils.isEmpty(payBean.getOrderId())){
            commonView.showerr("订单ID不能为空");
            return;
        }

        if(TextUtils.isEmpty(payBean.getAmount())){
            commonView.showerr("订单金额不能为空");
            return;
        }

        if(TextUtils.isEmpty(payBean.getGoodsName())){
            commonView.showerr("商品名称不能为空");
            return;
        }

        commonView.showLoding("请稍候...");
        payModel.unifyPay(payBean, new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                // The reply string goes to the view unparsed.
                commonView.showResult(jsonString);
                commonView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                commonView.showerr(msg);
                commonView.hideLoding();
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
