/*
 * Requests the parking fee for a plate in a small area and creates a payment order, both
 * asynchronously, with onBefore called before each request. getCarMoney sends form parameters and
 * unwraps data from a CommonResultBean. getPayOrder posts a JSON body and reads both its status
 * code and its order from inside data. The class holds no fields, so nothing is carried between
 * the two calls.
 */
package com.dallevan.model;

import app.link.CardUrlBuilder;
import com.dallevan.back.CallBack;
import com.dallevan.bean.ParkPayOrderBean;
import com.dallevan.bean.PayCarMoneyBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.util.JSON;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PayForParkModel {

    /**
     * Passes the unwrapped PayCarMoneyBean to onSuccess when the top-level code is "0"; otherwise
     * it passes the server's msg to onFilure.
     */
    public void getCarMoney(String plateNumber, String smallareaNumber, final CallBack<PayCarMoneyBean> callBack) {
        Map<String, String> datas = new HashMap<>();
        datas.put("plateNumber", plateNumber);
        datas.put("smallareaNumber", smallareaNumber);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/park/getCarMoney"));
        builder.addParams(datas);
        HttpInfo obj = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this).doAsync(obj, new Callback() {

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

                    CommonResultBean<PayCarMoneyBean> resultBean = new Gson().fromJson(result, new TypeToken<CommonResultBean<PayCarMoneyBean>>() {
                    }.getType());
                    if (resultBean.getCode().equals("0")) {
                        callBack.onSuccess(resultBean.getData());
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Posts money, goodsName and smallareaNumber as a JSON object that Gson serializes from the
     * map, unlike the form parameters of getCarMoney, and sends it through doPostAsync with
     * request type 1.
     */
    public void getPayOrder(String money,String goodsName,String smallareaNumber,final CallBack<ParkPayOrderBean> callBack) {
        Map<String,String> datas = new HashMap<>();

        datas.put("money",money);
        datas.put("goodsName",goodsName);
        datas.put("smallareaNumber",smallareaNumber);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/park/payOrder"));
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
                    Gson gson = new Gson();
                    // Parsed with the raw class and used only for its top-level msg in the failure
                    // branches.
                    CommonResultBean<ParkPayOrderBean> resultBean = gson.fromJson(result, CommonResultBean.class);
                    // Both the status code and payReqVo are read from inside data, not from the
                    // top level as the other calls here do. A response without a data object
                    // or code is reported as a failure.
                    JsonObject root = JSON.parseObject(result);
                    JsonObject jsonObject = root.has("data") && root.get("data").isJsonObject() ? root.getAsJsonObject("data") : null;
                    if (jsonObject == null || !jsonObject.has("code") || jsonObject.get("code").isJsonNull()) {
                        callBack.onFilure(resultBean.getMsg());
                        return;
                    }
                    //这里注意和其他地方的json解析区别开,注意这里是payReqVo
                    ParkPayOrderBean data = gson.fromJson(jsonObject.get("payReqVo"),ParkPayOrderBean.class);

                    // Success depends only on the code inside data, so a top-level code of "0"
                    // with a nonzero data.code still fails, reporting the top-level msg.
                    if (jsonObject.get("code").getAsString().equals("0")) {
                        callBack.onSuccess(data);
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                }
            }
        });
    }
}
