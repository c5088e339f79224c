/*
 * Integer view and attribute identifiers collected as constants in one final class, so code can
 * refer to them without the generated R class. The entries are in ascending name order, and their
 * values rise with that order, with gaps in between. Only the two activity_main entries carry a
 * screen prefix; the other names are generic.
 */
package app.scan;

public final class ResourceIds {
  /**
   * The numbered custom actions are sorted as strings, not as numbers. That is why _1 is followed
   * by _10 through _19 and only then by _2, with each value one above the last. For example, _1 is
   * 2131296357 and _10 is 2131296358.
   */
  public static final int accessibility_action_clickable_span = 2131296355;
  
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
  
  public static final int accessibility_custom_action_9 = 2131296387;
  
  /**
   * The values skip one number between accessibility_custom_action_9 and action_bar, so the
   * identifiers are not a contiguous run.
   */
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
  
  public static final int activity_chooser_view_content = 2131296407;
  
  /**
   * These two entries carry the activity_main prefix, unlike the generic names around them.
   */
  public static final int activity_main_previewView = 2131296408;
  
  public static final int activity_main_qrCodeFoundButton = 2131296409;
  
  public static final int add = 2131296418;
  
  public static final int alertTitle = 2131296424;
  
  public static final int async = 2131296452;
  
  public static final int auto = 2131296453;
  
  public static final int back = 2131296462;
  
  public static final int blocking = 2131296472;
  
  public static final int bottom = 2131296475;
  
  public static final int buttonPanel = 2131296500;
  
  public static final int checkbox = 2131296553;
  
  public static final int checked = 2131296554;
  
  public static final int chronometer = 2131296557;
  
  public static final int content = 2131296585;
  
  public static final int contentPanel = 2131296586;
  
  public static final int custom = 2131296603;
  
  public static final int customPanel = 2131296604;
  
  public static final int decor_content_parent = 2131296612;
  
  public static final int default_activity_button = 2131296613;
  
  public static final int dialog_button = 2131296635;
  
  public static final int edit_query = 2131296680;
  
  public static final int end = 2131296685;
  
  public static final int expand_activities_button = 2131296747;
  
  public static final int expanded_menu = 2131296748;
  
  public static final int fillCenter = 2131296755;
  
  public static final int fillEnd = 2131296756;
  
  public static final int fillStart = 2131296757;
  
  public static final int fitCenter = 2131296765;
  
  public static final int fitEnd = 2131296766;
  
  public static final int fitStart = 2131296767;
  
  public static final int forever = 2131296792;
  
  public static final int front = 2131296801;
  
  public static final int gone = 2131296810;
  
  public static final int group_divider = 2131296816;
  
  public static final int home = 2131296837;
  
  public static final int icon = 2131296846;
  
  public static final int icon_group = 2131296847;
  
  public static final int image = 2131296859;
  
  public static final int imageViewClose = 2131296969;
  
  public static final int info = 2131296991;
  
  public static final int invisible = 2131296993;
  
  public static final int italic = 2131297009;
  
  public static final int left = 2131297079;
  
  public static final int line1 = 2131297083;
  
  public static final int line3 = 2131297084;
  
  public static final int listMode = 2131297093;
  
  public static final int list_item = 2131297094;
  
  public static final int message = 2131297189;
  
  public static final int mixed = 2131297193;
  
  public static final int multiply = 2131297222;
  
  public static final int none = 2131297257;
  
  public static final int normal = 2131297258;
  
  public static final int notification_background = 2131297259;
  
  public static final int notification_main_column = 2131297260;
  
  public static final int notification_main_column_container = 2131297261;
  
  public static final int off = 2131297263;
  
  public static final int on = 2131297264;
  
  public static final int packed = 2131297269;
  
  public static final int parent = 2131297274;
  
  public static final int parentPanel = 2131297275;
  
  public static final int percent = 2131297285;
  
  public static final int progress_circular = 2131297322;
  
  public static final int progress_horizontal = 2131297323;
  
  public static final int radio = 2131297333;
  
  public static final int right = 2131297392;
  
  public static final int right_icon = 2131297393;
  
  public static final int right_side = 2131297394;
  
  public static final int screen = 2131297460;
  
  public static final int scrollIndicatorDown = 2131297462;
  
  public static final int scrollIndicatorUp = 2131297463;
  
  public static final int scrollView = 2131297464;
  
  public static final int search_badge = 2131297472;
  
  public static final int search_bar = 2131297473;
  
  public static final int search_button = 2131297475;
  
  public static final int search_close_btn = 2131297476;
  
  public static final int search_edit_frame = 2131297478;
  
  public static final int search_go_btn = 2131297481;
  
  public static final int search_mag_icon = 2131297486;
  
  public static final int search_plate = 2131297490;
  
  public static final int search_src_text = 2131297493;
  
  public static final int search_voice_btn = 2131297495;
  
  public static final int select_dialog_listview = 2131297498;
  
  public static final int shortcut = 2131297506;
  
  public static final int spacer = 2131297555;
  
  public static final int split_action_bar = 2131297558;
  
  public static final int spread = 2131297559;
  
  public static final int spread_inside = 2131297560;
  
  public static final int src_atop = 2131297562;
  
  public static final int src_in = 2131297563;
  
  public static final int src_over = 2131297564;
  
  public static final int start = 2131297568;
  
  public static final int submenuarrow = 2131297586;
  
  public static final int submit_area = 2131297587;
  
  public static final int tabMode = 2131297593;
  
  public static final int tag_accessibility_actions = 2131297596;
  
  public static final int tag_accessibility_clickable_spans = 2131297597;
  
  public static final int tag_accessibility_heading = 2131297598;
  
  public static final int tag_accessibility_pane_title = 2131297599;
  
  public static final int tag_screen_reader_focusable = 2131297600;
  
  public static final int tag_transition_group = 2131297601;
  
  public static final int tag_unhandled_key_event_manager = 2131297602;
  
  public static final int tag_unhandled_key_listeners = 2131297603;
  
  public static final int text = 2131297607;
  
  public static final int text2 = 2131297608;
  
  public static final int textSpacerNoButtons = 2131297610;
  
  public static final int textSpacerNoTitle = 2131297611;
  
  public static final int time = 2131297953;
  
  public static final int title = 2131297956;
  
  public static final int titleDividerNoCustom = 2131297957;
  
  public static final int title_template = 2131297959;
  
  public static final int top = 2131297975;
  
  public static final int topPanel = 2131297976;
  
  public static final int unchecked = 2131298116;
  
  public static final int uniform = 2131298118;
  
  public static final int up = 2131298120;
  
  public static final int video = 2131298131;
  
  public static final int wrap = 2131298193;
  
  public static final int wrap_content = 2131298194;
}
