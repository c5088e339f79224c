/*
 * Reads and clears the logged-in user's stored data, kept in ConfigManager under the keys
 * SESSION_ID and USER. The rest of the app reaches it through one eagerly created instance.
 */
package com.dallevan.util;

import com.dallevan.application.DalleVanApplication;
import com.dallevan.bean.UserBean;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.StringUtil;

import app.ui.imageloader.ConfigManager;

public class UserUtil {

    public static final UserUtil instance = new UserUtil();

    public static UserUtil getInstance() {
        return instance;
    }

    public String getSessionId() {
        return ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("SESSION_ID");
    }

    public boolean hasSessionId() {
        return StringUtil.isNotEmpty(ConfigManager.getInstance(DalleVanApplication.getInstance()).getString("SESSION_ID"), true);
    }

    public UserBean getUser() {
        ConfigManager configManager = ConfigManager.getInstance(DalleVanApplication.getInstance());
        UserBean userBean = (UserBean) configManager.getObject("USER");
        // Never returns null: a missing or empty stored user becomes a blank UserBean, so callers
        // test hasUser() rather than null.
        return DisplayUtil.notEmpty(userBean) ? userBean : new UserBean();
    }

    public boolean hasUser() {
        ConfigManager configManager = ConfigManager.getInstance(DalleVanApplication.getInstance());
        // Uses the same DisplayUtil.notEmpty test as getUser, so the two agree on what counts as a
        // user.
        return DisplayUtil.notEmpty((UserBean) configManager.getObject("USER"));
    }

    public void removeUser() {
        ConfigManager configManager = ConfigManager.getInstance(DalleVanApplication.getInstance());
        UserBean userBean = (UserBean) configManager.getObject("USER");
        if (DisplayUtil.notEmpty(userBean)) {
            configManager.remove("USER");
        }
    }
}
