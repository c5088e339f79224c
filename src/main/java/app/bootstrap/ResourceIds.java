/*
 * A table of named int constants that other code refers to by name, so the numbers live in one
 * place. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it. Changing a number here therefore only reaches callers that are recompiled. The
 * constants can also serve as case labels in a switch, where two labels with the same value would
 * stop compilation. No state is shared beyond these immutable values, and no initialisation order
 * matters because nothing is computed at run time.
 */
package app.bootstrap;

/**
 * Declared final, so it cannot be extended. Every member is a public static final int read as
 * ResourceIds.NAME with no instance needed. Names are case-sensitive, and several differ only in
 * case (BOTTOM and bottom, LEFT and left, TOP and top, RIGHT and right, NORMAL and normal, Scale
 * and scale). Each such pair holds two unrelated values, so autocomplete picking the wrong case
 * silently gives a different number.
 */
public final class ResourceIds {
    /**
     * ALT holds the lowest value in the table, 2131296256, and zoom at the end holds the highest,
     * 2131298200, a span of 1944. Many integers inside that span are not declared here, for
     * example 2131296282. A range test such as "value between ALT and zoom" therefore admits
     * numbers that match no constant.
     */
    public static final int ALT = 2131296256;

    /**
     * BLOCK through BOTTOM_START run 2131296257 to 2131296260 with no gaps, directly after ALT. Do
     * not assume that runs like this one continue elsewhere in the table.
     */
    public static final int BLOCK = 2131296257;
    /**
     * Upper-case BOTTOM is 2131296258, while lower-case bottom further down is 2131297475, 1217
     * higher. They are two separate fields.
     */
    public static final int BOTTOM = 2131296258;
    public static final int BOTTOM_END = 2131296259;
    public static final int BOTTOM_START = 2131296260;
    /**
     * These four names share a prefix and take four consecutive values, 2131296261 to 2131296264.
     * Code comparing against them must use the exact field, because neighbouring numbers belong to
     * the other three.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296261;
    public static final int BaseQuickAdapter_dragging_support = 2131296262;
    public static final int BaseQuickAdapter_swiping_support = 2131296263;
    public static final int BaseQuickAdapter_viewholder_support = 2131296264;

    /**
     * CTRL is 2131296265, the next value after the BaseQuickAdapter run, even though it is
     * declared after a blank line. Spacing in the source carries no meaning for the values.
     */
    public static final int CTRL = 2131296265;
    /**
     * Names such as ChartRectBuilder and CircleBuilder are only int fields here despite their
     * capitalised, type-like spelling. Referring to ResourceIds.CircleBuilder yields the number
     * 2131296267, not an object.
     */
    public static final int ChartRectBuilder = 2131296266;
    public static final int CircleBuilder = 2131296267;
    public static final int ClockBuilder = 2131296268;
    public static final int DoubleCircleBuilder = 2131296269;
    public static final int ElasticBallBuilder = 2131296270;
    /**
     * FUNCTION, 2131296271, sits between the ...Builder names because the declarations are
     * alphabetical by name rather than grouped by meaning.
     */
    public static final int FUNCTION = 2131296271;
    public static final int FixedBehind = 2131296272;
    public static final int FixedFront = 2131296273;
    public static final int InfectionBallBuilder = 2131296274;
    public static final int IntertwineBuilder = 2131296275;

    /**
     * LEFT is 2131296276, and lower-case left is 2131297079, 803 apart.
     */
    public static final int LEFT = 2131296276;
    public static final int LeafBuilder = 2131296277;

    public static final int META = 2131296278;
    public static final int MatchLayout = 2131296279;
    public static final int MusicPathBuilder = 2131296280;
    /**
     * NORMAL is 2131296281, and the next field, PacManBuilder, is 2131296283. The value 2131296282
     * is skipped, so the table is not a dense sequence.
     */
    public static final int NORMAL = 2131296281;
    public static final int PacManBuilder = 2131296283;
    /**
     * RIGHT is 2131296284. Lower-case right is 2131297392, 1108 higher.
     */
    public static final int RIGHT = 2131296284;
    public static final int RotateCircleBuilder = 2131296285;
    /**
     * SHIFT is 2131296286 and SYM is 2131296290, so three values between them are unused here.
     */
    public static final int SHIFT = 2131296286;
    public static final int SYM = 2131296290;
    /**
     * Scale, capital S, is 2131296291. Lower-case scale further down is 2131297458, 1167 higher.
     */
    public static final int Scale = 2131296291;
    public static final int SearchPathBuilder = 2131296292;
    public static final int SingleCircleBuilder = 2131296293;
    public static final int SnakeCircleBuilder = 2131296294;
    public static final int StairsPathBuilder = 2131296295;
    public static final int StairsRectBuilder = 2131296296;
    public static final int StarBuilder = 2131296297;
    /**
     * TOP, TOP_END and TOP_START are consecutive, 2131296298 to 2131296300. Lower-case top is
     * 2131297975, 1677 above TOP.
     */
    public static final int TOP = 2131296298;
    public static final int TOP_END = 2131296299;
    public static final int TOP_START = 2131296300;
    public static final int TRIANGLE = 2131296301;
    public static final int TextBuilder = 2131296302;
    public static final int Translate = 2131296303;

