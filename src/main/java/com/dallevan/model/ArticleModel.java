/*
 * Wraps the article, comment-praise, category, blue tear and special-topic endpoints as
 * asynchronous calls that report back through CallBack or ListCallBack. Each public method follows
 * the same path: it fills a string map of parameters, builds an HttpInfo request on a relative
 * path passed through CardUrlBuilder.buildCardUrl, calls the callback's onBefore, then hands the
 * request to OkHttpUtil. The anonymous Callback checks the body with JSON.isJsonCorrect, parses it
 * with Gson and chooses between onSuccess and onFilure, mostly by comparing the response code with
 * "0". The two praise requests and the praise-status request are POSTs with a JSON body and the
 * current user's token header; every other request is a GET with query parameters and no token.
 * The class has no fields, so nothing is kept between calls.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.ArticleBean;
import com.dallevan.bean.ArticleClassBean;
import com.dallevan.bean.BlueTearBean;
import com.dallevan.bean.IsPraiseBean;
import com.dallevan.bean.SpecialBean;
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
 * 文章 相关数据的数据接口
 */
public class ArticleModel implements IArticleModel {
    /**
     * 点赞文章
     *
     * @param id
     * @param type
     * @param callBack
     */
    @Override
    public void doArticlePraise(String id, String type, final CallBack<String> callBack) {
        // id and type are serialized together by Gson into one JSON object that becomes the POST
        // body, not the query string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", type);

        // A fresh builder and a fresh Gson are made on every call, so concurrent requests share no
        // objects created here.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1); // POST
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/article/praise"));
        // The token is read when this method runs, so the header carries whichever user UserUtil
        // holds at that moment, not at response time.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.addParamJson(new Gson().toJson(map));
        HttpInfo request = builder.build();
        // onBefore is invoked directly before the request is handed to OkHttpUtil, so for this
        // call it always runs ahead of onSuccess or onFilure.
        callBack.onBefore();
        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {

            @Override
            public void onFailure(HttpInfo response) throws IOException {

                // For a transport failure the text handed to the caller is whatever getRetDetail
                // returns for the failed response.
                String errorMsg = response.getRetDetail();
                callBack.onFilure(errorMsg);
            }

            @Override
            public void onSuccess(HttpInfo response) throws IOException {

                String result = response.getRetDetail();
                // A body that JSON.isJsonCorrect rejects is sent through onFailure with the same
                // response, so the caller receives the raw body text as its error message.
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                // Code "0" marks success; any other code sends the server's msg to onFilure
                // instead.
                if (resultBean.getCode().equals("0")) {
                    // The value passed on is the code itself, so a successful praise always
                    // delivers the string "0" and no other data.
                    callBack.onSuccess(resultBean.getCode());
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }


    /**
     * 点赞评论
     *
     * @param id
     * @param type
     * @param callBack
     */
    @Override
    public void doCommentsPraise(String id, String type, final CallBack<String> callBack) {

        // Builds the same id and type JSON body as doArticlePraise but posts it to the comment
        // praise path; the response handling below is the same, delivering "0" on success.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", type);

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1); // POST
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/comment/praise"));
        // The token header is required here as well, read from UserUtil at call time.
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
                // Invalid JSON is reported through onFailure, so the raw body becomes the error
                // text.
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }
                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    callBack.onSuccess(resultBean.getCode());
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }

            }
        });

    }

    /**
     * 获取所有分类
     *
     * @param resType
     * @param callBack
     */
    @Override
    public void getArticleClassList(String resType, final ListCallBack<ArticleClassBean> callBack) {

        // resType is sent as the query parameter named type; no token header is added for this
        // read.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", resType);

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/article/articleClassList"));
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

                // The body is parsed into a list wrapper through a TypeToken so that Gson knows
                // each element is an ArticleClassBean rather than a generic map.
                CommonResultListBean<ArticleClassBean> resultBean = (CommonResultListBean<ArticleClassBean>)
                        new Gson().fromJson(result, new TypeToken<CommonResultListBean<ArticleClassBean>>() {
                        }.getType());

                // No code check is made here: the whole wrapper, whatever its code, goes to
                // onSuccess, so the caller has to read code and msg itself to tell an error
                // response from a result.
                callBack.onSuccess(resultBean);
            }
        });
    }


    /**
     * 获取文章详情
     *
     * @param id
     * @param callBack
     */
    @Override
    public void getArticleInfo(String id, final CallBack callBack) {
        // The article is fetched by id as its only query parameter, without a token header.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/article/articleInfo"));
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
                // The TypeToken makes the data member deserialize as an ArticleBean; the wrapper
                // itself is not passed on.
                CommonResultBean<ArticleBean> bean = (CommonResultBean<ArticleBean>) new Gson().fromJson(result, new TypeToken<CommonResultBean<ArticleBean>>(
                ) {
                }.getType());
                if (bean.getCode().equals("0")) {
                    // onSuccess receives only the data object; a success response that lacks data
                    // delivers null.
                    callBack.onSuccess(bean.getData());
                } else {
                    callBack.onFilure(bean.getMsg());
                }


            }
        });
    }


    /**
     * 获取分类的资源
     *
     * @param resType
     * @param classId
     * @param page
     * @param limit
     * @param scenicId
     * @param id
     * @param callBack
     */
    @Override
    public void getArticleList(String resType,
                               String classId,
                               String page,
                               String limit,
                               String scenicId,
                               String id,
                               final ListCallBack<ArticleBean> callBack) {
        // resType is always sent; each of the other five filters is added only when
        // StringUtil.isNotEmpty accepts it, so an empty filter leaves its key out of the query
        // entirely rather than sending an empty value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("resType", resType);

        if (StringUtil.isNotEmpty(classId, true)) {
            map.put("classId", classId);
        }

        if (StringUtil.isNotEmpty(page, true)) {
            map.put("page", page);
        }

        if (StringUtil.isNotEmpty(limit, true)) {
            map.put("limit", limit);
        }

        if (StringUtil.isNotEmpty(scenicId, true)) {
            // "-1" is treated like an empty scenicId: scenicId "-1" sends no scenicId key at all,
            // while "7" sends scenicId=7.
            if (!"-1".equals(scenicId)) {
                map.put("scenicId", scenicId);
            }

        }

        if (StringUtil.isNotEmpty(id, true)) {
            map.put("id", id);
        }

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/article/articleList"));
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

                // This handler parses by hand inside a try, so a body whose structure does not
                // match reaches the caller through onFilure with the exception message instead of
                // escaping the callback.
                try {
                    Gson mGson = new Gson();
                    // The TypeToken captures List<ArticleBean> so the records array deserializes
                    // into typed beans.
                    Type type = new TypeToken<List<ArticleBean>>() {
                    }.getType();
                    // The wrapper is filled field by field rather than by Gson so that only
                    // data.records is mapped into its list.
                    CommonResultListBean<ArticleBean> bean = new CommonResultListBean<>();
                    JsonObject jsonNode = JSON.parseObject(result);
                    // A missing code or msg throws here and lands in the catch below.
                    bean.setCode(jsonNode.get("code").getAsString());
                    bean.setMsg(jsonNode.get("msg").getAsString());
                    // The code is checked before data is touched, so an error response with no
                    // data member still reports its own msg.
                    if (!bean.getCode().equals("0")) {
                        callBack.onFilure(bean.getMsg());
                        return;
                    }
                    // A data member that is not an object throws here and lands in the catch below.
                    JsonObject node = jsonNode.getAsJsonObject("data");
                    // Only the records member of data is read; other members of data are ignored.
                    // An absent data member leaves node null, so this call throws and is caught
                    // below as well.
                    JsonElement records = node.get("records");
                    // If records is absent Gson returns null, and a success response then carries
                    // a null list to onSuccess.
                    List<ArticleBean> beans = mGson.fromJson(records, type);
                    bean.setData(beans);
                    if (bean.getCode().equals("0")) {
                        // The wrapper handed on holds code, msg and the records list, nothing else
                        // from the response.
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFilure(bean.getMsg());
                    }
                } catch (Exception e) {
                    // The stack trace is printed and the exception message becomes the failure
                    // text; for some exceptions that message is null.
                    e.printStackTrace();
                    callBack.onFilure(e.getMessage());
                }

            }
        });
    }

    /**
     * 获取资源标签分类
     *
     * @param resType   资源类型
     * @param callBack
     */
    @Override
    public void getArticleListTag(String scenicId, String resType, String tagsId, final ListCallBack<ArticleBean> callBack) {
        // resType and tagsId are always sent, and paging is fixed at page 1 with limit 200, so a
        // caller cannot request a later page through this method.
        Map<String, String> map = new HashMap<String, String>();
        map.put("resType", resType);
        map.put("tagsId", tagsId);
        map.put("page", "1");
        map.put("limit", "200");

        // Same rule as getArticleList: scenicId is sent only when it is non-empty and not "-1".
        if (StringUtil.isNotEmpty(scenicId, true)) {
            if (!"-1".equals(scenicId)) {
                map.put("scenicId", scenicId);
            }

        }

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/article/articleListByTagType"));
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

                // Parsing mirrors getArticleList: code and msg are read first, a non-"0" code
                // stops early with msg, then data.records becomes the list.
                try {
                    Gson mGson = new Gson();
                    Type type = new TypeToken<List<ArticleBean>>() {
                    }.getType();
                    CommonResultListBean<ArticleBean> bean = new CommonResultListBean<>();
                    JsonObject jsonNode = JSON.parseObject(result);
                    // A missing code or msg member throws here and is handled by the catch below.
                    bean.setCode(jsonNode.get("code").getAsString());
                    bean.setMsg(jsonNode.get("msg").getAsString());
                    if (!bean.getCode().equals("0")) {
                        callBack.onFilure(bean.getMsg());
                        return;
                    }
                    // An absent data member makes node null, so the next line throws into the
                    // catch; an absent records member yields a null list instead.
                    JsonObject node = jsonNode.getAsJsonObject("data");
                    JsonElement records = node.get("records");
                    List<ArticleBean> beans = mGson.fromJson(records, type);
                    bean.setData(beans);
                    if (bean.getCode().equals("0")) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFilure(bean.getMsg());
                    }
                } catch (Exception e) {
                    // As in getArticleList, the exception message, possibly null, is what the
                    // caller receives.
                    e.printStackTrace();
                    callBack.onFilure(e.getMessage());
                }

            }
        });
    }

    /***
     * 获取序号最大的蓝眼泪文章
     * @param callBack
     */
    @Override
    public void getBlueTearTopInfo(final CallBack<ArticleBean> callBack) {
        Map<String, String> map = new HashMap<String, String>();
        // resType is fixed at "13" for this request; the caller supplies no parameters.
        map.put("resType", "13");

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/article/blueTearsArticleMaxSeq"));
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
                // Only the ArticleBean under data reaches onSuccess; a success response without
                // data delivers null.
                CommonResultBean<ArticleBean> bean = (CommonResultBean<ArticleBean>) new Gson().fromJson(result, new TypeToken<CommonResultBean<ArticleBean>>(
                ) {
                }.getType());
                if (bean.getCode().equals("0")) {
                    callBack.onSuccess(bean.getData());
                } else {
                    callBack.onFilure(bean.getMsg());
                }

            }
        });
    }

    /**
     * 获取蓝眼泪信息
     *
     */

    @Override
    public void getBlueTearsInfo(final CallBack<BlueTearBean> callBack) {
        // The map stays empty, so this GET carries no query parameters and no token.
        Map<String, String> map = new HashMap<String, String>();

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/blueTears/info"));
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
                // The TypeToken makes data deserialize as a BlueTearBean.
                CommonResultBean<BlueTearBean> bean = (CommonResultBean<BlueTearBean>) new Gson().fromJson(result, new TypeToken<CommonResultBean<BlueTearBean>>(
                ) {
                }.getType());
                if (bean.getCode().equals("0")) {
                    // onSuccess receives the BlueTearBean from data, not the wrapper with code and
                    // msg.
                    callBack.onSuccess(bean.getData());
                } else {
                    callBack.onFilure(bean.getMsg());
                }

            }
        });
    }

    /**
     * 获取专题信息
     *
     */

    @Override
    public void getSpecialInfo(final CallBack<SpecialBean> callBack) {
        Map<String, String> map = new HashMap<String, String>();
        // type is fixed at "0"; the method takes no parameters of its own.
        map.put("type", "0");


        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2); // GET
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/special/info"));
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
                // The wrapper is parsed with SpecialBean as its type argument.
                CommonResultBean<SpecialBean> bean = (CommonResultBean<SpecialBean>) new Gson().fromJson(result, new TypeToken<CommonResultBean<SpecialBean>>(
                ) {
                }.getType());
                if (bean.getCode().equals("0")) {
                    // The payload is read through getSpecial rather than getData, so it comes from
                    // whichever member CommonResultBean maps to that getter.
                    callBack.onSuccess(bean.getSpecial());
                } else {
                    callBack.onFilure(bean.getMsg());
                }

            }
        });
    }

    /**
     * 查看某条评论是否点赞
     *
     * @param commentId
     * @param callBack
     */
    @Override
    public void isCommentsPraise(String commentId, String resType, final CallBack<IsPraiseBean> callBack) {
        // commentId goes out under the key id and resType under type, as a JSON POST body with the
        // token header, like the praise requests.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", commentId);
        map.put("type", resType);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1); // POST
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/comment/isPraised"));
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
                // The whole body is parsed straight into IsPraiseBean, whose code is numeric, so
                // success here is code == 0 rather than the string "0" used elsewhere.
                IsPraiseBean bean = new Gson().fromJson(result, IsPraiseBean.class);
                if (bean.getCode() == 0) {
                    // The full bean, code and msg included, goes to onSuccess for the caller to
                    // read the praise state from.
                    callBack.onSuccess(bean);
                } else {
                    callBack.onFilure(bean.getMsg());
                }
            }
        });
    }

}
