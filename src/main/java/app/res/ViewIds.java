/*
 * Holds the view id integers as named constants in one final class, so callers can write a name
 * such as ViewIds.title instead of a hex value. There are no methods and no mutable state, so no
 * call order matters. Every field is a public static final int set from a hex literal, which makes
 * it a compile-time constant. javac copies the value into each class that reads it, so changing a
 * value here does not reach already-compiled callers until they are rebuilt. For the same reason,
 * any of these names can be used as a case label in a switch statement.
 */
package app.res;

/**
 * describe: 控件 id在此统一定义
 */

public final class ViewIds {

    /**
     * ALT holds the lowest value in the class, 0x7f090000, which is 2131296256 in decimal. Every
     * value below begins with 0x7f09, so an id seen in decimal can be matched by subtracting
     * 2131296256 and reading the rest as the low hex digits. For example, title gives 2131297956 -
     * 2131296256 = 1700 = 0x6a4.
     */
    public static final int ALT = 0x7f090000;
    /**
     * The names from ALT to Translate all start with a capital letter. Capitals sort before lower
     * case in ASCII, so they come first here, and they also hold the lowest values, 0x00 to 0x2f
     * in the low digits.
     */
    public static final int BLOCK = 0x7f090001;
    /**
     * Java names are case sensitive, so BOTTOM (0x7f090002) and bottom (0x7f0900db further down)
     * are separate constants with different values. Picking the wrong case compiles without
     * complaint but yields a different id.
     */
    public static final int BOTTOM = 0x7f090002;
    /**
     * Values are not consecutive: BOTTOM ends at 0x7f090002 and CTRL jumps to 0x7f090009. Adding
     * an offset to one id to reach another therefore gives values that are not in this class.
     */
    public static final int CTRL = 0x7f090009;
    /**
     * ChartRectBuilder and the names near it are spelled like type names, but each is only an int
     * field. ViewIds.ChartRectBuilder evaluates to 0x7f09000a (2131296266), not to a type.
     */
    public static final int ChartRectBuilder = 0x7f09000a;
    public static final int CircleBuilder = 0x7f09000b;
    public static final int ClockBuilder = 0x7f09000c;
    public static final int DoubleCircleBuilder = 0x7f09000d;
    public static final int ElasticBallBuilder = 0x7f09000e;
    public static final int FUNCTION = 0x7f09000f;
    public static final int FixedBehind = 0x7f090010;
    public static final int FixedFront = 0x7f090011;
    public static final int InfectionBallBuilder = 0x7f090012;
    public static final int IntertwineBuilder = 0x7f090013;
    /**
     * LEFT (0x7f090014) and left (0x7f090337) are distinct ints despite the shared spelling, so
     * code comparing a view id must use the exact name it was given.
     */
    public static final int LEFT = 0x7f090014;
    public static final int LeafBuilder = 0x7f090015;
    public static final int META = 0x7f090016;
    public static final int MatchLayout = 0x7f090017;
    public static final int MusicPathBuilder = 0x7f090018;
    /**
     * NORMAL is 0x7f090019 while normal further down is 0x7f0903ea, another upper and lower case
     * pair with unrelated values.
     */
    public static final int NORMAL = 0x7f090019;
    public static final int PacManBuilder = 0x7f09001b;
    /**
     * RIGHT (0x7f09001c) is not right (0x7f090470). The same holds for the other capital names
     * that have a lower case twin.
     */
    public static final int RIGHT = 0x7f09001c;
    public static final int RotateCircleBuilder = 0x7f09001d;
    public static final int SHIFT = 0x7f09001e;
    public static final int SYM = 0x7f090022;
    /**
     * Scale here is 0x7f090023, and scale in the lower case block is 0x7f0904b2. Their decimal
     * values, 2131296291 and 2131297458, differ by 1167.
     */
    public static final int Scale = 0x7f090023;
    public static final int SearchPathBuilder = 0x7f090024;
    public static final int SingleCircleBuilder = 0x7f090025;
    public static final int SnakeCircleBuilder = 0x7f090026;
    public static final int StairsPathBuilder = 0x7f090027;
    public static final int StairsRectBuilder = 0x7f090028;
    public static final int StarBuilder = 0x7f090029;
    /**
     * TOP is 0x7f09002a, and top near the end of the class is 0x7f0906b7.
     */
    public static final int TOP = 0x7f09002a;
    public static final int TRIANGLE = 0x7f09002d;
    public static final int TextBuilder = 0x7f09002e;
    /**
     * Translate closes the capital-letter block at 0x7f09002f. The next field, action0, is
     * 0x7f090084, so none of the 84 values from 0x7f090030 to 0x7f090083 appears in this class.
     */
    public static final int Translate = 0x7f09002f;
    /**
     * From here the names start with a lower case letter and run in ASCII name order, and the
     * values mostly rise along with them. A new constant placed by name does not thereby get a
     * value that fits between its neighbours.
     */
    public static final int action0 = 0x7f090084;
    public static final int action_bar = 0x7f090085;
    public static final int action_bar_activity_content = 0x7f090086;
    public static final int action_bar_container = 0x7f090087;
    public static final int action_bar_root = 0x7f090088;
    public static final int action_bar_spinner = 0x7f090089;
    public static final int action_bar_subtitle = 0x7f09008a;
    public static final int action_bar_title = 0x7f09008b;
    public static final int action_container = 0x7f09008c;
    public static final int action_context_bar = 0x7f09008d;
    public static final int action_divider = 0x7f09008e;
    public static final int action_image = 0x7f09008f;
    public static final int action_menu_divider = 0x7f090090;
    public static final int action_menu_presenter = 0x7f090091;
    public static final int action_mode_bar = 0x7f090092;
    public static final int action_mode_bar_stub = 0x7f090093;
    public static final int action_mode_close_button = 0x7f090094;
    public static final int action_text = 0x7f090095;
    public static final int actions = 0x7f090096;
    public static final int activity_chooser_view_content = 0x7f090097;
    public static final int add = 0x7f0900a2;
    public static final int alertTitle = 0x7f0900a8;
    public static final int all = 0x7f0900aa;
    public static final int always = 0x7f0900ab;
    public static final int async = 0x7f0900c4;
    public static final int auto = 0x7f0900c5;
    public static final int baseMenuBar = 0x7f0900d2;
    public static final int baseToolbar = 0x7f0900d3;
    public static final int beginning = 0x7f0900d6;
    public static final int bezierBannerView = 0x7f0900d7;
    public static final int blocking = 0x7f0900d8;
    public static final int bold = 0x7f0900da;
    /**
     * bottom is 0x7f0900db, unrelated to BOTTOM at 0x7f090002 above. A switch on a view id treats
     * them as two different cases.
     */
    public static final int bottom = 0x7f0900db;
    public static final int bottom_to_top = 0x7f0900dd;
    public static final int btnAlertDialogNegative = 0x7f0900e4;
    public static final int btnAlertDialogPositive = 0x7f0900e5;
    public static final int btnImagePickerFolder = 0x7f0900e6;
    public static final int btnImagePickerOK = 0x7f0900e7;
    public static final int btnVideo = 0x7f0900e8;
    public static final int buttonPanel = 0x7f0900f4;
    public static final int cancel_action = 0x7f090100;
    public static final int center = 0x7f090117;
    public static final int center_horizontal = 0x7f09011a;
    public static final int center_vertical = 0x7f09011b;
    public static final int checkbox = 0x7f090129;
    public static final int chronometer = 0x7f09012d;
    public static final int clip_horizontal = 0x7f090133;
    public static final int clip_vertical = 0x7f090134;
    public static final int collapseActionView = 0x7f090136;
    public static final int color = 0x7f090137;
    public static final int container = 0x7f090148;
    public static final int content = 0x7f090149;
    public static final int contentPanel = 0x7f09014a;
    public static final int coordinator = 0x7f09014c;
    public static final int custom = 0x7f09015b;
    public static final int customPanel = 0x7f09015c;
    public static final int decor_content_parent = 0x7f090164;
    public static final int default_activity_button = 0x7f090165;
    public static final int design_bottom_sheet = 0x7f090168;
    public static final int design_menu_item_action_area = 0x7f090169;
    public static final int design_menu_item_action_area_stub = 0x7f09016a;
    public static final int design_menu_item_text = 0x7f09016b;
    public static final int design_navigation_view = 0x7f09016c;
    public static final int dialog_loading_view = 0x7f09017c;
    public static final int dialog_progress_view = 0x7f09017d;
    public static final int disableHome = 0x7f090180;
    public static final int dlImagePicker = 0x7f090188;
    public static final int drop = 0x7f090193;
    public static final int easyCirclePercentView = 0x7f090198;
    public static final int easy_picker = 0x7f09019b;
    public static final int edit_query = 0x7f0901a8;
    public static final int empty = 0x7f0901a9;
    public static final int end = 0x7f0901ad;
    public static final int end_padder = 0x7f0901ae;
    public static final int enterAlways = 0x7f0901af;
    public static final int enterAlwaysCollapsed = 0x7f0901b0;
    public static final int error = 0x7f0901b1;
    public static final int etEditTextInfo = 0x7f0901b4;
    /**
     * etServerSettingNormal and etServerSettingTest sit on neighbouring values, 0x7f0901b5 and
     * 0x7f0901b6.
     */
    public static final int etServerSettingNormal = 0x7f0901b5;
    public static final int etServerSettingTest = 0x7f0901b6;
    public static final int exitUntilCollapsed = 0x7f0901b7;
    public static final int exo_player_error_btn_id = 0x7f0901d0;
    public static final int expand_activities_button = 0x7f0901eb;
    public static final int expanded_menu = 0x7f0901ec;
    public static final int fill = 0x7f0901f2;
    public static final int fill_horizontal = 0x7f0901f6;
    public static final int fill_vertical = 0x7f0901f7;
    public static final int filled = 0x7f0901f8;
    public static final int fixed = 0x7f090202;
    public static final int flBaseTabFragmentContainer = 0x7f090208;
    public static final int forever = 0x7f090218;
    public static final int ghost_view = 0x7f090224;
    public static final int glide_custom_view_target_tag = 0x7f090229;
    public static final int gone = 0x7f09022a;
    public static final int gpVideo = 0x7f09022b;
    public static final int group_divider = 0x7f090230;
    public static final int gvGridPickerView = 0x7f090234;
    public static final int gvImagePicker = 0x7f090235;
    public static final int home = 0x7f090245;
    public static final int homeAsUp = 0x7f090246;
    public static final int horizontal = 0x7f090249;
    public static final int icon = 0x7f09024e;
    public static final int icon_group = 0x7f09024f;
    public static final int ifRoom = 0x7f090253;
    public static final int image = 0x7f09025b;
    public static final int imageView = 0x7f09025c;
    /**
     * imageView1 is 0x7f09025d, one above imageView at 0x7f09025c. The digit in a name is not an
     * offset, though; see line1 and line3 below.
     */
    public static final int imageView1 = 0x7f09025d;
    public static final int info = 0x7f0902df;
    public static final int invisible = 0x7f0902e1;
    public static final int italic = 0x7f0902f1;
    public static final int italic_bold = 0x7f0902f2;
    public static final int item_image_key = 0x7f0902f7;
    public static final int item_touch_helper_previous_elevation = 0x7f0902fa;
    public static final int ivBaseTabReturn = 0x7f0902ff;
    public static final int ivCheck = 0x7f090304;
    public static final int ivEditTextInfoClear = 0x7f090305;
    public static final int ivGridItemCheck = 0x7f090306;
    public static final int ivGridItemHead = 0x7f090307;
    public static final int ivIconNameIcon = 0x7f090308;
    public static final int ivPicture = 0x7f09030b;
    public static final int ivSquareMenu = 0x7f09030c;
    public static final int iv_back_icon = 0x7f090310;
    public static final int iv_close = 0x7f090316;
    public static final int iv_search_icon = 0x7f09031f;
    public static final int iv_search_qr = 0x7f090320;
    public static final int iv_service_icon = 0x7f090322;
    public static final int iv_tab_icon = 0x7f09032a;
    public static final int labeled = 0x7f090333;
    public static final int largeLabel = 0x7f090335;
    public static final int left = 0x7f090337;
    public static final int left_to_right = 0x7f090338;
    public static final int line = 0x7f09033a;
    /**
     * line1 is 0x7f09033b and line3 is 0x7f09033c. The values are consecutive even though the name
     * suffixes differ by two, so a value cannot be computed from a suffix.
     */
    public static final int line1 = 0x7f09033b;
    public static final int line3 = 0x7f09033c;
    public static final int linearLayout = 0x7f09033f;
    public static final int listMode = 0x7f090345;
    public static final int list_item = 0x7f090346;
    public static final int llBaseTabTabContainer = 0x7f090349;
    public static final int llBaseTabTopRightButtonContainer = 0x7f09034a;
    public static final int llBaseViewBottomWindowContainer = 0x7f09034b;
    public static final int llBottomMenuViewMainItemContainer = 0x7f09034c;
    public static final int llGridPickerViewHeaderViewContainer = 0x7f090351;
    public static final int llGridPickerViewTabContainer = 0x7f090352;
    public static final int llKeyValueItemValueContainer = 0x7f090353;
    public static final int llSelectPictureBg = 0x7f090354;
    public static final int llTopMenuWindowBg = 0x7f090355;
    public static final int llTopTabViewContainer = 0x7f090356;
    public static final int llWebView = 0x7f090357;
    public static final int ll_search = 0x7f09035f;
    public static final int ll_tap = 0x7f090360;
    public static final int loading = 0x7f090369;
    public static final int ltAddDot = 0x7f090382;
    public static final int lvBaseList = 0x7f090383;
    public static final int lvBottomMenu = 0x7f090384;
    public static final int lvEditTextInfo = 0x7f090385;
    public static final int lvImagePicker = 0x7f090386;
    public static final int lvItemDialog = 0x7f090387;
    public static final int lvListView = 0x7f090388;
    public static final int lvTopMenuWindowMenu = 0x7f090389;
    public static final int masked = 0x7f090393;
    public static final int media_actions = 0x7f0903a3;
    public static final int message = 0x7f0903a5;
    public static final int middle = 0x7f0903a7;
    public static final int mini = 0x7f0903a8;
    public static final int mtrl_child_content_container = 0x7f0903bb;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0903bc;
    public static final int multiply = 0x7f0903c6;
    public static final int navigation_header_container = 0x7f0903e0;
    public static final int never = 0x7f0903e6;
    public static final int none = 0x7f0903e9;
    /**
     * normal (0x7f0903ea) is a different constant from NORMAL (0x7f090019).
     */
    public static final int normal = 0x7f0903ea;
    public static final int notification_background = 0x7f0903eb;
    public static final int notification_main_column = 0x7f0903ec;
    public static final int notification_main_column_container = 0x7f0903ed;
    public static final int off = 0x7f0903ef;
    public static final int on = 0x7f0903f0;
    public static final int outline = 0x7f0903f4;
    public static final int packed = 0x7f0903f5;
    public static final int parallax = 0x7f0903f9;
    public static final int parent = 0x7f0903fa;
    public static final int parentPanel = 0x7f0903fb;
    public static final int parent_matrix = 0x7f0903fd;
    public static final int pbBaseTitle = 0x7f090401;
    public static final int pbProgressCircleBig = 0x7f090402;
    public static final int pbWebView = 0x7f090403;
    public static final int percent = 0x7f090405;
    public static final int photoView = 0x7f090415;
    public static final int pin = 0x7f090417;
    public static final int progress = 0x7f090428;
    public static final int progress_circular = 0x7f09042a;
    public static final int progress_horizontal = 0x7f09042b;
    public static final int radio = 0x7f090435;
    /**
     * right is 0x7f090470. It is a separate value from RIGHT, and also from right_icon and
     * right_side, which follow at 0x7f090471 and 0x7f090472.
     */
    public static final int right = 0x7f090470;
    public static final int right_icon = 0x7f090471;
    public static final int right_side = 0x7f090472;
    public static final int right_to_left = 0x7f090473;
    public static final int rl_round_layout = 0x7f09047a;
    public static final int rootView = 0x7f090481;
    public static final int rtv_msg_tip = 0x7f0904a7;
    public static final int rvBaseList = 0x7f0904a8;
    public static final int rvBaseRecycler = 0x7f0904a9;
    public static final int save_non_transition_alpha = 0x7f0904af;
    /**
     * scale (0x7f0904b2) is a different constant from Scale (0x7f090023). The next constant,
     * scale_down, is 0x7f0904b3.
     */
    public static final int scale = 0x7f0904b2;
    public static final int scale_down = 0x7f0904b3;
    public static final int screen = 0x7f0904b4;
    public static final int scroll = 0x7f0904b5;
    public static final int scrollIndicatorDown = 0x7f0904b6;
    public static final int scrollIndicatorUp = 0x7f0904b7;
    public static final int scrollView = 0x7f0904b8;
    public static final int scrollable = 0x7f0904bb;
    public static final int search_badge = 0x7f0904c0;
    public static final int search_bar = 0x7f0904c1;
    public static final int search_button = 0x7f0904c3;
    public static final int search_close_btn = 0x7f0904c4;
    public static final int search_edit_frame = 0x7f0904c6;
    public static final int search_fl = 0x7f0904c8;
    public static final int search_go_btn = 0x7f0904c9;
    public static final int search_mag_icon = 0x7f0904ce;
    public static final int search_plate = 0x7f0904d2;
    public static final int search_src_text = 0x7f0904d5;
    public static final int search_voice_btn = 0x7f0904d7;
    public static final int select_dialog_listview = 0x7f0904da;
    public static final int selected = 0x7f0904db;
    public static final int shortcut = 0x7f0904e2;
    public static final int showCustom = 0x7f0904e3;
    public static final int showHome = 0x7f0904e4;
    public static final int showTitle = 0x7f0904e5;
    public static final int slide = 0x7f0904ec;
    public static final int smallLabel = 0x7f0904ed;
    public static final int snackbar_action = 0x7f0904ee;
    public static final int snackbar_text = 0x7f0904ef;
    public static final int snap = 0x7f0904f0;
    /**
     * Between snap at 0x7f0904f0 and spacellayout at 0x7f090512 lie 33 values that no field in
     * this class uses.
     */
    public static final int spacellayout = 0x7f090512;
    public static final int spacer = 0x7f090513;
    public static final int split_action_bar = 0x7f090516;
    public static final int spread = 0x7f090517;
    public static final int spread_inside = 0x7f090518;
    public static final int src_atop = 0x7f09051a;
    public static final int src_in = 0x7f09051b;
    public static final int src_over = 0x7f09051c;
    public static final int srlBaseHttpList = 0x7f09051d;
    public static final int srlBaseHttpRecycler = 0x7f09051e;
    public static final int start = 0x7f090520;
    public static final int statusRecyclerView = 0x7f090525;
    public static final int status_bar_latest_event_content = 0x7f090526;
    public static final int statusbarutil_fake_status_bar_view = 0x7f090527;
    public static final int statusbarutil_translucent_view = 0x7f090528;
    public static final int stretch = 0x7f09052e;
    public static final int strike = 0x7f09052f;
    public static final int submenuarrow = 0x7f090532;
    public static final int submit_area = 0x7f090533;
    public static final int swap = 0x7f090538;
    public static final int tabMode = 0x7f090539;
    public static final int tag_transition_group = 0x7f090541;
    public static final int tag_unhandled_key_event_manager = 0x7f090542;
    public static final int tag_unhandled_key_listeners = 0x7f090543;
    public static final int text = 0x7f090547;
    public static final int text2 = 0x7f090548;
    public static final int textSpacerNoButtons = 0x7f09054a;
    public static final int textSpacerNoTitle = 0x7f09054b;
    /**
     * textView is 0x7f09054d and textView2 is 0x7f0905c0, a difference of 0x73 = 115. The suffix 2
     * does not mean textView + 1.
     */
    public static final int textView = 0x7f09054d;
    public static final int textView2 = 0x7f0905c0;
    /**
     * The values jump from textView2 at 0x7f0905c0 to textinput_counter at 0x7f090697, a step of
     * 0xd7 = 215. This is the widest step between neighbours in this part of the list.
     */
    public static final int textinput_counter = 0x7f090697;
    public static final int textinput_error = 0x7f090698;
    public static final int textinput_helper_text = 0x7f090699;
    public static final int thinWorm = 0x7f0906a0;
    public static final int time = 0x7f0906a1;
    public static final int tipTextView = 0x7f0906a2;
    public static final int title = 0x7f0906a4;
    public static final int titleDividerNoCustom = 0x7f0906a5;
    public static final int title_template = 0x7f0906a7;
    /**
     * top is 0x7f0906b7, while TOP in the capital block is 0x7f09002a.
     */
    public static final int top = 0x7f0906b7;
    public static final int topPanel = 0x7f0906b8;
    public static final int top_to_bottom = 0x7f0906bc;
    public static final int touch_outside = 0x7f0906bf;
    public static final int transition_current_scene = 0x7f0906c6;
    public static final int transition_layout_save = 0x7f0906c7;
    public static final int transition_position = 0x7f0906c8;
    public static final int transition_scene_layoutid_cache = 0x7f0906c9;
    public static final int transition_transform = 0x7f0906ca;
    public static final int tvAlertDialogMessage = 0x7f0906d0;
    public static final int tvAlertDialogTitle = 0x7f0906d1;
    public static final int tvBaseTabReturn = 0x7f0906d2;
    public static final int tvBaseTabTitle = 0x7f0906d3;
    public static final int tvBaseTitle = 0x7f0906d4;
    public static final int tvBaseViewBottomWindowForward = 0x7f0906d5;
    public static final int tvBaseViewBottomWindowReturn = 0x7f0906d6;
    public static final int tvBottomMenuCancel = 0x7f0906d7;
    public static final int tvBottomMenuItem = 0x7f0906d8;
    public static final int tvEditTextInfoDoubanRemind = 0x7f0906de;
    public static final int tvEditTextInfoPlace = 0x7f0906df;
    public static final int tvEditTextInfoRemind = 0x7f0906e0;
    public static final int tvGridItemName = 0x7f0906e1;
    public static final int tvGridPickerItem = 0x7f0906e2;
    public static final int tvIconNameName = 0x7f0906e3;
    public static final int tvItemDialogTitle = 0x7f0906e5;
    public static final int tvKeyValueItemKey = 0x7f0906e6;
    public static final int tvKeyValueItemValue = 0x7f0906e7;
    public static final int tvListItem = 0x7f0906e9;
    /**
     * The six tvServerSetting names run from 0x7f0906f2 to 0x7f0906f7 with no gap. That holds only
     * because nothing here has a name between them.
     */
    public static final int tvServerSettingNormalName = 0x7f0906f2;
    public static final int tvServerSettingNormalOpen = 0x7f0906f3;
    public static final int tvServerSettingNormalSet = 0x7f0906f4;
    public static final int tvServerSettingTestName = 0x7f0906f5;
    public static final int tvServerSettingTestOpen = 0x7f0906f6;
    public static final int tvServerSettingTestSet = 0x7f0906f7;
    public static final int tvSquareMenu = 0x7f0906f8;
    public static final int tvTopMenuListItem = 0x7f0906fa;
    public static final int tvTopTabViewTabFirst = 0x7f0906fb;
    public static final int tvTopTabViewTabLast = 0x7f0906fc;
    public static final int tv_cancel = 0x7f090701;
    public static final int tv_confirm = 0x7f090707;
    public static final int tv_search_hint = 0x7f090728;
    public static final int tv_tab_title = 0x7f090730;
    public static final int tv_title = 0x7f090732;
    public static final int underline = 0x7f090745;
    public static final int uniform = 0x7f090746;
    public static final int unlabeled = 0x7f090747;
    public static final int up = 0x7f090748;
    public static final int useLogo = 0x7f090749;
    /**
     * vBaseBottomWindowRoot is 0x7f09074a, and the next value by size in the class is v_outside at
     * 0x7f09074d, further down.
     */
    public static final int vBaseBottomWindowRoot = 0x7f09074a;
    public static final int vertical = 0x7f090752;
    public static final int viewPager = 0x7f09077e;
    public static final int view_offset_helper = 0x7f090781;
    public static final int visible = 0x7f090783;
    /**
     * v_outside is placed after visible. Yet both its name, since '_' sorts before 'e' in ASCII,
     * and its value 0x7f09074d fall between vBaseBottomWindowRoot and vertical. Its position in
     * this list is therefore no guide to its value, and a value should be looked up by name.
     */
    public static final int v_outside = 0x7f09074d;
    /**
     * withText resumes the rising run at 0x7f09078f, right after visible at 0x7f090783. The value
     * v_outside has between them is lower than both.
     */
    public static final int withText = 0x7f09078f;
    public static final int worm = 0x7f090790;
    public static final int wrap = 0x7f090791;
    public static final int wrap_content = 0x7f090792;
    public static final int wvWebView = 0x7f090794;
    public static final int wx = 0x7f090796;
    /**
     * wx_circle holds the highest value in the class, 0x7f090797 = 2131298199. Every field lies
     * between 2131296256 and this value, well below Integer.MAX_VALUE (2147483647). So each id is
     * a positive int, and checks such as id > 0 hold for all of them.
     */
    public static final int wx_circle = 0x7f090797;
}