    /**
     * aac and aacEld are 2131296304 and 2131296305. After them the values jump to 2131296355 for
     * the next field, leaving a run of about fifty unused numbers.
     */
    public static final int aac = 2131296304;
    public static final int aacEld = 2131296305;

    /**
     * accessibility_action_clickable_span is 2131296355, one below accessibility_custom_action_0.
     */
    public static final int accessibility_action_clickable_span = 2131296355;
    /**
     * The 32 custom-action fields fill 2131296356 through 2131296387 in string sort order of their
     * names, not numeric order. So _10 follows _1, and _2 comes after _19. Worked example: _0 is
     * 2131296356, _1 is 2131296357 and _10 is 2131296358, which makes _2 equal to 2131296368, i.e.
     * _0 + 12, not _0 + 2. Computing an id as accessibility_custom_action_0 plus an index gives
     * the wrong field for every index above 1.
     */
    public static final int accessibility_custom_action_0 = 2131296356;
    public static final int accessibility_custom_action_1 = 2131296357;
    public static final int accessibility_custom_action_10 = 2131296358;
    public static final int accessibility_custom_action_11 = 2131296359;
    public static final int accessibility_custom_action_12 = 2131296360;
    public static final int accessibility_custom_action_13 = 2131296361;
    public static final int accessibility_custom_action_14 = 2131296362;
    public static final int accessibility_custom_action_15 = 2131296363;
    public static final int accessibility_custom_action_16 = 2131296364;
    public static final int accessibility_custom_action_17 = 2131296365;
    public static final int accessibility_custom_action_18 = 2131296366;
    public static final int accessibility_custom_action_19 = 2131296367;
    public static final int accessibility_custom_action_2 = 2131296368;
    public static final int accessibility_custom_action_20 = 2131296369;
    public static final int accessibility_custom_action_21 = 2131296370;
    public static final int accessibility_custom_action_22 = 2131296371;
    public static final int accessibility_custom_action_23 = 2131296372;
    public static final int accessibility_custom_action_24 = 2131296373;
    public static final int accessibility_custom_action_25 = 2131296374;
    public static final int accessibility_custom_action_26 = 2131296375;
    public static final int accessibility_custom_action_27 = 2131296376;
    public static final int accessibility_custom_action_28 = 2131296377;
    public static final int accessibility_custom_action_29 = 2131296378;
    public static final int accessibility_custom_action_3 = 2131296379;
    public static final int accessibility_custom_action_30 = 2131296380;
    public static final int accessibility_custom_action_31 = 2131296381;
    public static final int accessibility_custom_action_4 = 2131296382;
    public static final int accessibility_custom_action_5 = 2131296383;
    public static final int accessibility_custom_action_6 = 2131296384;
    public static final int accessibility_custom_action_7 = 2131296385;
    public static final int accessibility_custom_action_8 = 2131296386;
    /**
     * accessibility_custom_action_9 ends the run at 2131296387, which is _0 + 31.
     */
    public static final int accessibility_custom_action_9 = 2131296387;

    /**
     * ad_loading (2131296412) and ad_netWorkError (2131296413) are declared before the action_
     * fields even though their values are higher. The numeric order here does not follow source
     * order, so never rely on declaration position to infer a value.
     */
    public static final int ad_loading = 2131296412;
    /**
     * ad_netWorkError and ad_network_error further down differ only in letter case and
     * underscores. They are 2131296413 and 2131296414, adjacent numbers that are easy to swap by
     * mistake.
     */
    public static final int ad_netWorkError = 2131296413;

    /**
     * action0 is 2131296388, one above accessibility_custom_action_9, so the action_ block
     * continues the accessibility run numerically.
     */
    public static final int action0 = 2131296388;
    public static final int action_bar = 2131296389;
    public static final int action_bar_activity_content = 2131296390;
    public static final int action_bar_container = 2131296391;
    public static final int action_bar_root = 2131296392;
    public static final int action_bar_spinner = 2131296393;
    public static final int action_bar_subtitle = 2131296394;
    public static final int action_bar_title = 2131296395;
    public static final int action_container = 2131296396;
    public static final int action_context_bar = 2131296397;
    public static final int action_divider = 2131296398;
    public static final int action_image = 2131296399;
    public static final int action_menu_divider = 2131296400;
    public static final int action_menu_presenter = 2131296401;
    public static final int action_mode_bar = 2131296402;
    public static final int action_mode_bar_stub = 2131296403;
    public static final int action_mode_close_button = 2131296404;
    public static final int action_text = 2131296405;
    public static final int actions = 2131296406;
    /**
     * activity_chooser_view_content is 2131296407. The next declared values, 2131296410 and
     * 2131296411, leave 2131296408 and 2131296409 unused.
     */
    public static final int activity_chooser_view_content = 2131296407;

    /**
     * ad_img_no_invoice and ad_img_no_network take 2131296410 and 2131296411, just below
     * ad_loading's 2131296412. Read together with the fields above, the ad_ names span 2131296410
     * to 2131296417 with no gaps.
     */
    public static final int ad_img_no_invoice = 2131296410;
    public static final int ad_img_no_network = 2131296411;
    /**
     * ad_network_error is 2131296414, one above ad_netWorkError. Check the exact spelling before
     * using either.
     */
    public static final int ad_network_error = 2131296414;

