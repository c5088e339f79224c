/*
 * Declares the user account operations: token and session checks, phone-code and WeChat login,
 * logout, verification codes, profile reads and updates, and phone binding or change. Each one
 * reports through a callback.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.bean.UserBean;

public interface IUserModel {
    public void accessToken(String code, CallBack<String> callBack);
    public void checkToken(CallBack<String> callBack);
    public void getSession(CallBack<String> callBack);
    /**
     * Login takes the phone, the verification code and an openId together in one call.
     */
    public void login(String phone,String verifyCode,String openId,CallBack<String> callBack);
    public void loginWx(String code, CallBack<String> callBack);
    public void logout(CallBack<String> callBack);
    public void sendVerifyCode(String phone,CallBack<String> callBack);
    public void updateUserInfo(String nickname,String avatar,String birthday,CallBack<String> callBack);
    /**
     * The only method here whose callback is typed with a bean, UserBean, rather than String.
     */
    public void getUserInfo(CallBack<UserBean> callBack);
    public void bindPhone(String phone,CallBack<String> callBack);
    /**
     * The callback here is not the last parameter; openId comes after it.
     */
    public void updatePhone(String oldPhone,String oldVerifyCode,String newPhone,String newVerifyCode,CallBack<String> callBack,String openId);

    /**
     * Overload of bindPhone that also sends the typed code, the SMS handle and the int argument.
     */
    public void bindPhone(String phone, String verifyCode, String smsCode, CallBack<String> callBack, int i);
}
