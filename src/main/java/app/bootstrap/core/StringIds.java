/*
 * Re-exposes ten string resource ids under the names its users write. Each field holds the same
 * int as the generated string id, so it can go straight to getString, setText or a dialog builder.
 */
package app.bootstrap.core;

/** R.string under another name: the string resources its users name. */
public final class StringIds {
    public static final int ad_500 = com.dallevan.R.string.ad_500;
    public static final int ad_ai_discern = com.dallevan.R.string.ad_ai_discern;
    public static final int ad_ai_discern_crab = com.dallevan.R.string.ad_ai_discern_crab;
    public static final int ad_ai_discern_shellfish = com.dallevan.R.string.ad_ai_discern_shellfish;
    public static final int ad_ai_flower = com.dallevan.R.string.ad_ai_flower;
    public static final int ad_cancel = com.dallevan.R.string.ad_cancel;
    public static final int ad_loading_view_no_network_tip = com.dallevan.R.string.ad_loading_view_no_network_tip;
    public static final int ad_message_permission_always_failed = com.dallevan.R.string.ad_message_permission_always_failed;
    public static final int ad_setting = com.dallevan.R.string.ad_setting;
    /**
     * PermissionInterceptor passes this to setTitle for its rationale dialog.
     */
    public static final int ad_title_dialog = com.dallevan.R.string.ad_title_dialog;
}
