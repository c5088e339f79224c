/*
 * Sends a unified payment request built from the nine fields of a WebViewParams.PayBean as a JSON
 * POST with the user's token header, and reports whether the server accepted it. On success the
 * callback gets the unparsed response text, so the caller reads any payment details from that JSON
 * itself.
 */
package com.dallevan.model;

import app.link.CardUrlBuilder;
import com.dallevan.back.CallBack;
import com.dallevan.bean.WebViewParams;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.util.UserUtil;

import com.google.gson.Gson;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PayModel {

    public void unifyPay(WebViewParams.PayBean payBean, final CallBack<String> callBack) {
        Map<String, String> datas = new HashMap<>();
        datas.put("orderId", payBean.getOrderId());
        datas.put("amount", payBean.getAmount());
        datas.put("payType", payBean.getPayType());
        datas.put("appId", payBean.getAppId());
        datas.put("goodsName", payBean.getGoodsName());
        datas.put("timestamp", payBean.getTimestamp());
        datas.put("sign", payBean.getSign());
        datas.put("smallareaNumber", payBean.getSmallareaNumber());
        datas.put("plateNumber", payBean.getPlateNumber());
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/pay/unifyPay"));
        //token携带登录凭证的使用
        builder.addHead("token",UserUtil.getInstance().getUser().getToken());
        builder.addParamJson(new Gson().toJson(datas));
        HttpInfo obj = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(obj, new Callback() {

            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String error_body = response.getRetDetail();
                callBack.onFilure(error_body);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                } else {

                    // The raw CommonResultBean is enough here because only code and msg are read;
                    // data is never typed.
                    CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                    // The code is compared as the string "0". Any other value sends msg to
                    // onFilure instead of the body.
                    if (resultBean.getCode().equals("0")) {
                        //成功时直接返回原始json
                        callBack.onSuccess(result);
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                }
            }
        });
    }
}
