/*
 * Holds the action string for the unified payment bridge.
 */
package io.dcloud.uniplugin.common;

public class PayConstants {
    //统一支付bridge
    public static final String UNITLY_PAY_ACTION = "login_wx_auth_success_action";
}
