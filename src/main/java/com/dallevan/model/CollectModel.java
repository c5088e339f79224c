/*
 * Wraps the server's favourites endpoints: fetching the user's collected items of one resource
 * type, reading whether one item is collected, and submitting a collect action on an item. Each
 * method builds an HttpInfo request carrying the current user's token as a "token" header and
 * sends it asynchronously through OkHttpUtil. Results reach the caller only through the passed
 * callback. In every response handler, a body that fails the JSON check is routed to the failure
 * path. A result code of "0" is the only success signal, and any other code hands the server's
 * message to onFilure.
 */
package com.dallevan.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.CollectBean;
import com.dallevan.bean.CollectStatusBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.util.UserUtil;

import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import app.link.CardUrlBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectModel {

    /**
     * Sends resourceType as a plain parameter map rather than a JSON body and calls onBefore
     * synchronously before the request is queued. It later delivers a list result whose data comes
     * from the top-level "collectList" array.
     */
    public void getCollectList(String resourceType, final ListCallBack<CollectBean> callBack) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("resourceType", resourceType);

        HttpInfo.Builder mRequestBuilder = HttpInfo.Builder();
        mRequestBuilder.setRequestType(2);
        mRequestBuilder.setUrl(CardUrlBuilder.buildCardUrl("app/collect/list"));
        // The token is read from the current user at the moment of the call, not cached in this
        // model.
        mRequestBuilder.addHead("token", UserUtil.getInstance().getUser().getToken());
        mRequestBuilder.addParams(mParams);
        HttpInfo mRequest = mRequestBuilder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doAsync(mRequest, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                // The detail text of the failed response is passed straight to the caller as the
                // error message.
                String apiReturnStr = response.getRetDetail();
                callBack.onFilure(apiReturnStr);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String apiReturnStr = response.getRetDetail();
                if (!JSON.isJsonCorrect(apiReturnStr)) {
                    // Calling this callback's own onFailure reuses its path, so a malformed body
                    // reaches the caller through onFilure with that body text.
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                // Gson gets the raw class here, so this first pass is relied on only for code and
                // msg; its list field is replaced two lines below.
                CommonResultListBean<CollectBean> commonResultListBean = gson.fromJson(apiReturnStr, CommonResultListBean.class);
                // The list is read from a top-level "collectList" array rather than a nested data
                // object, with a TypeToken so each element becomes a CollectBean.
                List<CollectBean> collectBeans = gson.fromJson(JSON.parseObject(apiReturnStr).getAsJsonArray("collectList")
                        , new TypeToken<List<CollectBean>>() {
                        }.getType());
                commonResultListBean.setData(collectBeans);

                // The list is attached before the code is checked, so an error response is still
                // read for collectList first.
                if (commonResultListBean.getCode().equals("0")) {
                    callBack.onSuccess(commonResultListBean);
                } else {
                    callBack.onFilure(commonResultListBean.getMsg());
                }
            }
        });
    }

    /**
     * Unlike the list call, this sends busiId and collectType as a JSON body and does not call
     * onBefore. On success it delivers the collect flag as a string.
     */
    public void getCollectStatus(String busiId, String collectType, final CallBack<String> callBack) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("busiId", busiId);
        mParams.put("collectType", collectType);

        HttpInfo.Builder mRequestBuilder = HttpInfo.Builder();
        mRequestBuilder.setRequestType(1);
        mRequestBuilder.setUrl(CardUrlBuilder.buildCardUrl("app/collect/collectStatus"));
        mRequestBuilder.addHead("token", UserUtil.getInstance().getUser().getToken());
        // The parameter map is serialised to JSON text, so both values travel as JSON strings.
        mRequestBuilder.addParamJson(new Gson().toJson(mParams));
        HttpInfo mRequest = mRequestBuilder.build();

        OkHttpUtil.getDefault(this).doAsync(mRequest, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String apiReturnStr = response.getRetDetail();
                callBack.onFilure(apiReturnStr);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String apiReturnStr = response.getRetDetail();
                if (!JSON.isJsonCorrect(apiReturnStr)) {
                    onFailure(response);
                    return;
                }
                // The TypeToken keeps the generic argument, so data is parsed as a
                // CollectStatusBean rather than a generic map.
                CommonResultBean<CollectStatusBean> statusCommonBean = new Gson().fromJson(apiReturnStr, new TypeToken<CommonResultBean<CollectStatusBean>>() {
                }.getType());
                if (statusCommonBean.getCode().equals("0")) {
                    // Concatenating with "" turns the collect value into text; for example, a
                    // collect value of 1 reaches the caller as "1".
                    callBack.onSuccess(statusCommonBean.getData().getCollect() + "");
                } else {
                    callBack.onFilure(statusCommonBean.getMsg());
                }
            }
        });
    }

    /**
     * Uses the same request shape as getCollectStatus but targets the collectAct endpoint, and the
     * caller gets no payload beyond the success code.
     */
    public void submitCollectAction(String busiId, String collectType, final CallBack<String> callBack) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("busiId", busiId);
        mParams.put("collectType", collectType);

        HttpInfo.Builder mRequestBuilder = HttpInfo.Builder();
        mRequestBuilder.setRequestType(1);
        mRequestBuilder.setUrl(CardUrlBuilder.buildCardUrl("app/collect/collectAct"));
        mRequestBuilder.addHead("token", UserUtil.getInstance().getUser().getToken());
        mRequestBuilder.addParamJson(new Gson().toJson(mParams));
        HttpInfo mRequest = mRequestBuilder.build();

        OkHttpUtil.getDefault(this).doAsync(mRequest, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String apiReturnStr = response.getRetDetail();
                callBack.onFilure(apiReturnStr);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String apiReturnStr = response.getRetDetail();
                if (!JSON.isJsonCorrect(apiReturnStr)) {
                    onFailure(response);
                    return;
                }
                // Only code and msg are read, so parsing with the raw class is enough here.
                CommonResultBean<String> actionBean = new Gson().fromJson(apiReturnStr, CommonResultBean.class);
                if (actionBean.getCode().equals("0")) {
                    // On this branch the code is always "0", so onSuccess always receives the
                    // string "0".
                    callBack.onSuccess(actionBean.getCode());
                } else {
                    callBack.onFilure(actionBean.getMsg());
                }
            }
        });
    }
}
