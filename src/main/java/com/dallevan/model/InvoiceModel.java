/*
 * Sends invoice requests that need a logged-in user. Each request carries a "token" header read
 * from UserUtil's current user. Three methods POST a Gson-serialized map as a JSON body with
 * request type 1, and getMyInvoiceList sends a GET with type 2 and no parameters. Every reply goes
 * through the same checks: a non-JSON body is a failure, the body is parsed into a result wrapper,
 * and code "0" is success. Each method builds its own request and Gson, so no state is shared
 * between calls.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.InvoiceBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class InvoiceModel {

    /**
     * 开发票
     * @param phone
     * @param id
     * @param callBack
     */
    public void drawBill(String phone,int id,final CallBack<String> callBack) {
        // Both values are stored as strings: id + "" turns 42 into "42", so the body carries the
        // id as the JSON string "42" rather than the number 42.
        Map map = new HashMap<>();
        map.put("phone", phone);
        map.put("id", id + "");
        HttpInfo.Builder builder = HttpInfo.Builder();
        // Type 1 goes with addParamJson and doPostAsync. The map is serialized by Gson and sent as
        // the request body instead of as query parameters.
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/invoice/drawBill"));
        builder.addParamJson((new Gson()).toJson(map));
        // The token is read from the current user when the request is built, before onBefore. The
        // header therefore reflects whoever is logged in at call time.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        HttpInfo request = builder.build();

        // onBefore fires only after the request is fully built, and always before either outcome
        // callback.
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                callBack.onFilure(data);
            }

            @Override
            public void onSuccess(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                // A body that is not valid JSON is rerouted through this callback's own onFailure,
                // which hands the raw text to onFilure.
                if(!JSON.isJsonCorrect(data)){
                    onFailure(request);
                    return ;
                }
                Gson gson = new Gson();
                // The TypeToken with String makes Gson read data as a string, and only that string
                // is passed to onSuccess.
                Type type = new TypeToken<CommonResultBean<String>>() {
                }.getType();

                CommonResultBean<String> bean = gson.fromJson(data, type);
                if (bean.getCode().equals("0")) {
                    callBack.onSuccess(bean.getData());
                } else {
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }

    /**
     * 获取用户的发票列表
     * @param callBack
     */
    public void getMyInvoiceList(final ListCallBack<InvoiceBean> callBack) {
        // No parameters are sent; only the token header ties the request to the user.
        HashMap<String, String> map = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        // Unlike the other three methods in this class, this one uses request type 2 and
        // doGetAsync.
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/user/userInvoiceList"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.addParams(map);
        HttpInfo request = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                callBack.onFilure(data);
            }

            @Override
            public void onSuccess(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                if(!JSON.isJsonCorrect(data)){
                    onFailure(request);
                    return ;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultListBean<InvoiceBean>>() {
                }.getType();
                CommonResultListBean<InvoiceBean> bean = gson.fromJson(data, type);
                if (bean.getCode().equals("0")) {
                    // The whole list wrapper is delivered, not only its items.
                    callBack.onSuccess(bean);
                } else {
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }

    /**
     * 获取发票列表图片链接地址
     * @param callBack
     */
    public void getMyInvoiceListPath(String phone,final CallBack<String> callBack) {
        // Only the phone goes into the JSON body.
        Map map = new HashMap<>();
        map.put("phone", phone);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        // Differs from getMyInvoicePath only in the endpoint path.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/invoice/taxList"));
        builder.addParamJson((new Gson()).toJson(map));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        HttpInfo request = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                callBack.onFilure(data);
            }

            @Override
            public void onSuccess(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                if(!JSON.isJsonCorrect(data)){
                    onFailure(request);
                    return ;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultBean<String>>() {
                }.getType();

                CommonResultBean<String> bean = gson.fromJson(data, type);
                if (bean.getCode().equals("0")) {
                    // The data string is handed over as it is, with no further checks.
                    callBack.onSuccess(bean.getData());
                } else {
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }


    /**
     * 获取我的发票图片链接地址
     * @param callBack
     */
    public void getMyInvoicePath(String phone,final CallBack<String> callBack) {
        Map map = new HashMap<>();
        map.put("phone", phone);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        // Uses the titleList endpoint; the rest matches getMyInvoiceListPath.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/invoice/titleList"));
        builder.addParamJson((new Gson()).toJson(map));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        HttpInfo request = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                callBack.onFilure(data);
            }

            @Override
            public void onSuccess(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                if(!JSON.isJsonCorrect(data)){
                    onFailure(request);
                    return ;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultBean<String>>() {
                }.getType();

                CommonResultBean<String> bean = gson.fromJson(data, type);
                if (bean.getCode().equals("0")) {
                    // On code "0" the caller receives only the data string; any other code sends
                    // the server's msg to onFilure.
                    callBack.onSuccess(bean.getData());
                } else {
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }

}