    /**
     * ad_noData (2131296415) and ad_no_data_layout (2131296416) are separate fields with adjacent
     * values despite their similar names.
     */
    public static final int ad_noData = 2131296415;

    public static final int ad_no_data_layout = 2131296416;

    public static final int ad_reload = 2131296417;
    /**
     * add is 2131296418, the first value after the ad_ group ends at 2131296417.
     */
    public static final int add = 2131296418;

    public static final int album = 2131296420;
    public static final int alertTitle = 2131296424;
    public static final int all = 2131296426;
    public static final int always = 2131296427;
    public static final int async = 2131296452;
    public static final int auto = 2131296453;
    public static final int autoFocus = 2131296457;
    public static final int automatic = 2131296458;
    public static final int back = 2131296462;
    public static final int banner_img = 2131296464;
    public static final int baseMenuBar = 2131296466;
    public static final int baseToolbar = 2131296467;
    public static final int beginning = 2131296470;
    public static final int bezierBannerView = 2131296471;
    public static final int blocking = 2131296472;
    public static final int bold = 2131296474;
    /**
     * Lower-case bottom is 2131297475, unrelated to BOTTOM at 2131296258.
     */
    public static final int bottom = 2131296475;
    public static final int bottom_to_top = 2131296477;
    /**
     * btnAlertDialogNegative and btnAlertDialogPositive are consecutive, 2131296484 and
     * 2131296485. Swapping them in a comparison inverts which button is matched.
     */
    public static final int btnAlertDialogNegative = 2131296484;
    public static final int btnAlertDialogPositive = 2131296485;
    public static final int btnImagePickerFolder = 2131296486;
    public static final int btnImagePickerOK = 2131296487;
    public static final int btnVideo = 2131296488;
    public static final int buttonPanel = 2131296500;
    /**
     * camera1 and camera2 are 2131296506 and 2131296507. The digit in a name matches the value
     * order here, but not everywhere (see imageView2 and textView2).
     */
    public static final int camera1 = 2131296506;
    public static final int camera2 = 2131296507;
    public static final int camera_back = 2131296508;
    public static final int camera_title = 2131296509;
    public static final int camera_title_layout = 2131296510;
    public static final int camera_view = 2131296511;
    public static final int cancel_action = 2131296512;
    public static final int cancel_button = 2131296513;
    public static final int capture = 2131296515;
    public static final int center = 2131296535;
    public static final int centerCrop = 2131296536;
    public static final int centerInside = 2131296537;
    public static final int center_horizontal = 2131296538;
    public static final int center_vertical = 2131296539;
    public static final int checkbox = 2131296553;
    public static final int checked = 2131296554;
    public static final int chip = 2131296555;
    public static final int chip_group = 2131296556;
    public static final int chronometer = 2131296557;
    /**
     * circle_circle and circle_rect are 2131296559 and 2131296560. The related-looking rect_rect
     * is much later, at 2131297348.
     */
    public static final int circle_circle = 2131296559;
    public static final int circle_rect = 2131296560;
    public static final int clear_text = 2131296562;
    public static final int clip_horizontal = 2131296563;
    public static final int clip_vertical = 2131296564;
    public static final int cloudy = 2131296565;
    public static final int collapseActionView = 2131296566;
    public static final int color = 2131296567;
    /**
     * The six common_dialog_ fields run 2131296568 to 2131296573 in alphabetical order, so
     * content, divider, left_button, ll, right_button and title each sit one apart.
     */
    public static final int common_dialog_content = 2131296568;
    public static final int common_dialog_divider = 2131296569;
    public static final int common_dialog_left_button = 2131296570;
    public static final int common_dialog_ll = 2131296571;
    public static final int common_dialog_right_button = 2131296572;
    public static final int common_dialog_title = 2131296573;
    public static final int confidence = 2131296578;
    public static final int confirm_button = 2131296579;
    public static final int container = 2131296584;
    public static final int content = 2131296585;
    public static final int contentPanel = 2131296586;
    public static final int coordinator = 2131296588;
    public static final int custom = 2131296603;
    public static final int customPanel = 2131296604;
    public static final int cut = 2131296607;
    public static final int date_picker_actions = 2131296608;
    public static final int daylight = 2131296609;
    public static final int decor_content_parent = 2131296612;
    public static final int default_activity_button = 2131296613;
    public static final int design_bottom_sheet = 2131296616;
    public static final int design_menu_item_action_area = 2131296617;
    public static final int design_menu_item_action_area_stub = 2131296618;
    public static final int design_menu_item_text = 2131296619;
    public static final int design_navigation_view = 2131296620;
    /**
     * The thirteen detail_ fields are consecutive from 2131296621 (detail_back) to 2131296633
     * (detail_title_layout), ordered by name.
     */
    public static final int detail_back = 2131296621;
    public static final int detail_banner = 2131296622;
    public static final int detail_data_sources = 2131296623;
    public static final int detail_families_genera = 2131296624;
    public static final int detail_geographical_distribution = 2131296625;
    public static final int detail_identifying_features = 2131296626;
    public static final int detail_latin_name = 2131296627;
    public static final int detail_living_habits = 2131296628;
    public static final int detail_name = 2131296629;
    public static final int detail_reference_map_source = 2131296630;
    public static final int detail_scroll = 2131296631;
    public static final int detail_title = 2131296632;
    public static final int detail_title_layout = 2131296633;
    public static final int deviceDefault = 2131296634;
    public static final int dialog_button = 2131296635;
    public static final int dialog_loading_view = 2131296636;
    public static final int dialog_progress_view = 2131296637;
    public static final int disableHome = 2131296640;

