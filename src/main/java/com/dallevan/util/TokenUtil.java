/*
 * Login-state helpers. checkLoginState opens the requested screen only when UserUtil holds a
 * stored user, and otherwise opens LoginActivity. isTokenExpired turns one server message into a
 * re-login prompt that clears the stored user.
 */
package com.dallevan.util;

import android.app.Activity;
import android.content.Intent;

import com.dallevan.activity.LoginActivity;
import com.dallevan.framework.util.CommonUtil;

import app.ui.ConfirmDialog;

public class TokenUtil {
    public static TokenUtil tokenUtil;

    /**
     * Double-checked lazy creation: after the first call, the unlocked null test skips the lock.
     */
    public static TokenUtil instance() {
        if (tokenUtil == null) {
            synchronized (TokenUtil.class) {
                if (tokenUtil == null) {
                    tokenUtil = new TokenUtil();
                }
            }
        }
        return tokenUtil;
    }

    public void checkLoginState(Activity activity, Class<?> cls) {
        boolean hasUser = UserUtil.getInstance().hasUser();
        if (hasUser) {
            CommonUtil.toActivity(activity, new Intent(activity, cls));
        } else {
            CommonUtil.toActivity(activity, new Intent(activity, LoginActivity.class));
        }
    }

    public boolean isTokenExpired(Activity activity, String msg) {
        // Only this exact message counts. The method returns true as soon as the dialog is shown,
        // before any button is pressed.
        if ("token失效".equals(msg)) {
            new ConfirmDialog(activity, "", "token失效, 请重新登录！", false, 1, new ConfirmDialog.ButtonListener() {
                @Override
                public void onDialogButtonClick(int what, boolean confirm) {

                    // Runs whatever the confirm flag is, so any button clears the user and opens
                    // login.
                    UserUtil.getInstance().removeUser();

                    CommonUtil.toActivity(activity, new Intent(activity, LoginActivity.class));
                }
            }).show();
            return true;
        }
        return false;
    }

}
