/*
 * Keys, action names, request codes and server result codes shared by the login and WeChat
 * authorization flow; the class only holds constants.
 */
package io.dcloud.uniplugin.common;

public class LoginConstants {
    /**
     * * 用户ID
     */
    public static final String USER = "user";
    /**
     * Extra keys for a WeChat authorization result: one carries the error code, the other the auth
     * code string.
     */
    public static final String WX_ERROR_CODE = "error_code";
    public static final String WX_AUTH_CODE = "wx_code";
    /**
     * A WeChat error code of -2 marks a cancelled authorization and 0 a failed one.
     */
    public static final int WX_ERROR_CODE_CANCEL = -2;
    public static final int WX_ERROR_CODE_FAIL = 0;

    public static final String INTENT_LOGIN_USERINFO = "login_userinfo";

    //登录type的key
    public static final String INTENT_LOGIN_TYPE = "login_type";

    public static final String LOGIN_WX_AUTH_FAIL_ACTION = "login_wx_auth_fail_action";

    public static final String LOGIN_WX_AUTH_SUCCESS_ACTION = "login_wx_auth_success_action";

    /**
     * The request codes 0x100, 0x101 and 0x102 (256, 257, 258) are all distinct.
     */
    public static final int REQUEST_CODE_LOGIN = 0x100;

    public static final String LOGIN_WX_AUTH_PERMISSION = "com.login.wx.auth.action";

    //不存在
    public static final int LOGIN_NET_UN_REGISTER = 20001;
    //未设置密码
    public static final int LOGIN_NET_UN_LOGIN = 20002;

    /**
     * Server result code for a low credit rating, in the same 200xx range as the two codes above.
     */
    public static final int LOGIN_NET_LOW_CREDIT_RATING=20010;

    /**
     * 是否需要校验
     */
    public static final int REQUEST_CODE_VERIFY = 0X101;

    /**
     * 绑定手机号
     */
    public static final int REQUEST_CODE_MOBILE_BIND = 0X102;
}
