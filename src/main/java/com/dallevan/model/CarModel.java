/*
 * Adds, edits, reads, deletes and lists car records through the server, each call asynchronous and
 * answered through CallBack or ListCallBack. Every request carries the current user's token
 * header; save and update send a JSON POST body, while info, delete and list are dispatched as
 * GETs. Each method calls onBefore, dispatches through OkHttpUtil, sends bodies rejected by
 * JSON.isJsonCorrect back into onFailure, and treats code "0" as success. The three write calls
 * hand the raw response text to onSuccess, while the two reads pull the car or the car list out of
 * the data member by hand.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.CarBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields; each method builds its own request, map and Gson instance.
 */
public class CarModel implements ICarModel {


    /**
     * 添加车辆信息
     *
     * @param carType
     * @param phoneNumber
     * @param invoiceId
     * @param carNumber
     * @param callBack
     */
    @Override
    public void saveCar(String carType, String phoneNumber, String invoiceId, String carNumber, final CallBack<String> callBack) {

        // carType, carNumber and phoneNumber are always sent; invoiceId is added only when
        // StringUtil.isNotEmpty accepts it, so an empty invoice id leaves the key out of the body.
        Map<String, String> map = new HashMap<String, String>();
        map.put("carType", carType);
        map.put("carNumber", carNumber);
        map.put("phoneNumber", phoneNumber);
        if (StringUtil.isNotEmpty(invoiceId, true)) {
            map.put("invoiceId", invoiceId);
        }
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1); // POST
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/car/save"));
        builder.addParamJson(new Gson().toJson(map));
        // The token is read from UserUtil at call time.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {

                String errorMsg = response.getRetDetail();
                callBack.onFilure(errorMsg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {

                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }

                // The body is parsed only to read code and msg.
                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    // On success the raw response text, not a parsed object, goes to onSuccess.
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });

    }

    /**
     * 修改车辆信息
     *
     * @param carId
     * @param carType
     * @param phoneNumber
     * @param invoiceId
     * @param carNumber
     * @param callBack
     */
    @Override
    public void updateCar(String carId, String carType, String phoneNumber, String invoiceId, String carNumber, final CallBack<String> callBack) {
        // The body matches saveCar's, plus carId sent under the key id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", carId);
        map.put("carType", carType);
        map.put("carNumber", carNumber);
        map.put("phoneNumber", phoneNumber);
        if (StringUtil.isNotEmpty(invoiceId, true)) {
            map.put("invoiceId", invoiceId);
        }
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1); // POST
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/car/update"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.addParamJson(new Gson().toJson(map));
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {

                String errorMsg = response.getRetDetail();
                callBack.onFilure(errorMsg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {

                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    // As in saveCar, the caller receives the unparsed body on success.
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * 获取车辆信息
     *
     * @param id
     * @param callBack
     */
    @Override
    public void getCarInfo(String id, final CallBack<CarBean> callBack) {

        // The id travels as a query parameter alongside the token header.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/car/info"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.addParams(map);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String errorMsg = response.getRetDetail();
                callBack.onFilure(errorMsg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                Gson mGson = new Gson();

                CommonResultBean<CarBean> bean = new CommonResultBean<>();
                JsonObject jsonNode = JSON.parseObject(result);
                // The car object sits under data.car. There is no catch, so a response lacking
                // code throws out of onSuccess before either callback method runs.
                JsonObject node = jsonNode.getAsJsonObject("data");
                // The null guard turns a response with no data member into a null car instead of
                // an exception: with code "0" and no data, onSuccess receives null.
                JsonElement carJson = node == null ? null : node.get("car");
                CarBean car = mGson.fromJson(carJson, CarBean.class);
                // code and msg are read only after the car is parsed, so a car member that Gson
                // cannot map throws before the code is examined.
                bean.setCode(jsonNode.get("code").getAsString());
                bean.setMsg(jsonNode.get("msg").getAsString());
                bean.setData(car);
                if (bean.getCode().equals("0")) {
                    callBack.onSuccess(bean.getData());
                } else {
                    callBack.onFilure(bean.getMsg());
                }

            }
        });
    }


    /***
     * 删除车辆信息
     * @param id
     * @param callBack
     */
    @Override
    public void deleteCar(String id, final CallBack<String> callBack) {
        // The id is attached both as a JSON body parameter and as a query parameter, and the
        // request is dispatched through doGetAsync.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/car/delete"));
        builder.addParamJson(new Gson().toJson(map));
        builder.addParams(map);
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        HttpInfo request = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String errorMsg = response.getRetDetail();
                callBack.onFilure(errorMsg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    // A successful deletion also delivers the raw response text.
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }


            }
        });
    }

    /**
     * 获取车辆列表
     *
     * @param callBack
     */

    @Override
    public void getCarList(final ListCallBack<CarBean> callBack) {


        // The only input is the token header; no query parameters are added.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/car/list"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        HttpInfo request = builder.build();

        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String errorMsg = response.getRetDetail();
                callBack.onFilure(errorMsg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }


                Gson mGson = new Gson();
                Type type = new TypeToken<List<CarBean>>() {
                }.getType();
                CommonResultListBean<CarBean> bean = new CommonResultListBean<>();
                JsonObject jsonNode = JSON.parseObject(result);
                JsonObject node = jsonNode.getAsJsonObject("data");
                // The cars sit in data.carEntities; when data or carEntities is missing Gson
                // returns null, so a success response then carries a null list.
                JsonElement carEntitiesJson = node == null ? null : node.get("carEntities");
                List<CarBean> beans = mGson.fromJson(carEntitiesJson, type);
                // There is no try: a missing code or msg member throws out of onSuccess and
                // neither callback method runs.
                bean.setCode(jsonNode.get("code").getAsString());
                bean.setMsg(jsonNode.get("msg").getAsString());
                bean.setData(beans);
                if (bean.getCode().equals("0")) {
                    // The wrapper passed on holds code, msg and the parsed car list.
                    callBack.onSuccess(bean);
                } else {
                    callBack.onFilure(bean.getMsg());
                }

            }
        });
    }
}
