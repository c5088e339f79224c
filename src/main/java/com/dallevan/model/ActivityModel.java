/*
 * Client calls for the activity endpoints. Each method builds an HttpInfo with request type 2 and
 * a URL from CardUrlBuilder, then sends it asynchronously through OkHttpUtil. On success it checks
 * that the body is JSON, parses it with Gson into a common result wrapper, and routes code "0" to
 * callBack.onSuccess and any other code to onFilure with the server's msg. Transport errors and
 * non-JSON bodies both reach onFilure with the response's retDetail string.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ActivityBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;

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

/**
 * 功能描述：活动信息相关接口
 */
public class ActivityModel {

    /**
     * 获取活动详情
     *
     * @param callBack 返回参数，成功返回活动详情，失败返回字符串
     */
    public void getActivityDetail(String id, final CallBack<ActivityBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The activity id is the only parameter sent.
        params.put("id", id);
        HttpInfo.Builder request = HttpInfo.Builder();
        request.setRequestType(2);
        request.setUrl(CardUrlBuilder.buildCardUrl( "app/activity/actDetail"));
        request.addParams(params);
        HttpInfo request1 = request.build();
        // The call returns at once, and the result arrives later through one of the two Callback
        // methods below.
        OkHttpUtil.getDefault(this).doAsync(request1, new Callback() {
            @Override
            public void onFailure(HttpInfo  error) throws IOException {
                String errorResult = error.getRetDetail();
                callBack.onFilure(errorResult);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                // A body that is not valid JSON is handed to onFailure, so the caller receives the
                // raw retDetail text as the error message.
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson fills data
                // as an ActivityBean rather than a generic map.
                Type type = new TypeToken<CommonResultBean<ActivityBean>>() {
                }.getType();
                CommonResultBean<ActivityBean> activityListBean = gson.fromJson(result, type);
                // On code "0", only the data object is passed on; the wrapper's msg is dropped.
                if (activityListBean.getCode().equals("0")) {
                    callBack.onSuccess(activityListBean.getData());
                } else {
                    callBack.onFilure(activityListBean.getMsg());
                }
            }
        });
    }

    /**
     * Fetches notice activities filtered by the given type value and delivers the whole list
     * wrapper.
     */
    public void getNoticeActivity(String type, final ListCallBack<ActivityBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpInfo.Builder request = HttpInfo.Builder();
        request.setRequestType(2);
        request.setUrl(CardUrlBuilder.buildCardUrl("app/activity/actNotice"));
        request.addParams(params);
        HttpInfo request1 = request.build();
        OkHttpUtil.getDefault(this).doAsync(request1, new Callback() {
            @Override
            public void onFailure(HttpInfo  error) throws IOException {
                String errorResult = error.getRetDetail();
                callBack.onFilure(errorResult);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultListBean<ActivityBean>>() {
                }.getType();
                CommonResultListBean<ActivityBean> activityListBean = gson.fromJson(result, type);
                if (activityListBean.getCode().equals("0")) {
                    // The whole CommonResultListBean is passed on, so the caller reads data and
                    // the other wrapper fields itself.
                    callBack.onSuccess(activityListBean);
                } else {
                    callBack.onFilure(activityListBean.getMsg());
                }
            }
        });
    }

    /**获取今日活动*/
    public void getTodayActivity(final ListCallBack<ActivityBean> callBack) {
        // The params map stays empty, so the request carries no parameters.
        HashMap<String, String> params = new HashMap<>();

        HttpInfo.Builder request = HttpInfo.Builder();
        request.setRequestType(2);
        request.setUrl(CardUrlBuilder.buildCardUrl("app/activity/todayActivity"));
        request.addParams(params);
        HttpInfo request1 = request.build();


        OkHttpUtil.getDefault(this).doAsync(request1, new Callback() {
            @Override
            public void onFailure(HttpInfo  error) throws IOException {
                String errorResult = error.getRetDetail();
                callBack.onFilure(errorResult);
            }


            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String result = response.getRetDetail();
                // The same JSON check and failure routing as the other two methods.
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultListBean<ActivityBean>>() {
                }.getType();
                CommonResultListBean<ActivityBean> actBean = gson.fromJson(result, type);

                // Code "0" delivers the list wrapper; any other code delivers only the server's
                // msg.
                if (actBean.getCode().equals("0")) {
                    callBack.onSuccess(actBean);
                } else {
                    callBack.onFilure(actBean.getMsg());
                }
            }

        });
    }
}
