/*
 * Presenter that runs account operations for a UserView through a UserModel: loading the profile,
 * updating details, logging out, binding or changing a phone number, sending an SMS code, and
 * checking the session or token. Each public method calls checkViewAttach, takes the view, usually
 * shows a loading message, then calls the matching model method with an anonymous CallBack whose
 * onSuccess and onFilure hide the loading message and pass the response or error to the view.
 * Results carry one of the integer codes below so one showResult or showToast can tell the
 * operations apart. Two paths also write the ConfigManager cache ("USER", "SESSION_ID"):
 * getUserInfo and the four-argument bindPhone.
 */
package com.dallevan.presenter;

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
import com.dallevan.util.UserUtil;
import com.dallevan.view.UserView;

import app.ui.imageloader.ConfigManager;
import app.ui.imageloader.TaskExecutor;

public class UserPresenter extends BaseMvpPresenter<UserView> {

    /**
     * Request codes sent with every showResult and showToast call; BIND_PHONE is shared by both
     * bindPhone overloads and updatePhone, so the view cannot tell those three apart by code
     * alone.
     */
    public static final int USER_INFO=0;
    public static final int LOGOUT=1;
    public static final int UPDATE_INFO=2;
    public static final int BIND_PHONE=3;
    public static final int BIND_PHONE_CODE=4;
    public static final int CHECK_TOKEN=5;
    public static final int SESSION=6;
    /**
     * Model that makes the calls, set once by the constructor; onBefore and onAfter are left empty
     * in every callback here.
     */
    public UserModel userModel;
    public UserPresenter(UserModel userModel){
        this.userModel=userModel;
    }

