/*
 * Stores one integer login callback code as a string under the key "LOGIN_CALL_BACK" in the
 * application's ConfigManager, and reads, tests and deletes it there. The singleton has no fields
 * of its own, so the value lives only in ConfigManager.
 */
package com.dallevan.util;

import com.dallevan.application.DalleVanApplication;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;

import app.ui.imageloader.ConfigManager;

public class LoginCallBackUtil {
    public static final LoginCallBackUtil instance = new LoginCallBackUtil();
    public static LoginCallBackUtil getInstance() {
        return instance;
    }

    public void setLoginCallBackCode(int code) {
        ConfigManager.getInstance(DalleVanApplication.getInstance()).putString("LOGIN_CALL_BACK", TypeConvertUtil.intToString(code));
    }

    /**
     * This reads the value without checking that it exists. Call hasLoginCallBack first when a
     * missing entry must be told apart from a stored code.
     */
    public int getLoginCallBackCode() {
        String stringLoginCallBack = ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("LOGIN_CALL_BACK");
        return TypeConvertUtil.stringToInt(stringLoginCallBack);
    }

    public boolean hasLoginCallBack() {
        String stringLoginCallBack = ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("LOGIN_CALL_BACK");
        return StringUtil.isNotEmpty(stringLoginCallBack, true);
    }

    public void removeLoginCallBack() {
        ConfigManager instance = ConfigManager.getInstance(DalleVanApplication.getInstance());
        String stringLoginCallBack = instance.getString("LOGIN_CALL_BACK");
        // The entry is removed only when hasLoginCallBack sees a non-empty value.
        if (hasLoginCallBack()) {
            instance.remove("LOGIN_CALL_BACK");
        }
    }
}