    public static final int dlImagePicker = 2131296648;
    public static final int dng = 2131296649;
    /**
     * draw3x3 and draw4x4 are 2131296656 and 2131296657. drawPhi follows at 2131296658.
     */
    public static final int draw3x3 = 2131296656;
    public static final int draw4x4 = 2131296657;
    public static final int drawPhi = 2131296658;
    public static final int drop = 2131296659;
    public static final int dropdown_menu = 2131296660;
    public static final int easyCirclePercentView = 2131296664;
    public static final int easy_picker = 2131296667;
    public static final int edit_query = 2131296680;
    public static final int empty = 2131296681;
    public static final int end = 2131296685;
    public static final int end_padder = 2131296686;
    public static final int enterAlways = 2131296687;
    public static final int enterAlwaysCollapsed = 2131296688;
    public static final int error = 2131296689;
    /**
     * etServerSettingNormal and etServerSettingTest are 2131296693 and 2131296694. They pair with
     * the tvServerSetting fields further down, which follow the same Normal-before-Test ordering.
     */
    public static final int etEditTextInfo = 2131296692;
    public static final int etServerSettingNormal = 2131296693;
    public static final int etServerSettingTest = 2131296694;
    public static final int exitUntilCollapsed = 2131296695;

    /**
     * exo_player_error_btn_id is 2131296720, with unused values both before and after it
     * (2131296695 precedes it and 2131296747 follows).
     */
    public static final int exo_player_error_btn_id = 2131296720;

    public static final int expand_activities_button = 2131296747;
    public static final int expanded_menu = 2131296748;
    public static final int exposureCorrection = 2131296749;
    public static final int fade = 2131296750;

    /**
     * fig1 and fig2 are consecutive, 2131296752 and 2131296753.
     */
    public static final int fig1 = 2131296752;
    public static final int fig2 = 2131296753;
    public static final int fill = 2131296754;
    public static final int fill_horizontal = 2131296758;
    public static final int fill_vertical = 2131296759;
    public static final int filled = 2131296760;
    public static final int filterControl1 = 2131296761;
    public static final int filterControl2 = 2131296762;
    public static final int filter_chip = 2131296763;
    public static final int fitCenter = 2131296765;
    public static final int fitEnd = 2131296766;
    public static final int fitStart = 2131296767;
    public static final int fitXY = 2131296769;
    public static final int fixed = 2131296770;
    public static final int flBaseTabFragmentContainer = 2131296776;
    public static final int fluorescent = 2131296786;
    public static final int focusCrop = 2131296788;
    public static final int focusMarkerContainer = 2131296789;
    public static final int focusMarkerFill = 2131296790;
    public static final int forever = 2131296792;
    public static final int front = 2131296801;
    public static final int ghost_view = 2131296804;
    public static final int ghost_view_holder = 2131296805;
    public static final int glSurface = 2131296807;
    public static final int gl_surface_view = 2131296808;
    public static final int glide_custom_view_target_tag = 2131296809;
    public static final int gone = 2131296810;
    public static final int gpVideo = 2131296811;
    public static final int group_confidence = 2131296815;
    public static final int group_divider = 2131296816;
    public static final int gvGridPickerView = 2131296820;
    public static final int gvImagePicker = 2131296821;
    public static final int h263 = 2131296822;
    public static final int h264 = 2131296823;
    public static final int hardware = 2131296824;
    public static final int heAac = 2131296825;
    /**
     * The history_ fields occupy 2131296829 to 2131296836. history_name_es is exactly one above
     * history_name, the same pattern used by result_name/result_name_es and
     * search_name/search_name_es.
     */
    public static final int history = 2131296829;
    public static final int history_back = 2131296830;
    public static final int history_icon = 2131296831;
    public static final int history_name = 2131296832;
    public static final int history_name_es = 2131296833;
    public static final int history_recycler = 2131296834;
    public static final int history_time = 2131296835;
    public static final int history_title = 2131296836;
    public static final int home = 2131296837;
    public static final int homeAsUp = 2131296838;
    public static final int horizontal = 2131296841;
    public static final int icon = 2131296846;
    public static final int icon_group = 2131296847;
    public static final int ifRoom = 2131296851;
    public static final int image = 2131296859;

