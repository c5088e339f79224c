/*
 * Fetches the home screen data from the server: recommended resources, the top section, two tag
 * lists and an activity list. Each method builds its own parameter map and request with request
 * type 2 and a path resolved by CardUrlBuilder. It then calls onBefore and sends the request
 * through OkHttpUtil.doGetAsync. The reply handler treats a body that is not valid JSON as a
 * failure, parses the rest with Gson into a result wrapper, and treats code "0" as success. The
 * methods share no state, so calls may run in any order or overlap.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ActivityBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.HomeTopBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;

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
 * 首页 model
 */
public class HomeModel {
    /**
     * 获取首页推荐资源
     *
     * @param recommendType 推荐类型
     * @param classId       需要获取的频道对应的栏目id
     * @param targetType
     * @param callBack
     */
    public void getHomeResource(String recommendType, String classId,String targetType, final CallBack<String> callBack) {
        // recommendType is always put, even when null or blank. The optional keys below are added
        // only when StringUtil.isNotEmpty(..., true) passes, so the server sees them missing
        // rather than empty.
        Map<String, String> map = new HashMap<>();
        map.put("recommendType", recommendType);
        if (StringUtil.isNotEmpty(targetType, true)) {
            map.put("targetType", targetType);
        }
        // The emptiness check runs first, so equals is never called on null. For example,
        // recommendType "10" with classId "5" sends recommendType=10, limit=10000 and classId=5,
        // while recommendType "3" sends no limit key.
        if(StringUtil.isNotEmpty(recommendType,true)&&recommendType.equals("10")){//首页获取所有数据
            map.put("limit", "10000");
        }
        if (StringUtil.isNotEmpty(classId, true)) {
            map.put("classId", classId);
        }
        // Request type 2 goes with addParams and the doGetAsync call below. The InvoiceModel POST
        // methods use type 1 with a JSON body instead.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/findByMap"));
        builder.addParams(map);
        HttpInfo request = builder.build();

        // onBefore runs on the caller's thread before the request is queued, so it comes before
        // either onSuccess or onFilure.
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo request) throws IOException {
                // On transport failure the callback gets the getRetDetail() text as it stands, not
                // a parsed server message.
                String data = request.getRetDetail();
                callBack.onFilure(data);
            }

            @Override
            public void onSuccess(HttpInfo request) throws IOException {
                String data = request.getRetDetail();
                // An invalid body is sent through this callback's own onFailure, so callers see it
                // as a failure that carries the raw text.
                if(!JSON.isJsonCorrect(data)){
                    onFailure(request);
                    return ;
                }
                Gson gson = new Gson();
                // The raw CommonResultBean.class is used here only to read code and msg; the data
                // field is not consumed.
                CommonResultBean<String> bean = gson.fromJson(data, CommonResultBean.class);
                // Only code "0" counts as success. Unlike the other methods, the whole response
                // string goes to onSuccess, so callers must parse the payload themselves.
                if (bean.getCode().equals("0")) {
                    callBack.onSuccess(data);
                } else {
                    // Any other code passes the server's msg to the failure callback.
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }

    /**
     * 获取首页顶部信息
     * @param callBack
     */
    public void getHomeTop(final CallBack<HomeTopBean> callBack) {
        // The map stays empty, so the request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/getHomeTop"));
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
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // HomeTopBean inside the wrapper's data field instead of a generic map.
                Type type = new TypeToken<CommonResultBean<HomeTopBean>>() {
                }.getType();
                CommonResultBean<HomeTopBean> bean = (CommonResultBean<HomeTopBean>) gson.fromJson(data, type);
                if (bean.getCode().equals("0")) {
                    // Only the unwrapped data object reaches the caller.
                    callBack.onSuccess(bean.getData());
                } else {
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }

    /**
     * 获取主页的 标签列表
     * @param callBack
     */
    public void getHomeTagsList(String targetType,final ListCallBack<ArticleClassBean> callBack) {
        Map<String, String> map = new HashMap<>();
        // Unlike getHomeResource, targetType is put here even when it is empty or null.
        map.put("targetType", targetType);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/getHomeTagsList"));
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
                Type type = new TypeToken<CommonResultListBean<ArticleClassBean>>() {
                }.getType();
                CommonResultListBean<ArticleClassBean> bean = gson.fromJson(data, type);
                if (bean.getCode().equals("0")) {
                    // The whole list wrapper is passed on, not just its items, so the caller can
                    // read any other fields it holds.
                    callBack.onSuccess(bean);
                } else {
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }

    /**
     * 获取标签列表
     * @param callBack
     */
    public void getTagsList(String targetType,final ListCallBack<ArticleClassBean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("targetType", targetType);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // This method matches getHomeTagsList step for step; only the endpoint path differs.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/getTagsList"));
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
                Type type = new TypeToken<CommonResultListBean<ArticleClassBean>>() {
                }.getType();
                CommonResultListBean<ArticleClassBean> bean = gson.fromJson(data, type);
                if (bean.getCode().equals("0")) {
                    callBack.onSuccess(bean);
                } else {
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }

    /**
     * Sends a request with no parameters, like getHomeTop, and delivers an ActivityBean list
     * wrapper. Here the parsing and dispatch are guarded by a try block.
     */
    public void getActivityList(final ListCallBack<ActivityBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/activity/activityList"));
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
                Type type = new TypeToken<CommonResultListBean<ActivityBean>>() {
                }.getType();
                // The try covers both Gson parsing and the callback calls. An exception from
                // fromJson, from getCode or from inside callBack.onSuccess therefore ends up in
                // onFilure.
                try {
                    CommonResultListBean<ActivityBean> bean = gson.fromJson(data, type);
                    if (bean.getCode().equals("0")) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFilure(bean.getMsg());
                    }
                } catch (Exception e) {
                    // The stack trace is printed, and then the exception's message becomes the
                    // failure text.
                    e.printStackTrace();
                    callBack.onFilure(e.getMessage());
                }
            }
        });
    }
}
