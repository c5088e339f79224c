/*
 * Calls the server's app/live endpoints asynchronously and hands parsed results to the caller's
 * callback objects. Each method builds a parameter map, turns it into an HttpInfo request on a
 * path resolved by CardUrlBuilder.buildCardUrl, and sends it through OkHttpUtil.getDefault(this).
 * Reads use doGetAsync with query parameters. The praise and score writes use doPostAsync with a
 * JSON body and a token header taken from the logged-in user. In every response handler, a body
 * that fails JSON.isJsonCorrect is rerouted to the handler's own onFailure, which passes the raw
 * body text to callBack.onFilure. All methods but getLiveList parse with Gson and call onSuccess
 * only when the code is the string "0", otherwise passing the server msg to onFilure; the class
 * holds no fields, so calls are independent and may overlap.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.back.ListPageCallBack;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.LiveBean;
import com.dallevan.bean.LiveDetailBean;
import com.dallevan.bean.PageBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.bean.CommonResultPageListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.util.UserUtil;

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
import java.util.List;
import java.util.Map;

public class LiveModel {

    /**
     * Fetches one live room's detail by id and delivers only the data part of the response
     * envelope, so callers receive a LiveDetailBean rather than the code and msg.
     */
    public void getLiveInfo(String id, final CallBack<LiveDetailBean> callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);

        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/liveInfo"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        // onBefore runs on the calling thread before the request is handed to doGetAsync, so it
        // comes ahead of either outcome callback for this call.
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                // Transport failures land here, and so do malformed bodies through the JSON check
                // below, so onFilure may receive whatever getRetDetail holds, including raw
                // response text.
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                // A body that is not well-formed JSON is treated as a failure by calling this
                // callback's own onFailure; without the check Gson would throw inside the
                // asynchronous handler instead of reporting through the callback.
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type
                // CommonResultBean<LiveDetailBean>, so Gson fills data with a LiveDetailBean
                // instead of a generic map.
                Type type = new TypeToken<CommonResultBean<LiveDetailBean>>() {}.getType();
                CommonResultBean<LiveDetailBean> result = gson.fromJson(responseString, type);
                // Success is signalled by the string code "0"; any other code, e.g. "500", sends
                // the server's msg to onFilure and discards data.
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result.getData());
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });
    }


    /**
     * Loads live rooms by parsing the envelope by hand, because the list sits under data.records
     * rather than being read directly through a list bean.
     */
    public void getLiveList( final ListCallBack<LiveBean> callBack) {
        Map<String, String> param = new HashMap<>();
        // Page and limit are fixed, so only the first page of at most 100 records is ever
        // requested.
        param.put("page","1");
        param.put("limit","100");
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/liveList"));
        builder.addParams(param);
        HttpInfo request = builder.build();

        // No onBefore call is made in this method, so callers see only the outcome callback.
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                // The type targets the bare list, since it is applied to the records element
                // rather than to the whole body.
                Type type = new TypeToken<List<LiveBean>>() {}.getType();
                CommonResultListBean<LiveBean> result = new CommonResultListBean<>();
                JsonObject obj = JSON.parseObject(responseString);
                List<LiveBean> data = null;
                // data stays null when the field is missing, JSON null, or not an object; e.g.
                // {"code":"500","msg":"err","data":null} yields a result whose data is null.
                if (obj.get("data") != null && obj.get("data").isJsonObject()) {
                    data = gson.fromJson(obj.getAsJsonObject("data").get("records"), type);
                }
                // code and msg are read with getAsString, so every well-formed body reaching this
                // point is expected to carry both fields.
                result.setCode(obj.get("code").getAsString());
                result.setMsg(obj.get("msg").getAsString());
                result.setData(data);
                // onSuccess is called whatever the code is, so the caller must check the result's
                // code to tell a server error from an empty list.
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * 通过id获取直播列表
     */
    public void getLiveListById(String liveId, final ListCallBack<LiveBean> callBack){
        // liveId is the only query parameter; on code "0" the whole list envelope, code and msg
        // included, is forwarded rather than just the list.
        Map<String, String> param = new HashMap<>();
        param.put("liveId", liveId);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/getLiveListById"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultListBean<LiveBean>>() {}.getType();
                CommonResultListBean<LiveBean> result = gson.fromJson(responseString, type);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });
    }

    /**
     * 按类型获取直播列表，isSelection 为空时不传
     */
    public void getLiveListNew(String type, String isSelection, final ListCallBack<LiveBean> callBack){
        // type is always placed in the map, even when null or empty; only isSelection is
        // conditional.
        Map<String, String> param = new HashMap<>();
        param.put("type",type);
        // When StringUtil.isNotEmpty(isSelection, true) rejects the value, the request carries no
        // isSelection key at all rather than an empty one.
        if (StringUtil.isNotEmpty(isSelection,true)){
            param.put("isSelection",isSelection);
        }
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/getLiveList"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultListBean<LiveBean>>() {}.getType();
                CommonResultListBean<LiveBean> result = gson.fromJson(responseString, type);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });

    }

    /**
     * No parameters are sent, so the path alone selects what the server returns; no onBefore is
     * issued before the request.
     */
    public void getLiveListOrderByLike(final ListCallBack<LiveBean> callBack){
        HashMap<String, String> param = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/getLiveListOrderByLike"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultListBean<LiveBean>>() {}.getType();
                CommonResultListBean<LiveBean> result = gson.fromJson(responseString, type);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });

    }

    /**
     * Same request and parsing as getLiveInfo against the playback path, but without onBefore, so
     * callers get no start notification.
     */
    public void getLivePlayBackInfo(String id, final CallBack<LiveDetailBean> callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);

        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/playBackInfo"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultBean<LiveDetailBean>>() {}.getType();
                CommonResultBean<LiveDetailBean> result = gson.fromJson(responseString, type);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result.getData());
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });
    }
    /**
     * Fetches ArticleClassBean items from the theme path with no parameters, forwarding the list
     * envelope whole when code is "0".
     */
    public void getLiveTheme(final ListCallBack<ArticleClassBean> callBack){
        HashMap<String, String> param = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/getLiveThemeAndLive"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultListBean<ArticleClassBean>>() {}.getType();
                CommonResultListBean<ArticleClassBean> result = gson.fromJson(responseString, type);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });

    }

    /**
     * Unpaged playback list with no parameters; getPlayBackPageList below is the paged variant
     * with a fixed sort.
     */
    public void getPlayBackList(final ListCallBack<LiveBean> callBack){
        HashMap<String, String> param = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/playBackList"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<CommonResultListBean<LiveBean>>() {}.getType();
                CommonResultListBean<LiveBean> result = gson.fromJson(responseString, type);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });

    }

    /**
     * Requests one page of playback entries; page and limit are passed through as the caller's
     * strings, e.g. page "2" with limit "20".
     */
    public void getPlayBackPageList(String page,String limit, final ListPageCallBack<PageBean<LiveBean>> callBack){
        Map<String, String> param = new HashMap<>();
        param.put("page",page);
        param.put("limit",limit);
        // The sort column and direction are fixed to add_time descending; callers have no
        // parameter to change them.
        param.put("sidx","add_time");
        param.put("order","desc");
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/playBackPageList"));
        builder.addParams(param);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this).doGetAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps both generic layers, so Gson builds PageBean<LiveBean>
                // objects rather than untyped maps for the page data.
                Type type = new TypeToken<CommonResultPageListBean<PageBean<LiveBean>>>() {}.getType();
                CommonResultPageListBean<PageBean<LiveBean>> result = gson.fromJson(responseString, type);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });

    }

    /**
     * Posts a praise action for an id with a type value as a JSON body; a logged-in user is needed
     * because the token header is read from UserUtil while the request is built.
     */
    public void sendLivePraise(String id, String type, final CallBack<String> callBack) {
        // The raw Map is serialised by Gson into a flat JSON object, e.g. id "12" and type "1"
        // become {"id":"12","type":"1"} in some key order.
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/praise"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.addParamJson(new Gson().toJson(map));
        HttpInfo request = builder.build();
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                // The body is parsed into the raw CommonResultBean class because only code and msg
                // are read; any data field is ignored.
                CommonResultBean result = new Gson().fromJson(responseString, CommonResultBean.class);
                if (result.getCode().equals("0")) {
                    // The code itself, which is always "0" in this branch, is what reaches
                    // onSuccess, so callers learn only that the action succeeded.
                    callBack.onSuccess(result.getCode());
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });
    }

    /**
     * 直播间评分提交
     */
    public void submitLiveScore(String liveId, int score, final CallBack<String> callBack) {
        // score is converted to a string before serialisation, so a score of 4 is sent as
        // "score":"4" rather than as a JSON number; this method issues no onBefore.
        Map map = new HashMap<>();
        map.put("liveId", liveId);
        map.put("score", score + "");
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/live/liveScore"));
        // Same token header as sendLivePraise, read from the current user when the request is
        // built.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.addParamJson(new Gson().toJson(map));
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
            @Override
            public void onFailure(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                callBack.onFilure(responseString);

            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {
                String responseString = response.getRetDetail();
                if (!JSON.isJsonCorrect(responseString)) {
                    onFailure(response);
                    return;
                }
                // Envelope handling matches sendLivePraise: code "0" yields the code string,
                // anything else yields the server msg.
                CommonResultBean result = new Gson().fromJson(responseString, CommonResultBean.class);
                if (result.getCode().equals("0")) {
                    callBack.onSuccess(result.getCode());
                } else {
                    callBack.onFilure(result.getMsg());
                }
            }
        });

    }
}