    /**
     * imageView and imageView1 are consecutive (2131296860, 2131296861), but imageView2 is
     * 2131296883, 22 higher. A numeric suffix in a name does not predict the value.
     */
    public static final int imageView = 2131296860;
    public static final int imageView1 = 2131296861;
    public static final int imageView2 = 2131296883;
    /**
     * The three immersion_ fields run 2131296984 to 2131296986, about a hundred above imageView2.
     */
    public static final int immersion_fits_layout_overlap = 2131296984;
    public static final int immersion_navigation_bar_view = 2131296985;
    public static final int immersion_status_bar_view = 2131296986;
    public static final int incandescent = 2131296987;
    public static final int indicator = 2131296989;
    public static final int info = 2131296991;
    public static final int invisible = 2131296993;
    /**
     * italic and italic_bold are 2131297009 and 2131297010.
     */
    public static final int italic = 2131297009;
    public static final int italic_bold = 2131297010;
    public static final int item_data = 2131297014;
    public static final int item_image_key = 2131297015;
    public static final int item_touch_helper_previous_elevation = 2131297018;
    /**
     * The iv-prefixed fields from ivBaseTabReturn (2131297023) to ivSquareMenu (2131297036) are
     * not contiguous. For example, ivBaseTabReturn to ivCheck skips four values.
     */
    public static final int ivBaseTabReturn = 2131297023;
    public static final int ivCheck = 2131297028;
    public static final int ivEditTextInfoClear = 2131297029;
    public static final int ivGridItemCheck = 2131297030;
    public static final int ivGridItemHead = 2131297031;
    public static final int ivIconNameIcon = 2131297032;
    public static final int ivPicture = 2131297035;
    public static final int ivSquareMenu = 2131297036;
    /**
     * The iv_ underscore-style names (iv_back_icon 2131297040 through iv_tab_icon 2131297066) are
     * spread out with gaps and are separate from the camel-case iv fields above.
     */
    public static final int iv_back_icon = 2131297040;

    public static final int iv_close = 2131297046;

    public static final int iv_search_icon = 2131297055;
    public static final int iv_search_qr = 2131297056;

    public static final int iv_service_icon = 2131297058;

    public static final int iv_tab_icon = 2131297066;

    public static final int jpeg = 2131297071;
    public static final int labeled = 2131297075;
    public static final int largeLabel = 2131297077;
    /**
     * Lower-case left is 2131297079, 803 above upper-case LEFT.
     */
    public static final int left = 2131297079;
    public static final int left_to_right = 2131297080;
    public static final int line = 2131297082;
    /**
     * line1 is 2131297083 and line3 is 2131297084. There is no line2 field, and line3 takes the
     * next value.
     */
    public static final int line1 = 2131297083;
    public static final int line3 = 2131297084;
    public static final int linearLayout = 2131297087;

    public static final int listMode = 2131297093;
    public static final int list_item = 2131297094;
    /**
     * The ll-prefixed fields from llBaseTabTabContainer (2131297097) to llWebView (2131297111) are
     * mostly consecutive. A jump from 2131297100 to 2131297105 between the bottom-menu and
     * grid-picker names leaves four unused values.
     */
    public static final int llBaseTabTabContainer = 2131297097;
    public static final int llBaseTabTopRightButtonContainer = 2131297098;
    public static final int llBaseViewBottomWindowContainer = 2131297099;
    public static final int llBottomMenuViewMainItemContainer = 2131297100;
    public static final int llGridPickerViewHeaderViewContainer = 2131297105;
    public static final int llGridPickerViewTabContainer = 2131297106;
    public static final int llKeyValueItemValueContainer = 2131297107;
    public static final int llSelectPictureBg = 2131297108;
    public static final int llTopMenuWindowBg = 2131297109;
    public static final int llTopTabViewContainer = 2131297110;
    public static final int llWebView = 2131297111;

    public static final int ll_search = 2131297119;
    public static final int ll_tap = 2131297120;

    /**
     * The four load_more_ fields are consecutive, 2131297125 to 2131297128, followed directly by
     * the loading fields up to 2131297132.
     */
    public static final int load_more_load_complete_view = 2131297125;
    public static final int load_more_load_end_view = 2131297126;
    public static final int load_more_load_fail_view = 2131297127;
    public static final int load_more_loading_view = 2131297128;
    public static final int loading = 2131297129;
    public static final int loading_progress = 2131297130;
    public static final int loading_text = 2131297131;
    public static final int loading_txt_container = 2131297132;
    public static final int lottie_layer_name = 2131297151;
    public static final int ltAddDot = 2131297154;
    /**
     * lvBaseList through lvTopMenuWindowMenu fill 2131297155 to 2131297161 consecutively.
     */
    public static final int lvBaseList = 2131297155;
    public static final int lvBottomMenu = 2131297156;
    public static final int lvEditTextInfo = 2131297157;
    public static final int lvImagePicker = 2131297158;
    public static final int lvItemDialog = 2131297159;
    public static final int lvListView = 2131297160;
    public static final int lvTopMenuWindowMenu = 2131297161;

    public static final int masked = 2131297171;

