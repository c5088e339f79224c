/*
 * Loads search keyword suggestions and runs a combined search. Both are asynchronous GET requests
 * whose callback validates the body as JSON, parses a list wrapper of SearchBean, and reports
 * result code "0" as success. Each method calls the callback's onBefore on the calling thread
 * before dispatching. The caller therefore sees onBefore first, and onSuccess or onFilure later
 * from the asynchronous callback. A transport failure or a non-JSON body reaches onFilure as the
 * raw response text.
 */
package com.dallevan.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.SearchBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;

import app.link.CardUrlBuilder;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SearchModel {
    public void getSearchKeyword(final ListCallBack<SearchBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The keyword request always sends the fixed type value "2". No argument changes it.
        params.put("type", "2");
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/search/keyword"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        // Runs before the request is handed to OkHttpUtil, so any loading state the caller sets up
        // is in place before a response can arrive.
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                callBack.onFilure(responseBody);
            }

            @Override
            public void onSuccess(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                boolean isJsonCorrect = JSON.isJsonCorrect(responseBody);
                if (!isJsonCorrect) {
                    onFailure(httpRequest);
                    return;
                }
                CommonResultListBean<SearchBean> data = new Gson().fromJson(responseBody, new TypeToken<CommonResultListBean<SearchBean>>() {
                }.getType());
                if (data.getCode().equals("0")) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }

    public void searchAll(String searchKey, final ListCallBack<SearchBean> callBack) {
        Map<String, String> params = new HashMap<>();
        // The key is sent as given. It is not checked for empty or null here.
        params.put("searchKey", searchKey);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/search/searchAll"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                callBack.onFilure(responseBody);
            }

            @Override
            public void onSuccess(HttpInfo httpRequest) throws IOException {
                String responseBody = httpRequest.getRetDetail();
                boolean isJsonCorrect = JSON.isJsonCorrect(responseBody);
                if (!isJsonCorrect) {
                    // A malformed body takes the failure path, so the caller gets the raw text
                    // rather than a parse attempt.
                    onFailure(httpRequest);
                    return;
                }
                CommonResultListBean<SearchBean> data = new Gson().fromJson(responseBody, new TypeToken<CommonResultListBean<SearchBean>>() {
                }.getType());
                // Any code other than "0" goes to onFilure with the server message, even if a list
                // is present.
                if (data.getCode().equals("0")) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFilure(data.getMsg());
                }
            }
        });
    }
}
