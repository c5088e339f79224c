/*
 * Wraps the account HTTP calls behind IUserModel: OAuth code exchange, phone and WeChat login,
 * token and session checks, profile fetch and update, phone binding and change, verification SMS,
 * and logout. Each method follows the same path: it builds an HttpInfo request (query parameters
 * for GET, a Gson-serialized JSON body for POST), adds a "token" header from the UserUtil
 * singleton when the endpoint needs a signed-in user, and sends it asynchronously through
 * OkHttpUtil. The reply is handled in an anonymous Callback. A body that is not valid JSON is sent
 * to that callback's own onFailure. Otherwise the envelope's code field decides between the
 * caller's onSuccess and onFilure. The class keeps no state of its own, and results arrive only
 * through the CallBack passed in.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.bean.UserBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve any number of overlapping requests. Each call builds
 * its own Gson and HttpInfo.
 */
public class UserModel implements IUserModel {

    /**
     * Exchanges an OAuth authorization code for an access token at the external OAuth endpoint,
     * not the backend. App id, secret, code and grant type go as query parameters, and the raw
     * reply body is handed back on success.
     */
    @Override
    public void accessToken(String code, final CallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", "authorization_code");

        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        // Request type 2 is used here and in every other call made with doGetAsync. Type 1 goes
        // with doPostAsync and a JSON body.
        builder.setRequestType(2);
        builder.setUrl("https://api.weixin.qq.com/sns/oauth2/access_token");
        builder.addParams(params);
        HttpInfo request = builder.build();

        // onBefore runs synchronously on the calling thread before the request is queued, so the
        // caller can show progress before any reply can arrive.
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
                // Non-JSON bodies are routed through this callback's own onFailure, so the
                // caller's onFilure receives the raw body text as its message.
                if (!JSON.isJsonCorrect(result)) {
                    onFailure(response);
                    return;
                }

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                // Success is a reply carrying an access_token, or code "0" as in the backend calls.
                if ("0".equals(resultBean.getCode()) || new JsonParser().parse(result).getAsJsonObject().has("access_token")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * Binds a phone number to the signed-in account with a POST body of just the phone. This
     * variant does not call onBefore.
     */
    @Override
    public void bindPhone(String phone, final CallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        // The token is read from UserUtil when the request is built, so a user with a token must
        // already be stored before this is called.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/bindphone"));
        // Gson turns the map into the JSON body, e.g. {"phone":"13800000000"}. Every value in
        // these maps is a String, so numbers go out as quoted strings.
        String paramsJson = new Gson().toJson(params);
        builder.addParamJson(paramsJson);

        HttpInfo request = builder.build();

        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                // A code of "0" counts as success and the whole raw body is passed on, leaving
                // field extraction to the caller.
                if (resultBean.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * Same endpoint as the two-argument bindPhone, plus the verification code and the id. The
     * callback comes before id in the parameter list.
     */
    @Override
    public void bindPhone(String phone, String verifyCode, String smsCode, final CallBack<String> callBack, int id) {
        // The body carries four keys. Note that the verifyCode argument fills "verify_code" and
        // smsCode fills "sms_code", although they appear in the opposite order in the signature.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("sms_code", smsCode);
        params.put("verify_code", verifyCode);
        // The int id is sent as text: id 42 becomes "id":"42" in the JSON body.
        params.put("id", String.valueOf(id));
        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/bindphone"));
        String paramsJson = new Gson().toJson(params);
        builder.addParamJson(paramsJson);

        HttpInfo request = builder.build();

        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * Asks the backend whether the stored token is still accepted, using a GET with only the token
     * header. No onBefore is called.
     */
    @Override
    public void checkToken(final CallBack<String> callBack) {
        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/checkToken"));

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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    // On success the caller gets the code string "0", not the body, so only the
                    // outcome can be read from it.
                    callBack.onSuccess(resultBean.getCode());
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * Same request and reply handling as checkToken against the getSession endpoint, except that
     * onBefore is fired first. Success likewise yields just the code "0".
     */
    @Override
    public void getSession(final CallBack<String> callBack) {
        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/getSession"));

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
     * Fetches the signed-in user's profile and delivers it already deserialized as a UserBean.
     */
    @Override
    public void getUserInfo(final CallBack<UserBean> callBack) {
        Map<String, String> params = new HashMap<>();

        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/getUserInfo"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        // The map is empty, so no query parameters are added. Only the token header identifies the
        // user.
        builder.addParams(params);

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

                // The TypeToken keeps the generic argument, so getData() is a real UserBean. With
                // the plain class, Gson would fill data with a generic map instead.
                CommonResultBean<UserBean> reportListBean =new Gson().fromJson(result,new TypeToken<CommonResultBean<UserBean>>() {}.getType());
                if (reportListBean.getCode().equals("0")) {
                    // getData() is passed as parsed. If the envelope has no data field, the caller
                    // receives null with a success code.
                    callBack.onSuccess(reportListBean.getData());
                } else {
                    callBack.onFilure(reportListBean.getMsg());
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param phone      电话
     * @param smsCode    验证码
     * @param verifyCode 图形验证码
     * @param callBack
     */
    @Override
    public void login(String phone, String smsCode, String verifyCode, final CallBack<String> callBack) {
        // Logs in with phone, SMS code and image code in a JSON POST body. No token header is
        // sent, since none exists before login.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("sms_code", smsCode);
        params.put("verify_code", verifyCode);

        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/loginByPhone"));
        String paramsJson = new Gson().toJson(params);
        builder.addParamJson(paramsJson);

        HttpInfo request = builder.build();

        callBack.onBefore();

        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    // The raw body is returned so the caller can read the token and user data from
                    // it.
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * Logs in to the backend with an OAuth code, posted as {"code":...}. The raw body is returned
     * on success, as in phone login.
     */
    @Override
    public void loginWx(String code, final CallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/login"));
        String paramsJson = new Gson().toJson(params);
        builder.addParamJson(paramsJson);

        HttpInfo request = builder.build();

        callBack.onBefore();

        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * Ends the session on the backend for the current token.
     */
    @Override
    public void logout(final CallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();

        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/logout"));
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        // An empty HashMap serializes to "{}", so the attached JSON parameter is always an empty
        // object on this GET.
        String paramsJson = new Gson().toJson(params);
        builder.addParamJson(paramsJson);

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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * 发送手机验证码
     *
     * @param phone    电话
     * @param callBack
     */
    @Override
    public void sendVerifyCode(String phone, final CallBack<String> callBack) {
        // Requests an SMS verification code for the given phone. It needs no token, so it can run
        // before login.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        //设置请求接口
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/sendVerifyCode"));
        String paramsJson = new Gson().toJson(params);
        builder.addParamJson(paramsJson);

        HttpInfo request = builder.build();

        callBack.onBefore();

        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * 更换手机号
     *
     * @param phone      电话
     * @param newPhone   新电话
     * @param verifyCode 验证码
     * @param smsCode    短信验证码
     * @param uid        uid
     * @param callBack
     */
    @Override
    public void updatePhone(String phone, String newPhone, String verifyCode, String smsCode, final CallBack<String> callBack, String uid) {
        // Moves the account identified by uid from phone to newPhone. The callback is the fifth
        // argument and uid the last, so callers must pass them in that order. No onBefore is
        // called.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("new_phone", newPhone);
        params.put("sms_code", smsCode);
        params.put("verify_code", verifyCode);
        // All five keys are always present. A null argument is left to Gson, which by default
        // leaves that key out of the JSON.
        params.put("uid", uid);
        //设置请求接口

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/app/updatePhoneByUid"));
        String paramsJson = new Gson().toJson(params);
        builder.addParamJson(paramsJson);

        HttpInfo request = builder.build();

        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param nickName  昵称
     * @param avatarUrl 头像url
     * @param gender    性别
     * @param callBack
     */
    @Override
    public void updateUserInfo(String nickName, String avatarUrl, String gender, final CallBack<String> callBack) {
        // Updates profile fields. The four location and language keys are always sent as empty
        // strings, while nickname, gender and avatar are added only when non-empty. Example:
        // nickName "Ann" with gender and avatarUrl null gives a body with language, city,
        // province, country all "" plus nickName "Ann", and no gender or avatarUrl keys.
        Map<String, String> params = new HashMap<>();
        params.put("language", "");
        params.put("city", "");
        params.put("province", "");
        params.put("country", "");
        if (!StringUtil.isEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        if (!StringUtil.isEmpty(gender)) {
            params.put("gender", gender);
        }
        if (!StringUtil.isEmpty(avatarUrl)) {
            params.put("avatarUrl", avatarUrl);
        }
        //设置请求接口

        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(1);
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        // This call uses the auth/mp path, unlike the auth/app paths used by the other
        // authenticated calls here.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/auth/mp/updateUserInfo"));
        String paramsJson = new Gson().toJson(params);
        builder.addParamJson(paramsJson);

        HttpInfo request = builder.build();

        OkHttpUtil.getDefault(this).doPostAsync(request, new Callback() {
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

                CommonResultBean resultBean = new Gson().fromJson(result, CommonResultBean.class);
                if (resultBean.getCode().equals("0")) {
                    // Unlike the other POST calls, success hands back the server's msg text rather
                    // than the raw body.
                    callBack.onSuccess(resultBean.getMsg());
                } else {
                    callBack.onFilure(resultBean.getMsg());
                }
            }
        });
    }

}