    public static final int media_actions = 2131297187;
    public static final int message = 2131297189;
    public static final int middle = 2131297191;
    public static final int mini = 2131297192;
    public static final int mono = 2131297194;
    /**
     * month_grid through month_title run 2131297195 to 2131297200. The mtrl_ fields continue from
     * 2131297202 to 2131297221, with 2131297201 unused.
     */
    public static final int month_grid = 2131297195;
    public static final int month_navigation_bar = 2131297196;
    public static final int month_navigation_fragment_toggle = 2131297197;
    public static final int month_navigation_next = 2131297198;
    public static final int month_navigation_previous = 2131297199;
    public static final int month_title = 2131297200;
    public static final int mtrl_calendar_day_selector_frame = 2131297202;
    public static final int mtrl_calendar_days_of_week = 2131297203;
    public static final int mtrl_calendar_frame = 2131297204;
    public static final int mtrl_calendar_main_pane = 2131297205;
    public static final int mtrl_calendar_months = 2131297206;
    public static final int mtrl_calendar_selection_frame = 2131297207;
    public static final int mtrl_calendar_text_input_frame = 2131297208;
    public static final int mtrl_calendar_year_selector_frame = 2131297209;
    public static final int mtrl_card_checked_layer_id = 2131297210;
    public static final int mtrl_child_content_container = 2131297211;
    public static final int mtrl_internal_children_alpha_tag = 2131297212;
    public static final int mtrl_picker_fullscreen = 2131297213;
    public static final int mtrl_picker_header = 2131297214;
    public static final int mtrl_picker_header_selection_text = 2131297215;
    public static final int mtrl_picker_header_title_and_selection = 2131297216;
    public static final int mtrl_picker_header_toggle = 2131297217;
    public static final int mtrl_picker_text_input_date = 2131297218;
    public static final int mtrl_picker_text_input_range_end = 2131297219;
    public static final int mtrl_picker_text_input_range_start = 2131297220;
    public static final int mtrl_picker_title_text = 2131297221;
    public static final int multiply = 2131297222;
    public static final int navigation_header_container = 2131297248;
    public static final int never = 2131297254;
    public static final int none = 2131297257;
    /**
     * Lower-case normal is 2131297258, 977 above NORMAL.
     */
    public static final int normal = 2131297258;
    public static final int notification_background = 2131297259;
    public static final int notification_main_column = 2131297260;
    public static final int notification_main_column_container = 2131297261;
    /**
     * off and on are consecutive, 2131297263 and 2131297264, so an off-by-one on either gives the
     * other.
     */
    public static final int off = 2131297263;
    public static final int on = 2131297264;
    public static final int outline = 2131297268;
    public static final int packed = 2131297269;

    public static final int parallax = 2131297273;
    public static final int parent = 2131297274;
    public static final int parentPanel = 2131297275;
    public static final int parent_matrix = 2131297277;
    public static final int password_toggle = 2131297278;

    public static final int pbBaseTitle = 2131297281;
    public static final int pbProgressCircleBig = 2131297282;
    public static final int pbWebView = 2131297283;
    public static final int percent = 2131297285;
    public static final int photoView = 2131297301;
    public static final int picture = 2131297302;
    public static final int pin = 2131297303;
    /**
     * progress, progressBar, progress_circular and progress_horizontal run 2131297320 to
     * 2131297323, in the same alphabetical order as their names.
     */
    public static final int progress = 2131297320;
    public static final int progressBar = 2131297321;
    public static final int progress_circular = 2131297322;
    public static final int progress_horizontal = 2131297323;
    /**
     * pull_to_refresh_header and pull_to_refresh_header_root are 2131297331 and 2131297332.
     */
    public static final int pull_to_refresh_header = 2131297331;
    public static final int pull_to_refresh_header_root = 2131297332;
    public static final int radio = 2131297333;
    public static final int rc = 2131297346;
    /**
     * rect_rect is 2131297348, far from circle_circle and circle_rect.
     */
    public static final int rect_rect = 2131297348;
    public static final int restart = 2131297381;
    /**
     * The result_ fields run 2131297382 to 2131297388. result_name_es (2131297386) is one above
     * result_name.
     */
    public static final int result_back = 2131297382;
    public static final int result_desc = 2131297383;
    public static final int result_icon = 2131297384;
    public static final int result_name = 2131297385;
    public static final int result_name_es = 2131297386;
    public static final int result_recycler = 2131297387;
    public static final int result_title = 2131297388;
    public static final int reverse = 2131297389;
    /**
     * Lower-case right is 2131297392, 1108 above RIGHT.
     */
    public static final int right = 2131297392;
    public static final int right_icon = 2131297393;
    public static final int right_side = 2131297394;
    public static final int right_to_left = 2131297395;
    public static final int rl_round_layout = 2131297402;

    public static final int rootView = 2131297409;

    public static final int rounded = 2131297435;