    public void getUserInfo(){
        checkViewAttach();
        UserView userview=getMvpView();
        userview.showLoding("请稍等...");
        userModel.getUserInfo(new CallBack<UserBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(UserBean bean) {
                userview.hideLoding();
                // Only phone, nickname, photo URL, sex, cid and person_level are copied into the
                // cached bean, so other cached fields such as the token keep their values; without
                // a cached user, the fetched bean is dropped and only a toast is shown.
                if(UserUtil.getInstance().hasUser()){
                    UserBean mBean=UserUtil.getInstance().getUser();
                    mBean.setPhone(bean.getPhone());
                    mBean.setNickName(bean.getNickName());
                    mBean.setPhotoUrl(bean.getPhotoUrl());
                    mBean.setSex(bean.getSex());
                    mBean.setCid(bean.getCid());
                    mBean.setPerson_level(bean.getPerson_level());
                    // The loading message is shown again because saving runs later as the
                    // "saveUser" task, and it is hidden only once that task has stored the bean.
                    userview.showLoding("请稍等...");
                    TaskExecutor.getInstance().post("saveUser",()->{
                        ConfigManager cm=ConfigManager.getInstance(DalleVanApplication.getInstance());
                        cm.put("USER",mBean);
                        userview.hideLoding();
                        // The view receives the merged cached bean as JSON, not the bean the
                        // server returned.
                        userview.showResult(new Gson().toJson(mBean),USER_INFO);
                    });

                }else{
                    userview.showToast("用户数据不存在",USER_INFO);
                }

            }

            @Override
            public void onFilure(String errmsg) {
                userview.hideLoding();
                userview.showerr(errmsg);
            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * Sends the raw response to the view under UPDATE_INFO; the cached "USER" bean is not changed
     * by this method.
     */
    public void updateUserInfo(String nick,String photoUrl,String sex){
        checkViewAttach();
        UserView userView=getMvpView();
        userView.showLoding("更新中...");
        userModel.updateUserInfo(nick, photoUrl, sex, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                userView.hideLoding();
                userView.showResult(response,UPDATE_INFO);
            }

            @Override
            public void onFilure(String errmsg) {
                userView.hideLoding();
                userView.showerr(errmsg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Passes the logout response to the view under LOGOUT; any local cache handling is left to the
     * caller.
     */
    public void loginOut(){
        checkViewAttach();
        UserView userView=getMvpView();
        userView.showLoding("退出登录中...");
        userModel.logout(new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                userView.hideLoding();
                userView.showResult(response,LOGOUT);
            }

            @Override
            public void onFilure(String errmsg) {
                userView.hideLoding();
                userView.showerr(errmsg);
            }

            @Override
            public void onAfter() {

            }
        });
    }
    public void bindPhone(String phone){
        checkViewAttach();
        UserView userView=getMvpView();
        // This overload only rejects an empty number, while the four-argument overload requires a
        // valid phone format.
        if(StringUtil.isEmpty(phone)){
            userView.showToast("手机号码不能为空",BIND_PHONE);
            return;
        }
        userView.showLoding("更新中...");

        userModel.bindPhone(phone, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                userView.hideLoding();
                userView.showResult(response,BIND_PHONE);
            }

            @Override
            public void onFilure(String errmsg) {
                userView.hideLoding();
                userView.showerr(errmsg);
            }

            @Override
            public void onAfter() {

            }
        });
    }
    /**
     * Binds with verification and SMS codes; type is passed to the model as the last argument,
     * after the callback.
     */
    public void bindPhone(String phone,String verifyCode,String smsCode,int type){
        checkViewAttach();
        UserView userView=getMvpView();
        if(!StringUtil.isPhone(phone)){
            userView.showToast("请输入正确的手机号",BIND_PHONE);
            return;
        }
        userView.showLoding("更新中...");

        userModel.bindPhone(phone, verifyCode, smsCode, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                userView.hideLoding();
                // The response is parsed as a CommonResultBean wrapping a UserBean, and the token
                // comes from the wrapper, not from the user data.
                CommonResultBean<UserBean> result=new Gson().fromJson(response,new TypeToken<CommonResultBean<UserBean>>(){}.getType());
                UserBean mBean=result.getData();
                // When the response has no user data, the cached user receives the new token
                // instead.
                if(mBean==null){
                    mBean=UserUtil.getInstance().getUser();
                }
                mBean.setToken(result.getToken());
                ConfigManager cm=ConfigManager.getInstance(DalleVanApplication.getInstance());
                // 替换已缓存的用户与会话
                if(DisplayUtil.notEmpty((UserBean) cm.get("USER"))){
                    // Both keys are removed together so the old session id never stays paired with
                    // the new user bean.
                    cm.remove("USER");
                    cm.remove("SESSION_ID");
                }
                cm.put("USER",mBean);
                // 会话缓存 7200 秒
                cm.putWithTimeout("SESSION_ID",mBean.getSession_id(),7200);
                // The view gets a fixed success text here, not the raw response.
                userView.showResult("绑定成功",BIND_PHONE);
            }

            @Override
            public void onFilure(String errmsg) {
                userView.hideLoding();
                userView.showerr(errmsg);
            }

            @Override
            public void onAfter() {

            }
        }, type);
    }
    /**
     * Only the phone is checked for emptiness; code, pwd1 and pwd2 go to the model unchecked, and
     * session is passed after the callback.
     */
    public void updatePhone(String phone,String code,String pwd1,String pwd2,String session){
        checkViewAttach();
        UserView userView=getMvpView();

        if(StringUtil.isEmpty(phone)){
            userView.showToast("手机号码不能为空",BIND_PHONE);
            return;
        }
        userView.showLoding("更新中...");

        userModel.updatePhone(phone, code, pwd1, pwd2,new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                userView.hideLoding();
                userView.showResult(response,BIND_PHONE);
            }

            @Override
            public void onFilure(String errmsg) {
                userView.hideLoding();
                userView.showerr(errmsg);
            }

            @Override
            public void onAfter() {

            }
        }, session);
    }

    public void sendVerifyCode(String phone){
        checkViewAttach();
        UserView userView=getMvpView();
        if(StringUtil.isEmpty(phone)){
            userView.showToast("手机号码不能为空",BIND_PHONE_CODE);
            return;
        }
        userView.showLoding("正在发送");
        userModel.sendVerifyCode(phone, new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                // Reads data.sms_code from the response and hands the code itself to the view
                // under BIND_PHONE_CODE; unlike the other methods, loading is hidden after the
                // result is shown.
                CommonResultBean<PhoneCodeBean>mbean= new Gson().fromJson(response, new TypeToken<CommonResultBean<PhoneCodeBean>>(){}.getType());
                String smsCode = mbean.getData().getSms_code();
                userView.showResult(smsCode,BIND_PHONE_CODE);
                userView.hideLoding();
            }

            @Override
            public void onFilure(String errmsg) {
                userView.hideLoding();
                // Failure text is prefixed with a fixed send-failed label before the server
                // message.
                userView.showerr("发送失败："+errmsg);
            }

            @Override
            public void onAfter() {

            }
        });
    }
    /**
     * Forwards the raw session response to the view under SESSION.
     */
    public void getSession(){
        checkViewAttach();
        UserView userView = getMvpView();
        userView.showLoding("正在检测");
        userModel.getSession(new CallBack<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                userView.hideLoding();
                userView.showResult(response,SESSION);
            }

            @Override
            public void onFilure(String errmsg) {
                userView.hideLoding();
                userView.showerr(errmsg);
            }

            @Override
            public void onAfter() {

            }
        });
    }
    /**
     * Forwards the raw token-check response to the view under CHECK_TOKEN.
     */
    public void checkToken(){
        checkViewAttach();
        UserView userView = getMvpView();
        userView.showLoding("正在加载...");
       userModel.checkToken(new CallBack<String>() {
           @Override
           public void onBefore() {

           }

           @Override
           public void onSuccess(String response) {
               userView.hideLoding();
               userView.showResult(response,CHECK_TOKEN);
           }

           @Override
           public void onFilure(String errmsg) {
                userView.hideLoding();
               userView.showerr(errmsg);

           }

           @Override
           public void onAfter() {

           }
       });
    }

}
