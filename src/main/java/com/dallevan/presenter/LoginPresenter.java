/*
 * Runs the login screen's requests against UserModel and reports each outcome to the attached
 * LoginView. Each public method except accessToken first calls checkViewAttach, then validates its
 * input locally, then hands the request to the model with a CallBack whose methods update the
 * view. Both login paths parse the JSON reply with Gson into a CommonResultBean<UserBean> and copy
 * the token from the envelope onto the user. They then replace the stored USER and SESSION_ID
 * entries in ConfigManager on a TaskExecutor task, and only after that tell the view the result.
 */
package com.dallevan.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevan.application.DalleVanApplication;
import com.dallevan.back.CallBack;
import com.dallevan.bean.PhoneCodeBean;
import com.dallevan.bean.UserBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.model.UserModel;
import com.dallevan.view.LoginView;

import app.ui.imageloader.ConfigManager;
import app.ui.imageloader.TaskExecutor;

public class LoginPresenter extends BaseMvpPresenter<LoginView> implements ILoginPresenter {
    /**
     * Supplied by the constructor; every request in this class goes through this model.
     */
    public UserModel userModel;

    /**
     * Flow codes passed as the second argument of LoginView.showResult so the view can tell which
     * request finished. sendVerifyCode passes 2 and logout passes 0, the same value as
     * PHONE_LOGIN.
     */
    public static final int PHONE_LOGIN = 0;
    public static final int WX_LOGIN = 1;

    public LoginPresenter(UserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    public void sendVerifyCode(String phone) {
        checkViewAttach();
        LoginView loginView = getMvpView();
        // An invalid number only shows a toast and returns, so no request reaches the model.
        if (!StringUtil.isPhone(phone)) {
            loginView.showToast("请输入正确的手机号！");
            return;
        }
        userModel.sendVerifyCode(phone, new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                // The TypeToken keeps the generic PhoneCodeBean type through Gson, so getData
                // returns a typed bean. Its SMS code is sent to the view with flow code 2.
                CommonResultBean<PhoneCodeBean> resultBean = new Gson().fromJson(jsonString, new TypeToken<CommonResultBean<PhoneCodeBean>>() {
                }.getType());
                loginView.showResult(resultBean.getData().getSms_code(), 2);
                loginView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                // The model's message is shown with a fixed prefix in front of it.
                loginView.showerr("发送失败："+msg);
            }

            @Override
            public void onBefore() {
                loginView.showLoding("正在发送");
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void accessToken(String access_token) {
        // The token goes straight to the model without an attached-view check. Every callback body
        // is empty, so the reply is never parsed and the view is never updated.
        userModel.accessToken(access_token, new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {

            }

            @Override
            public void onFilure(String msg) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void loginWx(String code) {
        checkViewAttach();
        final LoginView loginView = getMvpView();
        // Only emptiness is checked. An empty code shows a toast and stops before any request.
        if (StringUtil.isEmpty(code)) {
            loginView.showToast("code不能为空");
            return;
        }
        userModel.loginWx(code, new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                // Loading is hidden first, before parsing and before the background save starts.
                loginView.hideLoding();
                CommonResultBean<UserBean> resultBean = new Gson().fromJson(jsonString, new TypeToken<CommonResultBean<UserBean>>() {
                }.getType());
                // The token and the bind flag come from the envelope rather than from data, so
                // they are copied onto the UserBean before it is stored.
                final UserBean userBean = resultBean.getData();
                userBean.setToken(resultBean.getToken());
                userBean.setIsBindPhone(resultBean.getIsBindPhone());

                // The save runs as a TaskExecutor task named saveUser. The view is told from
                // inside that task, so its result always follows the save.
                TaskExecutor.getInstance().execute("saveUser", () -> {
                    ConfigManager configManager = ConfigManager.getInstance(DalleVanApplication.getInstance());
                    // Any stored user and its session id are removed before the new pair is put,
                    // so the new login replaces the previous one.
                    if (DisplayUtil.notEmpty((UserBean) configManager.get("USER"))) {
                        configManager.remove("USER");
                        configManager.remove("SESSION_ID");
                    }
                    configManager.put("USER", userBean);
                    configManager.put("SESSION_ID", userBean.getSession_id(), 7200);
                    // Any non-empty value other than "0" counts as bound and reports success.
                    // Empty, null or "0" reports the bind step together with the user id. Example:
                    // "1" gives success, while "0" or null gives the bind step.
                    if(!TextUtils.isEmpty(userBean.getIsBindPhone()) && !userBean.getIsBindPhone().equals("0")) {
                        loginView.showResult("登录成功", WX_LOGIN);
                    }else{
                        loginView.showResult("去绑定", WX_LOGIN,userBean.getId());
                    }

                });

            }

            @Override
            public void onFilure(String msg) {
                loginView.showerr(msg);
            }

            @Override
            public void onBefore() {
                loginView.showLoding("正在登录");
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void login(String phone, String pwd, String smsCode) {
        checkViewAttach();
        final LoginView loginView = getMvpView();
        // Only the phone and the SMS code are checked; pwd goes to the model as given.
        if (!StringUtil.isPhone(phone)) {
            loginView.showToast("请输入正确的手机号！");
            return;
        }
        if (StringUtil.isEmpty(smsCode)) {
            loginView.showToast("验证码不能为空！");
            return;
        }
        userModel.login(phone, pwd, smsCode, new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                loginView.hideLoding();
                CommonResultBean<UserBean> resultBean = new Gson().fromJson(jsonString, new TypeToken<CommonResultBean<UserBean>>() {
                }.getType());
                final UserBean userBean = resultBean.getData();
                // Only the token is copied here, not the bind flag. The result always goes out as
                // PHONE_LOGIN.
                userBean.setToken(resultBean.getToken());
                // The save sequence matches loginWx: remove the old USER and SESSION_ID, put the
                // new ones, then notify the view.
                TaskExecutor.getInstance().execute("saveUser", () -> {
                    ConfigManager configManager = ConfigManager.getInstance(DalleVanApplication.getInstance());
                    if (DisplayUtil.notEmpty((UserBean) configManager.get("USER"))) {
                        configManager.remove("USER");
                        configManager.remove("SESSION_ID");
                    }
                    configManager.put("USER", userBean);
                    configManager.put("SESSION_ID", userBean.getSession_id(), 7200);
                    loginView.showResult("登录成功", PHONE_LOGIN);
                });
            }

            @Override
            public void onFilure(String msg) {
                loginView.showerr(msg);
            }

            @Override
            public void onBefore() {
                loginView.showLoding("正在登录");
            }

            @Override
            public void onAfter() {

            }
        });

    }

    @Override
    public void logout() {
        checkViewAttach();
        final LoginView loginView = getMvpView();
        // The raw reply string goes to the view unparsed, with flow code 0. Loading is shown with
        // an empty message.
        userModel.logout(new CallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                loginView.showResult(jsonString, 0);
                loginView.hideLoding();
            }

            @Override
            public void onFilure(String msg) {
                loginView.showerr(msg);
            }

            @Override
            public void onBefore() {
                loginView.showLoding("");
            }

            @Override
            public void onAfter() {

            }
        });

    }
}