    public static final int rtv_msg_tip = 2131297447;
    public static final int rvBaseList = 2131297448;
    public static final int rvBaseRecycler = 2131297449;
    public static final int save_non_transition_alpha = 2131297455;
    public static final int save_overlay_view = 2131297456;
    /**
     * Lower-case scale is 2131297458, unrelated to Scale at 2131296291.
     */
    public static final int scale = 2131297458;
    public static final int scale_down = 2131297459;
    public static final int screen = 2131297460;
    public static final int scroll = 2131297461;
    public static final int scrollIndicatorDown = 2131297462;
    public static final int scrollIndicatorUp = 2131297463;
    public static final int scrollView = 2131297464;
    public static final int scrollable = 2131297467;
    /**
     * The search_ fields start at 2131297468 but are not contiguous: search_back is 2131297471 and
     * search_button is 2131297475. Several values in the run belong to no field here.
     */
    public static final int search = 2131297468;
    public static final int search_back = 2131297471;
    public static final int search_badge = 2131297472;
    public static final int search_bar = 2131297473;
    public static final int search_button = 2131297475;
    public static final int search_close_btn = 2131297476;
    public static final int search_desc = 2131297477;
    public static final int search_edit_frame = 2131297478;
    public static final int search_et = 2131297479;
    public static final int search_fl = 2131297480;
    public static final int search_go_btn = 2131297481;
    public static final int search_icon = 2131297483;
    public static final int search_layout = 2131297484;
    public static final int search_loading = 2131297485;
    public static final int search_mag_icon = 2131297486;
    /**
     * search_name and search_name_es are 2131297487 and 2131297488, following the same one-apart
     * pairing as the history_ and result_ names.
     */
    public static final int search_name = 2131297487;
    public static final int search_name_es = 2131297488;
    public static final int search_plate = 2131297490;
    public static final int search_recycler = 2131297491;
    public static final int search_src_text = 2131297493;
    public static final int search_title = 2131297494;
    public static final int search_voice_btn = 2131297495;
    public static final int select_dialog_listview = 2131297498;
    public static final int selected = 2131297499;
    public static final int shortcut = 2131297506;
    public static final int showCustom = 2131297507;
    public static final int showHome = 2131297508;
    public static final int showTitle = 2131297509;
    public static final int slide = 2131297516;
    public static final int smallLabel = 2131297517;
    public static final int snackbar_action = 2131297518;
    public static final int snackbar_text = 2131297519;
    public static final int snap = 2131297520;
    public static final int software = 2131297522;
    public static final int spacellayout = 2131297554;
    public static final int spacer = 2131297555;
    public static final int split_action_bar = 2131297558;
    public static final int spread = 2131297559;
    public static final int spread_inside = 2131297560;
    public static final int src_atop = 2131297562;
    public static final int src_in = 2131297563;
    public static final int src_over = 2131297564;
    /**
     * srlBaseHttpList and srlBaseHttpRecycler are 2131297565 and 2131297566.
     */
    public static final int srlBaseHttpList = 2131297565;
    public static final int srlBaseHttpRecycler = 2131297566;
    public static final int start = 2131297568;
    public static final int statusRecyclerView = 2131297573;
    public static final int status_bar_latest_event_content = 2131297574;
    public static final int statusbarutil_fake_status_bar_view = 2131297575;
    public static final int statusbarutil_translucent_view = 2131297576;
    public static final int stereo = 2131297578;
    public static final int stretch = 2131297582;
    public static final int strike = 2131297583;
    public static final int submenuarrow = 2131297586;
    public static final int submit_area = 2131297587;
    public static final int surface = 2131297589;
    public static final int surface_view = 2131297590;
    public static final int surface_view_root = 2131297591;
    public static final int swap = 2131297592;
    public static final int tabMode = 2131297593;
    /**
     * The eight tag_ fields fill 2131297596 to 2131297603 with no gaps, ordered by name.
     */
    public static final int tag_accessibility_actions = 2131297596;
    public static final int tag_accessibility_clickable_spans = 2131297597;
    public static final int tag_accessibility_heading = 2131297598;
    public static final int tag_accessibility_pane_title = 2131297599;
    public static final int tag_screen_reader_focusable = 2131297600;
    public static final int tag_transition_group = 2131297601;
    public static final int tag_unhandled_key_event_manager = 2131297602;
    public static final int tag_unhandled_key_listeners = 2131297603;
    public static final int takePicture = 2131297604;
    public static final int test_checkbox_android_button_tint = 2131297605;
    public static final int test_checkbox_app_button_tint = 2131297606;
    public static final int text = 2131297607;
    public static final int text2 = 2131297608;
    public static final int textSpacerNoButtons = 2131297610;
    public static final int textSpacerNoTitle = 2131297611;
    /**
     * The textView series is widely spaced: textView is 2131297613, then textView2 2131297728,
     * textView3 2131297839, textView4 2131297867, textView5 2131297878 and textView6 2131297889.
     * The steps are 115, 111, 28, 11 and 11, so no formula recovers one from another.
     */
    public static final int textView = 2131297613;
    public static final int textView2 = 2131297728;
    public static final int textView3 = 2131297839;
    public static final int textView4 = 2131297867;

    public static final int textView5 = 2131297878;

