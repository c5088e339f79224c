/*
 * Talks to the server's comment endpoints: loading a comment list for a target, loading reviews
 * for one rest room, posting a comment and sending a praise. Requests are built with HttpInfo and
 * run asynchronously through OkHttpUtil, and results are reported only through the caller's
 * callback. The two list loaders build their CommonResultListBean by hand from a parsed JsonObject
 * and catch any exception thrown while reading it. The two posting methods parse a
 * CommonResultBean and pass its code on success. In all four, a body that fails the JSON check
 * goes to onFilure, and only a code of "0" counts as success.
 */
package com.dallevan.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.CommentBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.util.UserUtil;

import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import app.link.CardUrlBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentModel {

    /**
     * Sends fbType and targetId as plain parameters along with the token header. Unlike
     * getToiletCommentList, it does not call onBefore.
     */
    public void getCommentList(String fbType, String targetId, final ListCallBack<CommentBean> callBack) {

        Map<String, String> mParams = new HashMap<>();
        mParams.put("fbType", fbType);
        mParams.put("targetId", targetId);

        HttpInfo.Builder mRequestBuilder = HttpInfo.Builder();
        mRequestBuilder.setRequestType(2);
        mRequestBuilder.setUrl(CardUrlBuilder.buildCardUrl("app/comment/list"));
        mRequestBuilder.addHead("token", UserUtil.getInstance().getUser().getToken());
        mRequestBuilder.addParams(mParams);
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
                // A body that fails this check never enters the try block below; its raw text goes
                // to the caller through onFailure.
                if (!JSON.isJsonCorrect(apiReturnStr)) {
                    onFailure(response);
                    return;
                }
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CommentBean>>() {
                    }.getType();
                    // The result bean is filled field by field instead of by Gson, because the
                    // list sits in a top-level "commentEntities" array rather than under data.
                    CommonResultListBean<CommentBean> commonBean = new CommonResultListBean<CommentBean>();
                    JsonObject parseObject = JSON.parseObject(apiReturnStr);
                    // Parsing happens before the code check, so an error response is still read
                    // for commentEntities.
                    List<CommentBean> commList = gson.fromJson(parseObject.getAsJsonArray("commentEntities"), type);
                    // JsonObject.get returns null for an absent key, so a response lacking code or
                    // msg throws here and ends in the catch block.
                    commonBean.setCode(parseObject.get("code").getAsString());
                    commonBean.setMsg(parseObject.get("msg").getAsString());
                    commonBean.setData(commList);
                    if (commonBean.getCode().equals("0")) {
                        callBack.onSuccess(commonBean);
                    } else {
                        callBack.onFilure(commonBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a parse failure, is reported with the exception's
                    // own message, which may be null.
                    callBack.onFilure(e.getMessage());
                }
            }
        });
    }


    /**
     * Fetches reviews by rest_room_id without a token header, calling onBefore before the request
     * is sent.
     */
    public void getToiletCommentList(String restRoomId, final ListCallBack<CommentBean> callBack) {

        Map<String, String> mParams = new HashMap<>();
        mParams.put("rest_room_id", restRoomId);

        HttpInfo.Builder mRequestBuilder = HttpInfo.Builder();
        mRequestBuilder.setRequestType(2);
        mRequestBuilder.setUrl(CardUrlBuilder.buildCardUrl("app/toilet/evaluate/list"));
        mRequestBuilder.addParams(mParams);
        HttpInfo mRequest = mRequestBuilder.build();
        callBack.onBefore();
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
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CommentBean>>() {
                    }.getType();
                    CommonResultListBean<CommentBean> commonBean = new CommonResultListBean<CommentBean>();
                    JsonObject parseObject = JSON.parseObject(apiReturnStr);
                    // Code and msg are read first, and a missing key throws into the catch block
                    // just as in getCommentList.
                    commonBean.setCode(parseObject.get("code").getAsString());
                    commonBean.setMsg(parseObject.get("msg").getAsString());
                    // Checking the code before reading data means an error response need not
                    // contain a data object; its msg goes straight to onFilure.
                    if (!commonBean.getCode().equals("0")) {
                        callBack.onFilure(commonBean.getMsg());
                        return;
                    }
                    // Here the list is nested under data.commentList instead of sitting in a
                    // top-level array.
                    List<CommentBean> commList = gson.fromJson(parseObject.getAsJsonObject("data").get("commentList"), type);
                    commonBean.setData(commList);
                    if (commonBean.getCode().equals("0")) {
                        callBack.onSuccess(commonBean);
                    } else {
                        callBack.onFilure(commonBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike getCommentList, the caller gets a fixed message here rather than the
                    // exception text.
                    callBack.onFilure("JSON解析异常");
                }
            }
        });
    }

    /**
     * Posts the comment text with fbType and targetId as a JSON body under the token header. On
     * success, only the code "0" is returned, not the stored comment.
     */
    public void sendCommentDiscuss(String fbType, String targetId, String content, final CallBack<String> callBack) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("fbType", fbType);
        mParams.put("targetId", targetId);
        mParams.put("content", content);

        HttpInfo.Builder mRequestBuilder = HttpInfo.Builder();
        mRequestBuilder.setRequestType(1);
        mRequestBuilder.setUrl(CardUrlBuilder.buildCardUrl("app/comment/discuss"));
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
                // The raw CommonResultBean class is enough because only code and msg are read.
                CommonResultBean<String> discussBean = new Gson().fromJson(apiReturnStr, CommonResultBean.class);
                if (discussBean.getCode().equals("0")) {
                    // The code passed here is always "0", since any other value takes the else
                    // branch.
                    callBack.onSuccess(discussBean.getCode());
                } else {
                    callBack.onFilure(discussBean.getMsg());
                }
            }
        });
    }

    /**
     * Follows the same flow as sendCommentDiscuss, sending id and type to the praise endpoint;
     * success again passes the code string "0".
     */
    public void sendCommentPraise(String id, String type, final CallBack<String> callBack) {

        Map<String, String> mParams = new HashMap<>();
        mParams.put("id", id);
        mParams.put("type", type);

        HttpInfo.Builder mRequestBuilder = HttpInfo.Builder();
        mRequestBuilder.setRequestType(1);
        mRequestBuilder.setUrl(CardUrlBuilder.buildCardUrl("app/comment/praise"));
        mRequestBuilder.addHead("token", UserUtil.getInstance().getUser().getToken());
        // Both id and type go into the JSON body as strings, built from the map just above.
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
                // Only code and msg matter to the result, so the raw class is parsed here as well.
                CommonResultBean<String> discussBean = new Gson().fromJson(apiReturnStr, CommonResultBean.class);
                if (discussBean.getCode().equals("0")) {
                    callBack.onSuccess(discussBean.getCode());
                } else {
                    callBack.onFilure(discussBean.getMsg());
                }
            }
        });
    }
}
