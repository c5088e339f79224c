/*
 * Fetches parking-lot lists, a single lot and parking records from the card server. Each method
 * builds a parameter map, sends it asynchronously through OkHttpUtil and reports back through the
 * caller's callback. Every method calls onBefore synchronously before the request starts, then
 * onSuccess or onFilure from the async callback. A body that fails JSON.isJsonCorrect goes down
 * the failure path with the raw text as the message. The list methods move data.parkList or
 * data.parkingLogEntities into a CommonResultListBean while code and msg stay at the top level,
 * and the string code "0" means success.
 */
package com.dallevan.model;

import app.link.CardUrlBuilder;
import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ParkRecordBean;
import com.dallevan.bean.ParkingLotBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.util.UserUtil;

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
 * Holds no fields, so calls share no state, and each response handler builds its own Gson
 * instance.
 */
public class ParkLotModel {

    /**
     * Sends both the user's position (myLat, myLng) and the search point (lat, lng) as strings
     * from TypeConvertUtil, together with the fixed filters set below. The callback receives the
     * whole CommonResultListBean, not just its list.
     */
    public void getNearParkInfo(double myLat, double myLng,double lat,double lng,
                                final ListCallBack<ParkingLotBean> callBack) {
        Map<String, String> datas = new HashMap<>();
        datas.put("partnerId", "YOUR_PARTNER_ID");
        datas.put("myLat",TypeConvertUtil.doubleToString(myLat));
        datas.put("myLng",TypeConvertUtil.doubleToString(myLng));
        datas.put("lat",TypeConvertUtil.doubleToString(lat));
        datas.put("lng",TypeConvertUtil.doubleToString(lng));
        //1表示停车场,2表示充电桩
        datas.put("type","1");
        //1距离从近到远,2免费优先从近到远
        datas.put("sortType","1");
        //0否1是  全部传2
        datas.put("isCharge","2");
        //0否1是  全部传2
        datas.put("isPay","2");
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/park/getNearParkInfo"));
        builder.addParams(datas);
        HttpInfo obj = builder.build();

        // Runs on the calling thread before doAsync is invoked, so it fires even when the request
        // later fails.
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
                // Invalid JSON is routed through the same onFailure handler, so the caller sees
                // the raw body as the error message instead of a parse exception.
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                } else {

                    // The result bean is the whole response, with data.parkList as its data list.
                    JsonObject json = JSON.parseObject(result);
                    JsonElement data = json.get("data");
                    // JsonObject.add with null stores JSON null, so when data is missing or not an
                    // object the field becomes null rather than being dropped, and the object,
                    // with code and msg untouched, is then deserialized.
                    json.add("data", data != null && data.isJsonObject() ? data.getAsJsonObject().get("parkList") : null);
                    CommonResultListBean<ParkingLotBean> resultBean = new Gson().fromJson(json, new TypeToken<CommonResultListBean<ParkingLotBean>>() {
                    }.getType());
                    // Success is the string "0" in the top-level code; any other code passes the
                    // server's msg to onFilure.
                    if (resultBean.getCode().equals("0")) {
                        callBack.onSuccess(resultBean);
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Overload taking a small-area number that asks getParkInfo for one lot and passes only the
     * unwrapped data object, not the result wrapper, to onSuccess; it therefore takes a CallBack
     * instead of a ListCallBack.
     */
    public void getNearParkInfo(String smallareaNumber,final CallBack<ParkingLotBean> callBack) {
        Map<String, String> datas = new HashMap<>();
        datas.put("smallareaNumber", smallareaNumber);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/park/getParkInfo"));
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

                    // The generic TypeToken keeps ParkingLotBean as the type of data; with a plain
                    // class Gson would have no element type to build data as.
                    CommonResultBean<ParkingLotBean> resultBean = new Gson().fromJson(result, new TypeToken<CommonResultBean<ParkingLotBean>>() {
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
     * coord is read longitude first: coord[0] and coord[1] are the user's lng and lat and must be
     * present, or the array access throws before onBefore is reached. The destination lng and lat
     * in coord[2] and coord[3] are sent only when at least four values are given, so with three
     * values the third is ignored. For example, coord = {"120.1","30.2"} sends myLng=120.1 and
     * myLat=30.2 and no lng or lat.
     */
    public void getNearestParkList(String smallareaNumber,String sortType,String isCharge,
                                   String isPay,final ListCallBack<ParkingLotBean> callBack,String...coord ) {
        Map<String, String> datas = new HashMap<>();
        // smallareaNumber is left out of the request, not sent blank, when StringUtil reports it
        // empty.
        if(StringUtil.isNotEmpty(smallareaNumber, false)) {
            datas.put("smallareaNumber", smallareaNumber);
        }
        datas.put("myLng", coord[0]);
        datas.put("myLat", coord[1]);
        if(coord.length>3) {
            datas.put("lng", coord[2]);
            datas.put("lat", coord[3]);
        }
        //1距离从近到远,2免费优先从近到远
        datas.put("sortType",sortType);
        //0否1是 2全部
        datas.put("isCharge",isCharge);
        //0否1是 2全部
        datas.put("isPay",isPay);
        // type is fixed to 1 here, while sortType, isCharge and isPay are passed through from the
        // caller unchecked.
        datas.put("type", "1");
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/park/getNearPark"));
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

                    Gson gson = new Gson();
                    // The TypeToken gives Gson the element type of the list, which is needed
                    // because the list is parsed on its own here, not through a wrapper bean.
                    Type type = new TypeToken<List<ParkingLotBean>>(){}.getType();
                    CommonResultListBean<ParkingLotBean> resultListBean = new CommonResultListBean<>();

                    // Code and msg come from the top level of the response, and the list from
                    // data.parkList. If code or msg is missing, Gson's get returns null and
                    // the call throws inside this callback instead of reaching onFilure.
                    JsonObject jsonObject = JSON.parseObject(result);
                    JsonElement data = jsonObject.get("data");
                    // Gson.fromJson returns null for a null element, so a response without
                    // data.parkList yields a null list, and the top-level code alone still decides
                    // success.
                    List<ParkingLotBean> parkingLotBeans = gson.fromJson(data != null && data.isJsonObject() ? data.getAsJsonObject().get("parkList") : null,type);
                    resultListBean.setCode(jsonObject.get("code").getAsString());
                    resultListBean.setMsg(jsonObject.get("msg").getAsString());
                    resultListBean.setData(parkingLotBeans);

                    if (resultListBean.getCode().equals("0")) {

                        callBack.onSuccess(resultListBean);
                    } else {
                        callBack.onFilure(resultListBean.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Sends no parameters; the user is identified only by the token header, which is read from
     * UserUtil's current user each time the request is built.
     */
    public void getParkAllLogList(final ListCallBack<ParkRecordBean> callBack) {
        HashMap<String,String> datas = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/park/queryAllParkLog"));
        //token携带登录凭证的使用
        builder.addHead("token",UserUtil.getInstance().getUser().getToken());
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
                    Gson gson = new Gson();
                    //parkingLogEntities 注意是这个
                    Type type = new TypeToken<List<ParkRecordBean>>(){}.getType();
                    CommonResultListBean<ParkRecordBean> resultListBean = new CommonResultListBean<>();

                    JsonObject jsonObject = JSON.parseObject(result);
                    //注意这里是parkingLogEntities
                    JsonElement data = jsonObject.get("data");
                    // A missing data object or key gives a null list, while code and msg are still
                    // read from the top level.
                    List<ParkRecordBean> parkBills = gson.fromJson(data != null && data.isJsonObject() ? data.getAsJsonObject().get("parkingLogEntities") : null,type);
                    resultListBean.setCode(jsonObject.get("code").getAsString());
                    resultListBean.setMsg(jsonObject.get("msg").getAsString());
                    resultListBean.setData(parkBills);

                    if (resultListBean.getCode().equals("0")) {
                        callBack.onSuccess(resultListBean);
                    } else {
                        callBack.onFilure(resultListBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Uses the same parsing as getParkAllLogList, but filters by plateNumber through
     * getParkLogList and sends no token header.
     */
    public void getParkLogList(String plateNumber, final ListCallBack<ParkRecordBean> callBack) {
        Map<String, String> datas = new HashMap<>();
        datas.put("plateNumber", plateNumber);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/park/getParkLogList"));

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
                    Gson gson = new Gson();
                    //parkingLogEntities 注意是这个
                    Type type = new TypeToken<List<ParkRecordBean>>(){}.getType();
                    CommonResultListBean<ParkRecordBean> resultListBean = new CommonResultListBean<>();

                    JsonObject jsonObject = JSON.parseObject(result);
                    //注意这里是parkingLogEntities
                    JsonElement data = jsonObject.get("data");
                    List<ParkRecordBean> parkBills = gson.fromJson(data != null && data.isJsonObject() ? data.getAsJsonObject().get("parkingLogEntities") : null,type);
                    resultListBean.setCode(jsonObject.get("code").getAsString());
                    resultListBean.setMsg(jsonObject.get("msg").getAsString());
                    resultListBean.setData(parkBills);

                    if (resultListBean.getCode().equals("0")) {
                        callBack.onSuccess(resultListBean);
                    } else {
                        callBack.onFilure(resultListBean.getMsg());
                    }
                }
            }
        });
    }
}
