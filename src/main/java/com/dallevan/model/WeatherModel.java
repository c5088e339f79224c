/*
 * Fetches weather data from two backend endpoints with unauthenticated GET requests and delivers
 * the parsed beans through a CallBack. getBaseWeather extracts the nested "observe" object and
 * checks an integer code on the raw JSON tree. getBaseWeatherInfo maps the whole reply onto
 * WeatherInfoBean and reads code and msg from that bean. Replies that are not valid JSON go to
 * onFilure carrying the raw body.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.bean.WeatherBean;
import com.dallevan.bean.WeatherInfoBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.Log;

import app.link.CardUrlBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class WeatherModel {

    /**
     * Only this method calls onBefore before sending.
     */
    public void getBaseWeather(CallBack<WeatherBean> callBack){

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/weather/baseWeather"));

        HttpInfo request = builder.build();

        callBack.onBefore();

        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String msg = response.getRetDetail();
                callBack.onFilure(msg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                final String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }

                Gson convertor = new Gson();
                Type type = new TypeToken<WeatherBean>() {}.getType();
                JsonObject jsonObject = JSON.parseObject(result);
                // "observe" is deserialized before code is checked, so it is parsed even on error
                // replies. Those results are only delivered when code is 0.
                WeatherBean weatherBean = convertor.fromJson(jsonObject.getAsJsonObject("observe"), type);
                // code is read as an int from the tree, so both "code":0 and "code":"0" give
                // success. A reply without code cannot reach either callback branch.
                if (jsonObject.get("code").getAsInt() == 0) {
                    callBack.onSuccess(weatherBean);
                } else {
                    callBack.onFilure(jsonObject.get("msg").getAsString());
                }
            }
        });
    }

    /**
     * Unlike getBaseWeather, this does not call onBefore. The empty map adds no query parameters.
     */
    public void getBaseWeatherInfo(CallBack<WeatherInfoBean> callBack){
        HashMap<String, String> params = new HashMap<>();

        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/weather/weatherInfo"));
        builder.addParams(params);

        HttpInfo request = builder.build();

        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String msg = response.getRetDetail();
                callBack.onFilure(msg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                final String result = response.getRetDetail();
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }

                Gson convertor = new Gson();
                // Logs every well-formed reply body under the tag "TAGRRR" before it is mapped.
                Log.e("TAGRRR",result);
                WeatherInfoBean reportListBean = convertor.fromJson(result, WeatherInfoBean.class);
                // The code field is compared as a number on the bean, so 0 means success and the
                // whole bean is delivered.
                if (reportListBean.getCode() == 0) {
                    callBack.onSuccess(reportListBean);
                } else {
                    callBack.onFilure(reportListBean.getMsg());
                }
            }
        });
    }
}
