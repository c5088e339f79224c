/*
 * Gives 216 names fixed int values as public static final fields, with no methods or mutable
 * state. Values climb strictly from 2131230727 to 2131231135 in listed order, and the names are in
 * character-code order, so keeping both orders means a new entry needs a value between those of
 * its sorted neighbours. That span holds 409 values, of which 193 have no name here. Every value
 * lies above the largest in AnimRes and ArrayRes, so none repeats one of theirs.
 */
package app.res;

/**
 * Being final with no declared constructor, the class still gets Java's implicit public
 * no-argument constructor, but an instance would hold no state, so reading the fields through the
 * class name is enough.
 */
public final class DrawableRes
{
	/**
	 * Lowest value in the class. The abc_ entries that follow run to 2131230812 and skip only
	 * 2131230731 and 2131230737.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
	public static final int abc_action_bar_item_background_material = 2131230728;
	public static final int abc_btn_borderless_material = 2131230729;
	public static final int abc_btn_check_material = 2131230730;
	/**
	 * 2131230731 lies between abc_btn_check_material and this entry but has no name, so
	 * neighbouring names here do not always differ by one.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public static final int abc_btn_colored_material = 2131230734;
	public static final int abc_btn_default_mtrl_shape = 2131230735;
	public static final int abc_btn_radio_material = 2131230736;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	/**
	 * From this entry at 2131230739 through abc_vector_test at 2131230812, the values run without
	 * gaps: 74 consecutive ints.
	 */
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public static final int abc_cab_background_internal_bg = 2131230742;
	public static final int abc_cab_background_top_material = 2131230743;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
	public static final int abc_control_background_material = 2131230745;
	public static final int abc_dialog_material_background = 2131230746;
	public static final int abc_edit_text_material = 2131230747;
	public static final int abc_ic_ab_back_material = 2131230748;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public static final int abc_ic_clear_material = 2131230750;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
	public static final int abc_ic_go_search_api_material = 2131230752;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
	public static final int abc_ic_menu_overflow_material = 2131230755;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
	public static final int abc_ic_search_api_material = 2131230759;
	public static final int abc_ic_star_black_16dp = 2131230760;
	public static final int abc_ic_star_black_36dp = 2131230761;
	public static final int abc_ic_star_black_48dp = 2131230762;
	public static final int abc_ic_star_half_black_16dp = 2131230763;
	public static final int abc_ic_star_half_black_36dp = 2131230764;
	public static final int abc_ic_star_half_black_48dp = 2131230765;
	public static final int abc_ic_voice_search_api_material = 2131230766;
	public static final int abc_item_background_holo_dark = 2131230767;
	public static final int abc_item_background_holo_light = 2131230768;
	public static final int abc_list_divider_material = 2131230769;
	public static final int abc_list_divider_mtrl_alpha = 2131230770;
	public static final int abc_list_focused_holo = 2131230771;
	public static final int abc_list_longpressed_holo = 2131230772;
	public static final int abc_list_pressed_holo_dark = 2131230773;
	public static final int abc_list_pressed_holo_light = 2131230774;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
	public static final int abc_list_selector_background_transition_holo_light = 2131230776;
	public static final int abc_list_selector_disabled_holo_dark = 2131230777;
	public static final int abc_list_selector_disabled_holo_light = 2131230778;
	public static final int abc_list_selector_holo_dark = 2131230779;
	public static final int abc_list_selector_holo_light = 2131230780;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
	public static final int abc_popup_background_mtrl_mult = 2131230782;
	public static final int abc_ratingbar_indicator_material = 2131230783;
	public static final int abc_ratingbar_material = 2131230784;
	public static final int abc_ratingbar_small_material = 2131230785;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
	public static final int abc_seekbar_thumb_material = 2131230791;
	public static final int abc_seekbar_tick_mark_material = 2131230792;
	public static final int abc_seekbar_track_material = 2131230793;
	public static final int abc_spinner_mtrl_am_alpha = 2131230794;
	public static final int abc_spinner_textfield_background_material = 2131230795;
	public static final int abc_switch_thumb_material = 2131230796;
	public static final int abc_switch_track_mtrl_alpha = 2131230797;
	public static final int abc_tab_indicator_material = 2131230798;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
	public static final int abc_text_cursor_material = 2131230800;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
	public static final int abc_textfield_default_mtrl_alpha = 2131230808;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
	public static final int abc_textfield_search_material = 2131230811;
	public static final int abc_vector_test = 2131230812;
	/**
	 * The jump from 2131230812 to 2131230830 leaves the 17 values 2131230813 through 2131230829
	 * unnamed in this class.
	 */
	public static final int add = 2131230830;
	public static final int add_light = 2131230831;
	public static final int add_small = 2131230832;
	/**
	 * alpha3 comes before alpha_to_darker and so takes the smaller value, because the digit 3
	 * sorts below the underscore in character code.
	 */
	public static final int alpha3 = 2131230833;
	public static final int alpha_to_darker = 2131230834;
	public static final int avd_hide_password = 2131230835;
	public static final int avd_show_password = 2131230836;
	public static final int back2 = 2131230837;
	public static final int back2_light = 2131230838;
	/**
	 * Values 2131230839 to 2131230841 are skipped between back2_light and this entry.
	 */
	public static final int black_to_white_alpha = 2131230842;
	public static final int bottom_menu_bg = 2131230849;
	public static final int bottom_menu_cancel_bg = 2131230850;
	public static final int bottom_menu_cancel_bg_normal = 2131230851;
	public static final int bottom_menu_cancel_bg_pressed = 2131230852;
	public static final int bottom_menu_item_bg = 2131230853;
	/**
	 * The btn_ entries run from 2131230857 to 2131230896 with several gaps. The widest lies
	 * between btn_blue_small at 2131230870 and btn_green_bg at 2131230884, where 13 values go
	 * unnamed.
	 */
	public static final int btn_blue_bg = 2131230857;
	public static final int btn_blue_normal_shape = 2131230859;
	public static final int btn_blue_pressed_shape = 2131230860;
	public static final int btn_blue_round_bg = 2131230861;
	public static final int btn_blue_round_bg_normal = 2131230862;
	public static final int btn_blue_round_bg_pressed = 2131230863;
	public static final int btn_blue_round_big_normal = 2131230864;
	public static final int btn_blue_round_big_pressed = 2131230865;
	public static final int btn_blue_selector = 2131230867;
	public static final int btn_blue_sky_bg = 2131230869;
	public static final int btn_blue_small = 2131230870;
	public static final int btn_green_bg = 2131230884;
	public static final int btn_orange_bg = 2131230886;
	public static final int btn_red_round_bg = 2131230892;
	public static final int btn_red_round_bg_normal = 2131230893;
	public static final int btn_red_round_bg_pressed = 2131230894;
	public static final int btn_white_round_bg = 2131230896;
	/**
	 * cancel and cancel_light take the adjacent values 2131230899 and 2131230900, and the run
	 * continues without a gap through circle_yellow at 2131230907.
	 */
	public static final int cancel = 2131230899;
	public static final int cancel_light = 2131230900;
	/**
	 * cilcle_gray sorts ahead of circle_blue because l comes before r, so it holds the smaller
	 * value 2131230901. A rename that changed its sorted place would break the rising order unless
	 * its value changed with it.
	 */
	public static final int cilcle_gray = 2131230901;
	public static final int cilcle_gray_to_white = 2131230902;
	public static final int circle_blue = 2131230903;
	public static final int circle_green = 2131230904;
	public static final int circle_pink = 2131230905;
	public static final int circle_white = 2131230906;
	public static final int circle_yellow = 2131230907;
	/**
	 * After 2131230908 to 2131230910 are skipped, the values from here through edit_text_bg at
	 * 2131230926 are consecutive, 16 in a row.
	 */
	public static final int design_bottom_navigation_item_background = 2131230911;
	public static final int design_fab_background = 2131230912;
	public static final int design_ic_visibility = 2131230913;
	public static final int design_ic_visibility_off = 2131230914;
	public static final int design_password_eye = 2131230915;
	public static final int design_snackbar_background = 2131230916;
	public static final int dialog_bg = 2131230917;
	public static final int dialog_bg_common = 2131230918;
	public static final int dialog_bg_rec = 2131230919;
	public static final int dialog_btn_bg = 2131230920;
	public static final int dialog_left_btn_bg = 2131230921;
	public static final int dialog_right_btn_bg = 2131230922;
	public static final int dialog_round_black = 2131230923;
	public static final int edit_cusor = 2131230924;
	public static final int edit_item_text_bg = 2131230925;
	public static final int edit_text_bg = 2131230926;
	/**
	 * After edit_text_bg the next value is 2131230963, leaving 36 unnamed. forward2_light precedes
	 * forward_light because 2 sorts below the underscore.
	 */
	public static final int forward2_light = 2131230963;
	public static final int forward_light = 2131230964;
	public static final int gray_radius = 2131230968;
	public static final int gray_to_alpha = 2131230969;
	public static final int green_to_darker = 2131230970;
	/**
	 * The ic_mtrl_chip entries start at 2131231000, 30 above green_to_darker at 2131230970, so the
	 * 29 values in between are unnamed.
	 */
	public static final int ic_mtrl_chip_checked_black = 2131231000;
	public static final int ic_mtrl_chip_checked_circle = 2131231001;
	public static final int ic_mtrl_chip_close_circle = 2131231002;
	/**
	 * ic_video precedes the icon_ entries because the underscore after ic sorts below the letter
	 * o.
	 */
	public static final int ic_video = 2131231010;
	/**
	 * icon_fanhui begins at 2131231016, so 2131231011 to 2131231015 are unnamed. From here through
	 * input_bg_pressed the values are consecutive except for 2131231019, 2131231020, 2131231028
	 * and 2131231029.
	 */
	public static final int icon_fanhui = 2131231016;
	public static final int icon_fanhui_white = 2131231017;
	public static final int icon_gray_bg = 2131231018;
	public static final int icon_mine_service_black = 2131231021;
	public static final int icon_mine_service_white = 2131231022;
	public static final int icon_pengyouquan = 2131231023;
	public static final int icon_qq = 2131231024;
	public static final int icon_qqkongjian = 2131231025;
	public static final int icon_scan_black = 2131231026;
	public static final int icon_scan_white = 2131231027;
	public static final int icon_sousuo = 2131231030;
	public static final int icon_sousuo_white = 2131231031;
	public static final int icon_weibo = 2131231032;
	public static final int icon_weixin = 2131231033;
	public static final int icon_white_bg = 2131231034;
	public static final int input_bg = 2131231035;
	public static final int input_bg_pressed = 2131231036;
	/**
	 * list_item_bg and list_item_blank_divider take 2131231042 and 2131231043, after the five
	 * unnamed values 2131231037 to 2131231041.
	 */
	public static final int list_item_bg = 2131231042;
	public static final int list_item_blank_divider = 2131231043;
	/**
	 * After a gap of 20 unnamed values, 2131231044 to 2131231063, the entries from here through
	 * oval_alpha are consecutive, ending at 2131231079.
	 */
	public static final int mtrl_tabs_default_indicator = 2131231064;
	public static final int navigation_empty_icon = 2131231065;
	public static final int notification_action_background = 2131231066;
	public static final int notification_bg = 2131231067;
	public static final int notification_bg_low = 2131231068;
	public static final int notification_bg_low_normal = 2131231069;
	public static final int notification_bg_low_pressed = 2131231070;
	public static final int notification_bg_normal = 2131231071;
	public static final int notification_bg_normal_pressed = 2131231072;
	public static final int notification_icon_background = 2131231073;
	public static final int notification_template_icon_bg = 2131231074;
	public static final int notification_template_icon_low_bg = 2131231075;
	public static final int notification_tile_bg = 2131231076;
	public static final int notify_panel_notification_icon_bg = 2131231077;
	public static final int null_drawable = 2131231078;
	public static final int oval_alpha = 2131231079;
	/**
	 * oval_red skips 2131231080, and the following entries keep rising with small gaps at
	 * 2131231083 and 2131231085 to 2131231087.
	 */
	public static final int oval_red = 2131231081;
	public static final int oval_white = 2131231082;
	public static final int progress_horizontal = 2131231084;
	public static final int round_alpha = 2131231088;
	public static final int round_empty_white = 2131231089;
	public static final int round_green = 2131231090;
	/**
	 * square_alpha jumps to 2131231100 from round_green at 2131231090, leaving nine values
	 * unnamed, and 2131231101 is skipped right after it.
	 */
	public static final int square_alpha = 2131231100;
	/**
	 * The six switch_custom entries and the five tab_bg entries run consecutively from 2131231102
	 * to 2131231112.
	 */
	public static final int switch_custom_thumb_off = 2131231102;
	public static final int switch_custom_thumb_on = 2131231103;
	public static final int switch_custom_thumb_selector = 2131231104;
	public static final int switch_custom_track_off = 2131231105;
	public static final int switch_custom_track_on = 2131231106;
	public static final int switch_custom_track_selector = 2131231107;
	public static final int tab_bg_center_selector = 2131231108;
	public static final int tab_bg_left_full_white = 2131231109;
	public static final int tab_bg_left_selector = 2131231110;
	public static final int tab_bg_right_full_white = 2131231111;
	public static final int tab_bg_right_selector = 2131231112;
	/**
	 * The to_ entries sort ahead of tooltip_frame_dark because the underscore after to is below o,
	 * and tooltip sorts before top since o is below p.
	 */
	public static final int to_alpha = 2131231118;
	public static final int to_gray_slight = 2131231119;
	public static final int to_white_slight = 2131231120;
	public static final int tooltip_frame_dark = 2131231122;
	public static final int tooltip_frame_light = 2131231123;
	public static final int top_white_round_bg = 2131231124;
	/**
	 * triangle_down and triangle_up take 2131231125 and 2131231126, inside the gap-free run from
	 * tooltip_frame_light at 2131231123 to up_light at 2131231127.
	 */
	public static final int triangle_down = 2131231125;
	public static final int triangle_up = 2131231126;
	public static final int up_light = 2131231127;
	/**
	 * white_radius starts at 2131231131 after three unnamed values, and the three white_ entries
	 * are consecutive.
	 */
	public static final int white_radius = 2131231131;
	public static final int white_to_alpha = 2131231132;
	public static final int white_to_gray = 2131231133;
	/**
	 * Highest value in this class and in all three classes together, 408 above the first entry
	 * 2131230727. 2131231134 is skipped just before it.
	 */
	public static final int xlistview_arrow = 2131231135;
}
