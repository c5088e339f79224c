/*
 * Holds int resource ids for the app's strings, one public static final field per name, with names
 * used exactly as they stand. Every field but get_failed is a compile-time constant, so javac
 * copies its value into each class that reads it; changing a value means recompiling those classes
 * too. get_failed is set in a static initializer, so reads go through this class and trigger its
 * initialization. Values rise in the listed order with gaps, for example 2131820571 for
 * abc_toolbar_collapse_description and then 2131820609 for add_failed.
 */
package app.res;

/**
 * Final with only static members, so the fields are read as StringIds.name and never through an
 * instance.
 */
public final class StringIds
{
    public static final int Playback_failed = 2131820544;
    /**
     * The abc_ prefixed ids run consecutively from 2131820545 to 2131820571, one step apart, in
     * the listed order.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;
    /**
     * Several names come in triples of a _failed id, a _succeed id and a progressive form, such as
     * add, change, close, delete, open, save and send; within a triple the values are consecutive,
     * for example 2131820609, 2131820610 and 2131820611 here.
     */
    public static final int add_failed = 2131820609;
    public static final int add_succeed = 2131820610;
    public static final int adding = 2131820611;
    public static final int app_name = 2131820614;
    public static final int app_version = 2131820615;
    public static final int appbar_scrolling_view_behavior = 2131820616;
    public static final int bottom_sheet_behavior = 2131820624;
    public static final int change_failed = 2131820660;
    public static final int change_succeed = 2131820661;
    public static final int changing = 2131820662;
    public static final int character_counter_content_description = 2131820663;
    public static final int character_counter_pattern = 2131820665;
    public static final int close_failed = 2131820669;
    public static final int close_succeed = 2131820670;
    public static final int closing = 2131820671;
    public static final int delete_failed = 2131820673;
    public static final int delete_succeed = 2131820674;
    public static final int deleting = 2131820675;
    /**
     * Spellings such as exitting, login_faild and openning are part of the field names, so
     * renaming one breaks every caller that refers to it.
     */
    public static final int exitting = 2131820695;
    public static final int fab_transformation_scrim_behavior = 2131820743;
    public static final int fab_transformation_sheet_behavior = 2131820744;
    public static final int function_will_coming_soon = 2131820747;
    /**
     * Declared without an initializer, this blank final must be assigned exactly once in the
     * static block below; because it is not a constant variable, it cannot serve as a switch case
     * label.
     */
    public static final int get_failed;
    /**
     * get_succeed is 2131820749, one above the 2131820748 that the static block assigns to
     * get_failed, so the pair still follows the consecutive pattern of the other triples.
     */
    public static final int get_succeed = 2131820749;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820752;
    public static final int initializing = 2131820759;
    public static final int loading = 2131820760;
    public static final int logging = 2131820761;
    public static final int login_faild = 2131820765;
    public static final int login_succeed = 2131820767;
    public static final int mtrl_chip_close_icon_content_description = 2131820773;
    public static final int net_error = 2131820815;
    public static final int no_more = 2131820817;
    public static final int no_sdcard = 2131820818;
    public static final int open_failed = 2131820819;
    public static final int open_succeed = 2131820820;
    public static final int openning = 2131820821;
    public static final int page_return = 2131820822;
    public static final int password_toggle_content_description = 2131820823;
    public static final int path_password_eye = 2131820824;
    public static final int path_password_eye_mask_strike_through = 2131820825;
    public static final int path_password_eye_mask_visible = 2131820826;
    public static final int path_password_strike_through = 2131820827;
    public static final int pull_to_refresh_pull_label = 2131820846;
    public static final int pull_to_refresh_refreshing_label = 2131820847;
    public static final int pull_to_refresh_release_label = 2131820848;
    public static final int remind = 2131820849;
    public static final int save_failed = 2131820855;
    public static final int save_succeed = 2131820856;
    public static final int saving = 2131820857;
    public static final int search_menu_title = 2131820858;
    public static final int send_failed = 2131820872;
    public static final int send_succeed = 2131820873;
    public static final int sending = 2131820874;
    public static final int share_app = 2131820875;
    public static final int status_bar_notification_info_overflow = 2131820876;
    /**
     * The str-prefixed ids are grouped by name prefix, namely strNetworkTips, strNotification,
     * strToast and strUpgradeDialog, and run consecutively from 2131820877 to 2131820900.
     */
    public static final int strNetworkTipsCancelBtn = 2131820877;
    public static final int strNetworkTipsConfirmBtn = 2131820878;
    public static final int strNetworkTipsMessage = 2131820879;
    public static final int strNetworkTipsTitle = 2131820880;
    public static final int strNotificationClickToContinue = 2131820881;
    public static final int strNotificationClickToInstall = 2131820882;
    public static final int strNotificationClickToRetry = 2131820883;
    public static final int strNotificationClickToView = 2131820884;
    public static final int strNotificationDownloadError = 2131820885;
    public static final int strNotificationDownloadSucc = 2131820886;
    public static final int strNotificationDownloading = 2131820887;
    public static final int strNotificationHaveNewVersion = 2131820888;
    public static final int strToastCheckUpgradeError = 2131820889;
    public static final int strToastCheckingUpgrade = 2131820890;
    public static final int strToastYourAreTheLatestVersion = 2131820891;
    public static final int strUpgradeDialogCancelBtn = 2131820892;
    public static final int strUpgradeDialogContinueBtn = 2131820893;
    public static final int strUpgradeDialogFeatureLabel = 2131820894;
    public static final int strUpgradeDialogFileSizeLabel = 2131820895;
    public static final int strUpgradeDialogInstallBtn = 2131820896;
    public static final int strUpgradeDialogRetryBtn = 2131820897;
    public static final int strUpgradeDialogUpdateTimeLabel = 2131820898;
    public static final int strUpgradeDialogUpgradeBtn = 2131820899;
    public static final int strUpgradeDialogVersionLabel = 2131820900;
    /**
     * string_count is 2131820901, one above the last strUpgradeDialog id, while update jumps ahead
     * to 2131820908.
     */
    public static final int string_count = 2131820901;
    public static final int update = 2131820908;

    /**
     * Runs once when the class is initialized and gives get_failed its only value; removing this
     * assignment leaves the blank final unassigned, which does not compile.
     */
    static
    {
        get_failed = 2131820748;
    }
}
