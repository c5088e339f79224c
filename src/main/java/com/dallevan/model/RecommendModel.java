/*
 * Loads recommendation lists and detail records for food, hotel and shopping entries from the
 * recommend endpoints, each asynchronously through OkHttpUtil. The list calls deserialize the
 * whole response into a RecommendBean and compare its numeric code with 0. The detail calls go
 * through CommonResultBean<DetailBean>, compare the code with the string "0" and pass on only
 * data. Only getPerRecommendList calls onBefore; the other methods report only onSuccess or
 * onFilure.
 */
package com.dallevan.model;

import app.link.CardUrlBuilder;
import com.dallevan.back.CallBack;
import com.dallevan.bean.DetailBean;
import com.dallevan.bean.RecommendBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields; every call builds its own parameter map and Gson instance.
 */
public class RecommendModel {
    /**
     * 周边推荐列表
     *
     * @param resType
     * @param tagId
     * @param page
     * @param limit
     * @param callBack
     */
    public void getPerRecommendList(String resType, String tagId, String page,String limit,String lng,String lat,String isTop,final CallBack<RecommendBean> callBack) {
        // resType is always put, even when null or empty. Every other argument is added only when
        // StringUtil reports it non-empty, so passing null or "" for lng and lat sends the request
        // without a location.
        Map<String, String> datas = new HashMap<>();
        datas.put("resType", resType);
        // A tagId of "0" is treated like an empty one and left out: "0" sends no tagId, while "12"
        // sends tagId=12.
        if (!"0".equals(tagId) && StringUtil.isNotEmpty(tagId, true)) {
            datas.put("tagId", tagId);
        }

        // lng and lat are checked separately, so one can be sent without the other.
        if (StringUtil.isNotEmpty(lng, true)) {
            datas.put("lng", lng);
        }
        if (StringUtil.isNotEmpty(lat, true)) {
            datas.put("lat", lat);
        }
        if (StringUtil.isNotEmpty(page, true)) {
            datas.put("page", page);
        }
        if (StringUtil.isNotEmpty(limit, true)) {
            datas.put("limit", limit);
        }
        //传0或1或不传（不传的话 表示全部）
        if (StringUtil.isNotEmpty(isTop, true)) {
            datas.put("isTop", isTop);
        }
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/peripheralRecommendedList"));
        builder.addParams(datas);
        HttpInfo obj = builder.build();

        // Called only in this method of the class; the other methods go straight to the request.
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
                // A body that fails the JSON check is rerouted to onFailure, so onFilure receives
                // the raw text rather than a parsed msg.
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                } else {

                    // RecommendBean holds the whole response, so onSuccess gets code, msg and
                    // payload together. getCode is compared with 0 as a number, not as a string.
                    RecommendBean resultBean = new Gson().fromJson(result, RecommendBean.class);
                    if (resultBean.getCode() == (0)) {
                        callBack.onSuccess(resultBean);
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 获取进入更多分类详情页面
     *
     * @param articleId
     * @param page
     * @param callBack
     */
    public void getMoreCate(String articleId,String lng,String lat,String limit, String page, final CallBack<RecommendBean> callBack) {
        // All five parameters are put as given, with no emptiness checks, and no onBefore is fired
        // before the request.
        Map<String, String> datas = new HashMap<>();
        datas.put("articleId", articleId);
        datas.put("lng", lng);
        datas.put("lat", lat);
        datas.put("limit",  limit);
        datas.put("page",  page);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/moreCate"));
        builder.addParams(datas);
        HttpInfo obj = builder.build();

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
                    // Parsed and judged the same way as in getPerRecommendList.
                    RecommendBean resultBean = new Gson().fromJson(result, RecommendBean.class);
                    if (resultBean.getCode() == (0)) {
                        callBack.onSuccess(resultBean);
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 推荐列表  这个是首页推荐文章和其他文章
     *
     * @param recommendType  推荐类型： app_home_recommend
     * @param classId  分类ID 固定：1
     * @param page  页码
     * @param limit  每页个数
     * @param targetType    app_home_recommend_other 表示该ID所关联表为 app_travel_desc或app_food_desc或app_hotel_desc或app_within_desc或app_shopping_desc；
     * @param callBack
     */
    public void getRecommendList(String recommendType,String classId,String page,String limit,String targetType,final CallBack<RecommendBean> callBack) {

       /* recommendType	推荐类型： app_home_recommend
        classId	分类ID 固定：1
        page	页码
        limit	每页个数
        targetType	app_home_recommend_other 表示该ID所关联表为 app_travel_desc或app_food_desc或app_hotel_desc或app_within_desc或app_shopping_desc；
        peripheralRecommData 表示该ID所关联表为 app_home_recommend_detail*/
        Map<String, String> datas = new HashMap<>();
        // recommendType, classId, page and limit are always sent, while targetType is sent only
        // when it is not empty, so a blank value is left out of the request.
        datas.put("recommendType", recommendType);
        datas.put("classId", classId);
        // page and limit are always put here, whereas getPerRecommendList drops them when empty.
        datas.put("page", page);
        datas.put("limit", limit);
        if (StringUtil.isNotEmpty(targetType, true)) {
            datas.put("targetType",targetType);
        }


        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/recommendList"));
        builder.addParams(datas);
        HttpInfo obj = builder.build();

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
                    // Uses the same numeric code check as the other list calls, and onSuccess
                    // receives the whole RecommendBean.
                    RecommendBean resultBean = new Gson().fromJson(result, RecommendBean.class);
                    if (resultBean.getCode() == (0)) {
                        callBack.onSuccess(resultBean);
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Loads one restaurant record by id from restaurantInfo and hands only the unwrapped
     * DetailBean to onSuccess. The hotel and shopping lookups below follow the same path against
     * other endpoints.
     */
    public void getRecommendFoodInfo(String id, final CallBack<DetailBean> callBack) {
        Map<String, String> datas = new HashMap<>();
        datas.put("id", id);

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/restaurantInfo"));
        builder.addParams(datas);
        HttpInfo obj = builder.build();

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
                    // The TypeToken keeps DetailBean as the type of data, so getData returns a
                    // typed bean; the code is compared as the string "0".
                    CommonResultBean<DetailBean> resultBean = new Gson().fromJson(result, new TypeToken<CommonResultBean<DetailBean>>(){}.getType());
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
     * Same as getRecommendFoodInfo, but against hotelInfo.
     */
    public void getRecommendHotelInfo(String id, final CallBack<DetailBean> callBack) {

        Map<String, String> datas = new HashMap<>();
        datas.put("id", id);


        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/hotelInfo"));
        builder.addParams(datas);
        HttpInfo obj = builder.build();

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
                    CommonResultBean<DetailBean> resultBean = new Gson().fromJson(result, new TypeToken<CommonResultBean<DetailBean>>(){}.getType());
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
     * Same as getRecommendFoodInfo, but against shoppingInfo; the id is put even when it is null
     * or empty.
     */
    public void getRecommendShopInfo(String id, final CallBack<DetailBean> callBack) {

        Map<String, String> datas = new HashMap<>();
        datas.put("id", id);


        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/recommend/shoppingInfo"));
        builder.addParams(datas);
        HttpInfo obj = builder.build();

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
                    CommonResultBean<DetailBean> resultBean = new Gson().fromJson(result, new TypeToken<CommonResultBean<DetailBean>>(){}.getType());
                    if (resultBean.getCode().equals("0")) {
                        callBack.onSuccess(resultBean.getData());
                    } else {
                        callBack.onFilure(resultBean.getMsg());
                    }
                }
            }
        });
    }


}