    public static final int textView6 = 2131297889;
    /**
     * text_input_end_icon is 2131297941, 52 above textView6, and starts a consecutive run through
     * texture_view at 2131297947.
     */
    public static final int text_input_end_icon = 2131297941;
    public static final int text_input_start_icon = 2131297942;
    public static final int textinput_counter = 2131297943;
    public static final int textinput_error = 2131297944;
    public static final int textinput_helper_text = 2131297945;
    public static final int texture = 2131297946;
    public static final int texture_view = 2131297947;
    public static final int thinWorm = 2131297952;
    public static final int time = 2131297953;
    public static final int tipTextView = 2131297954;
    public static final int tip_toast_txt = 2131297955;
    public static final int title = 2131297956;
    public static final int titleDividerNoCustom = 2131297957;
    public static final int title_template = 2131297959;
    /**
     * Lower-case top is 2131297975, 1677 above upper-case TOP.
     */
    public static final int top = 2131297975;
    public static final int topPanel = 2131297976;
    public static final int top_to_bottom = 2131297980;
    public static final int torch = 2131297982;
    public static final int touch_outside = 2131297983;
    /**
     * The five transition_ fields are consecutive, 2131297990 to 2131297994.
     */
    public static final int transition_current_scene = 2131297990;
    public static final int transition_layout_save = 2131297991;
    public static final int transition_position = 2131297992;
    public static final int transition_scene_layoutid_cache = 2131297993;
    public static final int transition_transform = 2131297994;
    /**
     * tvAlertDialogMessage and tvAlertDialogTitle are 2131298000 and 2131298001, directly adjacent
     * to the following tvBase fields.
     */
    public static final int tvAlertDialogMessage = 2131298000;
    public static final int tvAlertDialogTitle = 2131298001;
    public static final int tvBaseTabReturn = 2131298002;
    public static final int tvBaseTabTitle = 2131298003;
    public static final int tvBaseTitle = 2131298004;
    public static final int tvBaseViewBottomWindowForward = 2131298005;
    public static final int tvBaseViewBottomWindowReturn = 2131298006;
    public static final int tvBottomMenuCancel = 2131298007;
    public static final int tvBottomMenuItem = 2131298008;
    /**
     * tvEditTextInfoDoubanRemind is 2131298014, which leaves 2131298009 to 2131298013 unused after
     * tvBottomMenuItem.
     */
    public static final int tvEditTextInfoDoubanRemind = 2131298014;
    public static final int tvEditTextInfoPlace = 2131298015;
    public static final int tvEditTextInfoRemind = 2131298016;
    public static final int tvGridItemName = 2131298017;
    public static final int tvGridPickerItem = 2131298018;
    public static final int tvIconNameName = 2131298019;
    public static final int tvItemDialogTitle = 2131298021;
    public static final int tvKeyValueItemKey = 2131298022;
    public static final int tvKeyValueItemValue = 2131298023;
    public static final int tvListItem = 2131298025;

    /**
     * The six tvServerSetting fields are consecutive, 2131298034 to 2131298039. The three Normal
     * ones come first and the three Test ones follow, matching the Normal/Test order of
     * etServerSettingNormal and etServerSettingTest.
     */
    public static final int tvServerSettingNormalName = 2131298034;
    public static final int tvServerSettingNormalOpen = 2131298035;
    public static final int tvServerSettingNormalSet = 2131298036;
    public static final int tvServerSettingTestName = 2131298037;
    public static final int tvServerSettingTestOpen = 2131298038;
    public static final int tvServerSettingTestSet = 2131298039;
    public static final int tvSquareMenu = 2131298040;
    public static final int tvTopMenuListItem = 2131298042;
    /**
     * tvTopTabViewTabFirst and tvTopTabViewTabLast are 2131298043 and 2131298044.
     */
    public static final int tvTopTabViewTabFirst = 2131298043;
    public static final int tvTopTabViewTabLast = 2131298044;

    /**
     * The tv_ underscore-style fields (tv_cancel 2131298049 to tv_title 2131298098) are sparse,
     * with gaps between every pair.
     */
    public static final int tv_cancel = 2131298049;

    public static final int tv_confirm = 2131298055;

    public static final int tv_prompt = 2131298086;

    public static final int tv_search_hint = 2131298088;

    public static final int tv_tab_title = 2131298096;

    public static final int tv_title = 2131298098;

    /**
     * unchecked through useLogo run 2131298116 to 2131298121, and vBaseBottomWindowRoot continues
     * at 2131298122.
     */
    public static final int unchecked = 2131298116;
    public static final int underline = 2131298117;
    public static final int uniform = 2131298118;
    public static final int unlabeled = 2131298119;
    public static final int up = 2131298120;
    public static final int useLogo = 2131298121;
    public static final int vBaseBottomWindowRoot = 2131298122;

    public static final int v_outside = 2131298125;
    public static final int vertical = 2131298130;

    public static final int video = 2131298131;
    /**
     * viewPager is 2131298174, 43 above video. view_offset_helper, view_picture and visible follow
     * at 2131298177 to 2131298179.
     */
    public static final int viewPager = 2131298174;
    public static final int view_offset_helper = 2131298177;
    public static final int view_picture = 2131298178;
    public static final int visible = 2131298179;
    public static final int withText = 2131298191;
    public static final int worm = 2131298192;
    public static final int wrap = 2131298193;
    public static final int wrap_content = 2131298194;
    public static final int wvWebView = 2131298196;
    /**
     * wx and wx_circle are consecutive, 2131298198 and 2131298199.
     */
    public static final int wx = 2131298198;
    public static final int wx_circle = 2131298199;
    /**
     * zoom holds the highest value in the table, 2131298200, still well below Integer.MAX_VALUE,
     * so every constant here is a positive int.
     */
    public static final int zoom = 2131298200;
}
