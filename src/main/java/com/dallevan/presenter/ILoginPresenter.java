/*
 * Contract of five login-related calls; all return void, so outcomes must be reported elsewhere.
 */
package com.dallevan.presenter;

public interface ILoginPresenter {
    void sendVerifyCode(String phoneNumber);

    void login(String phoneNumber, String verifyCode, String isRegister);

    void loginWx(String code);

    void accessToken(String token);

    void logout();
}
