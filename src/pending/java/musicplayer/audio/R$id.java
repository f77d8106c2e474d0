/*
 * Defines a single holder type of public static final int constants, each binding one name to one
 * distinct positive int. The values run up one at a time from 0x7f090000 with no gaps, in the
 * order the names sort by character code. Uppercase letters sort before digits-free lowercase
 * names, '_' sorts after uppercase letters and before lowercase ones, and numeric suffixes compare
 * as text, not as numbers. Java code reads each value as R$id.NAME. Each initializer is a
 * compile-time constant, so javac copies the number into every class that uses it.
 */
package musicplayer.audio;

/**
 * Final with a private, empty constructor, so the class is neither subclassed nor instantiated;
 * its only use is static field access. Because every field is a static final int with a literal
 * initializer, each one is a constant expression. It can appear as a switch case label. Since no
 * two fields share a value, any mix of them in one switch compiles without duplicate-label errors.
 * The flip side of inlining is that editing a value here leaves already-compiled callers holding
 * the old number until they are rebuilt too.
 */
public final class R$id {
  /**
   * Base of the sequence. Each later field is this value plus its zero-based position in name
   * order, so the low bits act as an index. ALT is position 0 and z_text_view, the last field, is
   * 0x7f0908b9, position 0x8b9 = 2233. That gives 2234 constants in all. Every value is at or
   * above 0x7f090000 and below 0x7fffffff, so none is zero or negative, and none overflows int.
   */
  public static final int ALT = 0x7f090000;

  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  public static final int CTRL = 0x7f090003;

  /**
   * CW270 (0x7f090004) comes before CW90 (0x7f090005) because names compare character by
   * character. '2' is lower than '9', so the numbers in the names say nothing about their order
   * here.
   */
  public static final int CW270 = 0x7f090004;

  public static final int CW90 = 0x7f090005;

  /**
   * CircleBuilder follows CW90 because the second characters 'W' (0x57) and 'i' (0x69) are
   * compared by code. All-caps names therefore tend to cluster ahead of mixed-case ones with the
   * same first letter.
   */
  public static final int CircleBuilder = 0x7f090006;

  public static final int ClockBuilder = 0x7f090007;

  public static final int DoubleCircleBuilder = 0x7f090008;

  public static final int ElasticBallBuilder = 0x7f090009;

  /**
   * FUNCTION (0x7f09000a) is the first value whose last hex digit is a letter. The count simply
   * continues past 9 into a through f, with nothing skipped.
   */
  public static final int FUNCTION = 0x7f09000a;

  public static final int InfectionBallBuilder = 0x7f09000b;

  public static final int IntertwineBuilder = 0x7f09000c;

  public static final int LeafBuilder = 0x7f09000d;

  public static final int META = 0x7f09000e;

  public static final int NO_DEBUG = 0x7f09000f;

  public static final int PacManBuilder = 0x7f090010;

  public static final int RotateCircleBuilder = 0x7f090011;

  /**
   * SHIFT, SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 0x7f090012 through 0x7f090015. After the
   * shared "SH", 'I' sorts before 'O', and after "SHOW_" the next letters decide the order.
   */
  public static final int SHIFT = 0x7f090012;

  public static final int SHOW_ALL = 0x7f090013;

  public static final int SHOW_PATH = 0x7f090014;

  public static final int SHOW_PROGRESS = 0x7f090015;

  public static final int SYM = 0x7f090016;

  /**
   * SYM (0x7f090016) comes before SearchPathBuilder (0x7f090017) because uppercase 'Y' (0x59)
   * sorts below lowercase 'e' (0x65). This is why every all-caps or capitalised name sits above
   * the first lowercase name.
   */
  public static final int SearchPathBuilder = 0x7f090017;

  public static final int SingleCircleBuilder = 0x7f090018;

  public static final int StarBuilder = 0x7f090019;

  public static final int TOP_END = 0x7f09001a;

  public static final int TOP_START = 0x7f09001b;

  /**
   * TextBuilder, at 0x7f09001c, is the last capitalised name. Everything from the next field
   * onward starts with a lowercase letter.
   */
  public static final int TextBuilder = 0x7f09001c;

  /**
   * ac_main_rv_debug_background (0x7f09001d) sorts ahead of accelerate (0x7f09001e) because '_'
   * (0x5f) sorts below 'c' (0x63). An underscore right after a shared prefix puts that name ahead
   * of longer lowercase continuations.
   */
  public static final int ac_main_rv_debug_background = 0x7f09001d;

  public static final int accelerate = 0x7f09001e;

  /**
   * accessibility_action_clickable_span (0x7f09001f) sorts before the accessibility_custom_action_
   * run because, after "accessibility_", 'a' is below 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f09001f;

  /**
   * The thirty-two accessibility_custom_action_ fields fill 0x7f090020 through 0x7f09003f in text
   * order, not numeric order. Worked through: _0 = 0x7f090020 and _1 = 0x7f090021. Then _10 =
   * 0x7f090022 through _19 = 0x7f09002b. Only then comes _2 = 0x7f09002c, followed by _20 onward.
   * A value cannot be found by adding the suffix to _0's value.
   */
  public static final int accessibility_custom_action_0 = 0x7f090020;

  public static final int accessibility_custom_action_1 = 0x7f090021;

  public static final int accessibility_custom_action_10 = 0x7f090022;

  public static final int accessibility_custom_action_11 = 0x7f090023;

  public static final int accessibility_custom_action_12 = 0x7f090024;

  public static final int accessibility_custom_action_13 = 0x7f090025;

  public static final int accessibility_custom_action_14 = 0x7f090026;

  public static final int accessibility_custom_action_15 = 0x7f090027;

  public static final int accessibility_custom_action_16 = 0x7f090028;

  public static final int accessibility_custom_action_17 = 0x7f090029;

  public static final int accessibility_custom_action_18 = 0x7f09002a;

  public static final int accessibility_custom_action_19 = 0x7f09002b;

  /**
   * accessibility_custom_action_2 is 0x7f09002c, eleven above _1, because the ten names _10
   * through _19 sort between them.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002c;

  public static final int accessibility_custom_action_20 = 0x7f09002d;

  public static final int accessibility_custom_action_21 = 0x7f09002e;

  public static final int accessibility_custom_action_22 = 0x7f09002f;

  public static final int accessibility_custom_action_23 = 0x7f090030;

  public static final int accessibility_custom_action_24 = 0x7f090031;

  public static final int accessibility_custom_action_25 = 0x7f090032;

  public static final int accessibility_custom_action_26 = 0x7f090033;

  public static final int accessibility_custom_action_27 = 0x7f090034;

  public static final int accessibility_custom_action_28 = 0x7f090035;

  public static final int accessibility_custom_action_29 = 0x7f090036;

  /**
   * accessibility_custom_action_3 is 0x7f090037. _29 (0x7f090036) sorts just ahead of it, and _30
   * and _31 follow at 0x7f090038 and 0x7f090039.
   */
  public static final int accessibility_custom_action_3 = 0x7f090037;

  public static final int accessibility_custom_action_30 = 0x7f090038;

  public static final int accessibility_custom_action_31 = 0x7f090039;

  public static final int accessibility_custom_action_4 = 0x7f09003a;

  public static final int accessibility_custom_action_5 = 0x7f09003b;

  public static final int accessibility_custom_action_6 = 0x7f09003c;

  public static final int accessibility_custom_action_7 = 0x7f09003d;

  public static final int accessibility_custom_action_8 = 0x7f09003e;

  /**
   * accessibility_custom_action_9 closes the run at 0x7f09003f. That is 0x3f = 63 positions above
   * the base, so the next field starts at position 64.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003f;

  /**
   * action0 opens at 0x7f090040. The digit '0' sorts below every letter and below '_', so it
   * precedes actionDown and action_bar.
   */
  public static final int action0 = 0x7f090040;

  /**
   * actionDown, actionDownUp and actionUp (0x7f090041 to 0x7f090043) sit ahead of every action_
   * name. Uppercase 'D' and 'U' sort below '_'.
   */
  public static final int actionDown = 0x7f090041;

  public static final int actionDownUp = 0x7f090042;

  public static final int actionUp = 0x7f090043;

  /**
   * The action_ names run from action_bar at 0x7f090044 to action_view_list at 0x7f090066. Within
   * that run, a name that is a whole prefix of another comes first: action_bar precedes
   * action_bar_activity_content.
   */
  public static final int action_bar = 0x7f090044;

  public static final int action_bar_activity_content = 0x7f090045;

  public static final int action_bar_container = 0x7f090046;

  public static final int action_bar_root = 0x7f090047;

  public static final int action_bar_spinner = 0x7f090048;

  public static final int action_bar_subtitle = 0x7f090049;

  public static final int action_bar_title = 0x7f09004a;

  public static final int action_cast = 0x7f09004b;

  public static final int action_container = 0x7f09004c;

  public static final int action_context_bar = 0x7f09004d;

  public static final int action_decrypt = 0x7f09004e;

  public static final int action_delete = 0x7f09004f;

  public static final int action_divider = 0x7f090050;

  public static final int action_edit = 0x7f090051;

  public static final int action_encrypted = 0x7f090052;

  public static final int action_function = 0x7f090053;

  public static final int action_image = 0x7f090054;

  public static final int action_info = 0x7f090055;

  public static final int action_menu_divider = 0x7f090056;

  public static final int action_menu_presenter = 0x7f090057;

  public static final int action_mode_bar = 0x7f090058;

  public static final int action_mode_bar_stub = 0x7f090059;

  public static final int action_mode_close_button = 0x7f09005a;

  /**
   * action_play (0x7f09005b), action_play_all (0x7f09005c) and action_play_as_audio (0x7f09005d)
   * show the prefix rule twice. The bare name comes first. After "action_play_", "all" sorts
   * before "as_audio" because 'l' is below 's'.
   */
  public static final int action_play = 0x7f09005b;

  public static final int action_play_all = 0x7f09005c;

  public static final int action_play_as_audio = 0x7f09005d;

  public static final int action_rename = 0x7f09005e;

  public static final int action_search = 0x7f09005f;

  public static final int action_select_all = 0x7f090060;

  public static final int action_share = 0x7f090061;

  public static final int action_sort = 0x7f090062;

  public static final int action_text = 0x7f090063;

  public static final int action_view = 0x7f090064;

  public static final int action_view_grid = 0x7f090065;

  public static final int action_view_list = 0x7f090066;

  public static final int actions = 0x7f090067;

  public static final int activity_chooser_view_content = 0x7f090068;

  /**
   * ad_Layout (0x7f090069) and ad_layout (0x7f09006b) are separate constants that differ only in
   * letter case. ad_img (0x7f09006a) sorts between them because 'L' < 'i' < 'l'. Java identifiers
   * are case-sensitive, so using one where the other is meant still compiles but yields a
   * different value.
   */
  public static final int ad_Layout = 0x7f090069;

  public static final int ad_img = 0x7f09006a;

  public static final int ad_layout = 0x7f09006b;

  public static final int ad_tag_text_view = 0x7f09006c;

  /**
   * add (0x7f09006d) precedes addImg, addRelLayout and addTv. A name that is a prefix of longer
   * names always sorts first among them.
   */
  public static final int add = 0x7f09006d;

  public static final int addImg = 0x7f09006e;

  public static final int addRelLayout = 0x7f09006f;

  public static final int addTv = 0x7f090070;

  public static final int add_playlist_recyclerView = 0x7f090071;

  public static final int adjust_height = 0x7f090072;

  public static final int adjust_width = 0x7f090073;

  /**
   * The ads_ names take 0x7f090074 through 0x7f090080. ads_text_view, at 0x7f090080, is position
   * 128.
   */
  public static final int ads_advertiser_text_view = 0x7f090074;

  public static final int ads_app_icon_image_view = 0x7f090075;

  public static final int ads_body_text_view = 0x7f090076;

  public static final int ads_call_to_action_button = 0x7f090077;

  public static final int ads_close_image_view = 0x7f090078;

  public static final int ads_content_layout = 0x7f090079;

  public static final int ads_headline_text_view = 0x7f09007a;

  public static final int ads_info_layout = 0x7f09007b;

  public static final int ads_layout = 0x7f09007c;

  public static final int ads_media_card_view = 0x7f09007d;

  public static final int ads_media_view_layout = 0x7f09007e;

  public static final int ads_stars_rating_bar = 0x7f09007f;

  public static final int ads_text_view = 0x7f090080;

  public static final int after_iv = 0x7f090081;

  public static final int after_layout = 0x7f090082;

  public static final int agree_text_view = 0x7f090083;

  public static final int alarmLayout = 0x7f090084;

  public static final int albumName = 0x7f090085;

  public static final int albumPic = 0x7f090086;

  public static final int album_recyclerView = 0x7f090087;

  public static final int alertTitle = 0x7f090088;

  public static final int aligned = 0x7f090089;

  public static final int all = 0x7f09008a;

  public static final int allStates = 0x7f09008b;

  public static final int allow_floating_window_sub_title = 0x7f09008c;

  public static final int allow_floating_window_title = 0x7f09008d;

  public static final int always = 0x7f09008e;

  public static final int animateToEnd = 0x7f09008f;

  public static final int animateToStart = 0x7f090090;

  public static final int animation_view = 0x7f090091;

  public static final int antiClockwise = 0x7f090092;

  public static final int anticipate = 0x7f090093;

  public static final int appBarLayout = 0x7f090094;

  public static final int app_bar = 0x7f090095;

  public static final int app_recommend = 0x7f090096;

  public static final int arc = 0x7f090097;

  /**
   * artistName (0x7f090098) sorts before artist_recyclerView (0x7f090099) because 'N' sorts below
   * '_'.
   */
  public static final int artistName = 0x7f090098;

  public static final int artist_recyclerView = 0x7f090099;

  public static final int artwork_image = 0x7f09009a;

  public static final int asConfigured = 0x7f09009b;

  public static final int asv_activity_root = 0x7f09009c;

  public static final int asv_visualizer_click_view = 0x7f09009d;

  public static final int asv_visualizer_containner = 0x7f09009e;

  public static final int asv_visualizer_more_iv = 0x7f09009f;

  public static final int async = 0x7f0900a0;

  public static final int atf_go_btn = 0x7f0900a1;

  public static final int atf_next_btn = 0x7f0900a2;

  public static final int atf_previous_btn = 0x7f0900a3;

  public static final int atf_type_choose_et = 0x7f0900a4;

  public static final int atf_visualizer_menu = 0x7f0900a5;

  public static final int atf_visualizer_some_activity = 0x7f0900a6;

  public static final int atf_visualizer_test_fl = 0x7f0900a7;

  public static final int ats_color_rv = 0x7f0900a8;

  public static final int ats_root_fl = 0x7f0900a9;

  public static final int ats_skipTv = 0x7f0900aa;

  public static final int ats_start_tv = 0x7f0900ab;

  public static final int ats_themeTitleTv = 0x7f0900ac;

  public static final int ats_theme_top_iv = 0x7f0900ad;

  public static final int ats_theme_vp = 0x7f0900ae;

  /**
   * auto, autoComplete, autoCompleteToEnd, autoCompleteToStart and automatic take 0x7f0900af
   * through 0x7f0900b3. 'C' sorts below 'm', so the camel-case names come before automatic.
   */
  public static final int auto = 0x7f0900af;

  public static final int autoComplete = 0x7f0900b0;

  public static final int autoCompleteToEnd = 0x7f0900b1;

  public static final int autoCompleteToStart = 0x7f0900b2;

  public static final int automatic = 0x7f0900b3;

  public static final int av_artist_tv = 0x7f0900b4;

  public static final int av_backBtn = 0x7f0900b5;

  public static final int av_buttons = 0x7f0900b6;

  public static final int av_leftBtn = 0x7f0900b7;

  public static final int av_moreBtn = 0x7f0900b8;

  public static final int av_panelControls = 0x7f0900b9;

  public static final int av_panelLayout = 0x7f0900ba;

  public static final int av_rightBtn = 0x7f0900bb;

  public static final int av_status_view = 0x7f0900bc;

  public static final int av_title_tv = 0x7f0900bd;

  public static final int av_visualizer_next = 0x7f0900be;

  public static final int av_visualizer_play = 0x7f0900bf;

  public static final int avd_visualizer_btn1 = 0x7f0900c0;

  public static final int avd_visualizer_btn2 = 0x7f0900c1;

  public static final int avd_visualizer_btn3 = 0x7f0900c2;

  public static final int avd_visualizer_btn4 = 0x7f0900c3;

  public static final int back = 0x7f0900c4;

  /**
   * backBtn (0x7f0900c5), backGround (0x7f0900c6) and backgroud (0x7f0900c7) are three distinct
   * constants. Uppercase 'B' and 'G' place the first two ahead of the all-lowercase one.
   */
  public static final int backBtn = 0x7f0900c5;

  public static final int backGround = 0x7f0900c6;

  public static final int backgroud = 0x7f0900c7;

  /**
   * Each barN name is followed by its _text and _val companions, so every N takes three
   * consecutive values. barN = 0x7f0900c8 + 3 × (N − 1). For example, bar4 = 0x7f0900c8 + 9 =
   * 0x7f0900d1, and bar5_val ends the group at 0x7f0900d6.
   */
  public static final int bar1 = 0x7f0900c8;

  public static final int bar1_text = 0x7f0900c9;

  public static final int bar1_val = 0x7f0900ca;

  public static final int bar2 = 0x7f0900cb;

  public static final int bar2_text = 0x7f0900cc;

  public static final int bar2_val = 0x7f0900cd;

  public static final int bar3 = 0x7f0900ce;

  public static final int bar3_text = 0x7f0900cf;

  public static final int bar3_val = 0x7f0900d0;

  public static final int bar4 = 0x7f0900d1;

  public static final int bar4_text = 0x7f0900d2;

  public static final int bar4_val = 0x7f0900d3;

  public static final int bar5 = 0x7f0900d4;

  public static final int bar5_text = 0x7f0900d5;

  public static final int bar5_val = 0x7f0900d6;

  public static final int barrier = 0x7f0900d7;

  public static final int base_state = 0x7f0900d8;

  public static final int baseline = 0x7f0900d9;

  /**
   * bass_booster (0x7f0900da) comes before bass_boot_level (0x7f0900db). The names match up to
   * "bass_boo", and then 's' is compared with 't'.
   */
  public static final int bass_booster = 0x7f0900da;

  public static final int bass_boot_level = 0x7f0900db;

  public static final int bass_rotate = 0x7f0900dc;

  public static final int before_iv = 0x7f0900dd;

  public static final int before_layout = 0x7f0900de;

  public static final int beginOnFirstDraw = 0x7f0900df;

  public static final int beginning = 0x7f0900e0;

  public static final int bestChoice = 0x7f0900e1;

  public static final int bezier_view = 0x7f0900e2;

  public static final int bgLayout = 0x7f0900e3;

  public static final int bg_view = 0x7f0900e4;

  public static final int blocking = 0x7f0900e5;

  public static final int blur_iv = 0x7f0900e6;

  public static final int boost_layout = 0x7f0900e7;

  public static final int boost_seek_bar = 0x7f0900e8;

  public static final int boost_title_layout = 0x7f0900e9;

  public static final int borderView = 0x7f0900ea;

  public static final int bottom = 0x7f0900eb;

  public static final int bottomTip = 0x7f0900ec;

  public static final int bottom_control = 0x7f0900ed;

  public static final int bottom_layout = 0x7f0900ee;

  public static final int bottom_view = 0x7f0900ef;

  public static final int bounce = 0x7f0900f0;

  public static final int bounceBoth = 0x7f0900f1;

  public static final int bounceEnd = 0x7f0900f2;

  public static final int bounceStart = 0x7f0900f3;

  public static final int browser_actions_header_text = 0x7f0900f4;

  public static final int browser_actions_menu_item_icon = 0x7f0900f5;

  public static final int browser_actions_menu_item_text = 0x7f0900f6;

  public static final int browser_actions_menu_items = 0x7f0900f7;

  public static final int browser_actions_menu_view = 0x7f0900f8;

  /**
   * btn (0x7f0900f9) and btn2 (0x7f0900fa) precede every btn_ name because '2' sorts below '_'.
   */
  public static final int btn = 0x7f0900f9;

  public static final int btn2 = 0x7f0900fa;

  public static final int btn_a_loop = 0x7f0900fb;

  public static final int btn_b_loop = 0x7f0900fc;

  public static final int btn_cancel = 0x7f0900fd;

  public static final int btn_cancel_dialog = 0x7f0900fe;

  /**
   * btn_cast, at 0x7f0900ff, is the last value with 00 in its third byte. btn_confirm follows at
   * 0x7f090100, so the count carries across the byte boundary with no gap.
   */
  public static final int btn_cast = 0x7f0900ff;

  public static final int btn_confirm = 0x7f090100;

  public static final int btn_confirm_cancel = 0x7f090101;

  public static final int btn_confirm_ok = 0x7f090102;

  public static final int btn_delete_dialog = 0x7f090103;

  public static final int btn_error = 0x7f090104;

  public static final int btn_exit = 0x7f090105;

  public static final int btn_floating_action = 0x7f090106;

  public static final int btn_home_sound_cancel = 0x7f090107;

  public static final int btn_icon_install = 0x7f090108;

  public static final int btn_install = 0x7f090109;

  public static final int btn_local_dialog = 0x7f09010a;

  public static final int btn_lyric_cancel = 0x7f09010b;

  public static final int btn_ok = 0x7f09010c;

  public static final int btn_ok_dialog = 0x7f09010d;

  public static final int btn_online_dialog = 0x7f09010e;

  public static final int btn_permission = 0x7f09010f;

  public static final int btn_permission_cancel = 0x7f090110;

  public static final int btn_permission_ok = 0x7f090111;

  public static final int btn_prompt_cancel = 0x7f090112;

  public static final int btn_prompt_ok = 0x7f090113;

  public static final int btn_rate = 0x7f090114;

  public static final int btn_rename_cancel = 0x7f090115;

  public static final int btn_rename_ok = 0x7f090116;

  public static final int btn_reset_dialog = 0x7f090117;

  public static final int btn_sensitivity_ok = 0x7f090118;

  public static final int btn_start_scanning = 0x7f090119;

  public static final int btn_submit = 0x7f09011a;

  public static final int btn_update = 0x7f09011b;

  public static final int btn_visualizer_cancel = 0x7f09011c;

  public static final int btn_visualizer_ok = 0x7f09011d;

  /**
   * button, button1, button2 and button3 take 0x7f09011e through 0x7f090121. buttonImage and
   * buttonPanel come next, because digits sort below uppercase letters.
   */
  public static final int button = 0x7f09011e;

  public static final int button1 = 0x7f09011f;

  public static final int button2 = 0x7f090120;

  public static final int button3 = 0x7f090121;

  public static final int buttonImage = 0x7f090122;

  public static final int buttonPanel = 0x7f090123;

  public static final int button_allow = 0x7f090124;

  public static final int button_layout = 0x7f090125;

  public static final int buttons = 0x7f090126;

  public static final int cache_measures = 0x7f090127;

  public static final int cachedImageView = 0x7f090128;

  public static final int callMeasure = 0x7f090129;

  public static final int cancel = 0x7f09012a;

  public static final int cancel_action = 0x7f09012b;

  public static final int cancel_button = 0x7f09012c;

  public static final int capsule_height_icon = 0x7f09012d;

  public static final int capsule_height_tv = 0x7f09012e;

  public static final int capsule_position_icon = 0x7f09012f;

  public static final int capsule_width_icon = 0x7f090130;

  public static final int capsule_width_tv = 0x7f090131;

  public static final int car_mode_text = 0x7f090132;

  public static final int car_mode_view = 0x7f090133;

  public static final int carryVelocity = 0x7f090134;

  public static final int cbNoMore = 0x7f090135;

  /**
   * The cb_ names run from cb_bass (0x7f090136) to cb_transform (0x7f090146). cb_folder
   * (0x7f09013a) comes before cb_folder_all (0x7f09013b) under the prefix rule.
   */
  public static final int cb_bass = 0x7f090136;

  public static final int cb_boost = 0x7f090137;

  public static final int cb_effect = 0x7f090138;

  public static final int cb_fg = 0x7f090139;

  public static final int cb_folder = 0x7f09013a;

  public static final int cb_folder_all = 0x7f09013b;

  public static final int cb_home_enable_loud = 0x7f09013c;

  public static final int cb_home_sound = 0x7f09013d;

  public static final int cb_mobility = 0x7f09013e;

  public static final int cb_music = 0x7f09013f;

  public static final int cb_operating = 0x7f090140;

  public static final int cb_select = 0x7f090141;

  public static final int cb_sleep = 0x7f090142;

  public static final int cb_slide_music = 0x7f090143;

  public static final int cb_sort = 0x7f090144;

  public static final int cb_switch = 0x7f090145;

  public static final int cb_transform = 0x7f090146;

  public static final int center = 0x7f090147;

  public static final int centerCrop = 0x7f090148;

  public static final int centerInside = 0x7f090149;

  public static final int centerTextView = 0x7f09014a;

  public static final int centerView = 0x7f09014b;

  public static final int center_horizontal = 0x7f09014c;

  public static final int center_vertical = 0x7f09014d;

  /**
   * cgallery_number0 through cgallery_number9 take 0x7f09014e through 0x7f090157. With
   * single-digit suffixes, text order and numeric order agree. cgallery_number_delete follows at
   * 0x7f090158 because '_' sorts above every digit.
   */
  public static final int cgallery_number0 = 0x7f09014e;

  public static final int cgallery_number1 = 0x7f09014f;

  public static final int cgallery_number2 = 0x7f090150;

  public static final int cgallery_number3 = 0x7f090151;

  public static final int cgallery_number4 = 0x7f090152;

  public static final int cgallery_number5 = 0x7f090153;

  public static final int cgallery_number6 = 0x7f090154;

  public static final int cgallery_number7 = 0x7f090155;

  public static final int cgallery_number8 = 0x7f090156;

  public static final int cgallery_number9 = 0x7f090157;

  public static final int cgallery_number_delete = 0x7f090158;

  public static final int cgallery_retrievePassword = 0x7f090159;

  public static final int chain = 0x7f09015a;

  public static final int chain2 = 0x7f09015b;

  public static final int chains = 0x7f09015c;

  /**
   * check_box (0x7f09015d) and checkbox (0x7f09015e) are distinct constants. '_' sorts below 'b',
   * so the underscored spelling comes first.
   */
  public static final int check_box = 0x7f09015d;

  public static final int checkbox = 0x7f09015e;

  public static final int checked = 0x7f09015f;

  public static final int child_container = 0x7f090160;

  public static final int chk_link = 0x7f090161;

  public static final int chronometer = 0x7f090162;

  public static final int circleColorView = 0x7f090163;

  public static final int circleImageView = 0x7f090164;

  public static final int circle_center = 0x7f090165;

  public static final int circle_color_add = 0x7f090166;

  public static final int circle_position_icon = 0x7f090167;

  public static final int circle_size_icon = 0x7f090168;

  public static final int circle_size_tv = 0x7f090169;

  public static final int circular_seek_bar = 0x7f09016a;

  /**
   * The cl_ names take 0x7f09016b (cl_bottom) through 0x7f090189 (cl_theme_bg). cl_root
   * (0x7f090181) is followed directly by cl_root_no_content (0x7f090182).
   */
  public static final int cl_bottom = 0x7f09016b;

  public static final int cl_capsule_type = 0x7f09016c;

  public static final int cl_cd_root = 0x7f09016d;

  public static final int cl_circle_type = 0x7f09016e;

  public static final int cl_container = 0x7f09016f;

  public static final int cl_current = 0x7f090170;

  public static final int cl_dialog_more_root = 0x7f090171;

  public static final int cl_edit = 0x7f090172;

  public static final int cl_edit_root = 0x7f090173;

  public static final int cl_favourites = 0x7f090174;

  public static final int cl_folder = 0x7f090175;

  public static final int cl_hole = 0x7f090176;

  public static final int cl_hole_tab = 0x7f090177;

  public static final int cl_library = 0x7f090178;

  public static final int cl_library_root = 0x7f090179;

  public static final int cl_listening = 0x7f09017a;

  public static final int cl_main_content = 0x7f09017b;

  public static final int cl_menu = 0x7f09017c;

  public static final int cl_notch = 0x7f09017d;

  public static final int cl_play = 0x7f09017e;

  public static final int cl_play_layout_btn = 0x7f09017f;

  public static final int cl_recently = 0x7f090180;

  public static final int cl_root = 0x7f090181;

  public static final int cl_root_no_content = 0x7f090182;

  public static final int cl_screen = 0x7f090183;

  public static final int cl_screen_settings = 0x7f090184;

  public static final int cl_search = 0x7f090185;

  public static final int cl_setting = 0x7f090186;

  public static final int cl_settings_more = 0x7f090187;

  public static final int cl_switch_layout = 0x7f090188;

  public static final int cl_theme_bg = 0x7f090189;

  public static final int clamp = 0x7f09018a;

  public static final int clear_text = 0x7f09018b;

  public static final int clip_horizontal = 0x7f09018c;

  public static final int clip_vertical = 0x7f09018d;

  public static final int clockwise = 0x7f09018e;

  public static final int close = 0x7f09018f;

  public static final int closeBtn = 0x7f090190;

  public static final int close_connect_layout = 0x7f090191;

  public static final int close_layout = 0x7f090192;

  public static final int closest = 0x7f090193;

  public static final int cmEqView = 0x7f090194;

  public static final int collapseActionView = 0x7f090195;

  public static final int colorLinLayout = 0x7f090196;

  public static final int color_picker_view = 0x7f090197;

  public static final int comfirm = 0x7f090198;

  public static final int compress = 0x7f090199;

  public static final int confirm_button = 0x7f09019a;

  public static final int connect_container_layout = 0x7f09019b;

  public static final int connect_device_available_list_view = 0x7f09019c;

  public static final int connect_device_list_inner_layout = 0x7f09019d;

  public static final int connect_device_more_list_view = 0x7f09019e;

  public static final int connect_device_search_iv = 0x7f09019f;

  public static final int connect_error = 0x7f0901a0;

  public static final int connect_tip_layout = 0x7f0901a1;

  public static final int connect_top_layout = 0x7f0901a2;

  public static final int constraint = 0x7f0901a3;

  public static final int contactLayout = 0x7f0901a4;

  /**
   * container (0x7f0901a5) comes before container_layout. content follows at 0x7f0901a7, because
   * after "cont" the letter 'a' sorts below 'e'.
   */
  public static final int container = 0x7f0901a5;

  public static final int container_layout = 0x7f0901a6;

  public static final int content = 0x7f0901a7;

  public static final int contentContainer = 0x7f0901a8;

  public static final int contentLayout = 0x7f0901a9;

  public static final int contentLinLayout = 0x7f0901aa;

  public static final int contentPanel = 0x7f0901ab;

  public static final int contentRelLayout = 0x7f0901ac;

  public static final int content_container_layout = 0x7f0901ad;

  public static final int content_layout = 0x7f0901ae;

  public static final int contiguous = 0x7f0901af;

  public static final int continuousVelocity = 0x7f0901b0;

  public static final int coordinator = 0x7f0901b1;

  public static final int cos = 0x7f0901b2;

  public static final int count = 0x7f0901b3;

  public static final int counterclockwise = 0x7f0901b4;

  public static final int cover_view = 0x7f0901b5;

  public static final int cradle = 0x7f0901b6;

  public static final int currentState = 0x7f0901b7;

  public static final int current_layout = 0x7f0901b8;

  public static final int custom = 0x7f0901b9;

  public static final int customPanel = 0x7f0901ba;

  public static final int custom_notch_view = 0x7f0901bb;

  public static final int cut = 0x7f0901bc;

  /**
   * The cv names with uppercase letters (cvAlbum, cvNative, cvOnline, cvReset) take 0x7f0901bd
   * through 0x7f0901c0. The cv_ names start at cv_boost (0x7f0901c1) because '_' sorts above
   * uppercase letters.
   */
  public static final int cvAlbum = 0x7f0901bd;

  public static final int cvNative = 0x7f0901be;

  public static final int cvOnline = 0x7f0901bf;

  public static final int cvReset = 0x7f0901c0;

  public static final int cv_boost = 0x7f0901c1;

  public static final int cv_cancel = 0x7f0901c2;

  public static final int cv_delete = 0x7f0901c3;

  public static final int cv_edit = 0x7f0901c4;

  public static final int cv_gift_icon = 0x7f0901c5;

  public static final int cv_icon_center = 0x7f0901c6;

  public static final int cv_icon_left = 0x7f0901c7;

  public static final int cv_icon_right = 0x7f0901c8;

  public static final int cv_image_root = 0x7f0901c9;

  public static final int cv_local = 0x7f0901ca;

  public static final int cv_ok = 0x7f0901cb;

  public static final int cv_online = 0x7f0901cc;

  public static final int cv_root = 0x7f0901cd;

  public static final int cv_root_ad = 0x7f0901ce;

  public static final int cv_save = 0x7f0901cf;

  public static final int dark = 0x7f0901d0;

  public static final int dataBinding = 0x7f0901d1;

  public static final int date_picker_actions = 0x7f0901d2;

  public static final int dcpv_color_picker_rl = 0x7f0901d3;

  public static final int dcpv_negativeButton = 0x7f0901d4;

  public static final int dcpv_positiveButton = 0x7f0901d5;

  public static final int decelerate = 0x7f0901d6;

  public static final int decelerateAndComplete = 0x7f0901d7;

  public static final int decor_content_parent = 0x7f0901d8;

  public static final int default_activity_button = 0x7f0901d9;

  public static final int delete = 0x7f0901da;

  public static final int deleteImg = 0x7f0901db;

  public static final int deletes = 0x7f0901dc;

  public static final int deltaRelative = 0x7f0901dd;

  public static final int dependency_ordering = 0x7f0901de;

  public static final int design_bottom_sheet = 0x7f0901df;

  public static final int design_menu_item_action_area = 0x7f0901e0;

  public static final int design_menu_item_action_area_stub = 0x7f0901e1;

  public static final int design_menu_item_text = 0x7f0901e2;

  public static final int design_navigation_view = 0x7f0901e3;

  public static final int desktop_layout = 0x7f0901e4;

  public static final int detail = 0x7f0901e5;

  public static final int detailIcon = 0x7f0901e6;

  public static final int detail_recyclerView = 0x7f0901e7;

  public static final int device_available_no_tip_tv = 0x7f0901e8;

  public static final int device_list_layout = 0x7f0901e9;

  public static final int device_more_no_tip_tv = 0x7f0901ea;

  public static final int device_name_tv = 0x7f0901eb;

  public static final int dialog_bg = 0x7f0901ec;

  public static final int dialog_button = 0x7f0901ed;

  public static final int dialog_layout = 0x7f0901ee;

  public static final int dialog_view = 0x7f0901ef;

  public static final int dimensions = 0x7f0901f0;

  public static final int direct = 0x7f0901f1;

  public static final int directory_empty_view = 0x7f0901f2;

  public static final int directory_recycler_view = 0x7f0901f3;

  public static final int disableHome = 0x7f0901f4;

  public static final int disableIntraAutoTransition = 0x7f0901f5;

  public static final int disablePostScroll = 0x7f0901f6;

  public static final int disableScroll = 0x7f0901f7;

  public static final int disjoint = 0x7f0901f8;

  public static final int dl_content = 0x7f0901f9;

  public static final int dl_title = 0x7f0901fa;

  /**
   * The drag names run from dragAnticlockwise (0x7f0901fb) to dragUp (0x7f090202). dragLeft is
   * 0x7f0901ff and dragRight is 0x7f090200, so the count crosses into the 0x02 third byte inside
   * this group with no gap.
   */
  public static final int dragAnticlockwise = 0x7f0901fb;

  public static final int dragClockwise = 0x7f0901fc;

  public static final int dragDown = 0x7f0901fd;

  public static final int dragEnd = 0x7f0901fe;

  public static final int dragLeft = 0x7f0901ff;

  public static final int dragRight = 0x7f090200;

  public static final int dragStart = 0x7f090201;

  public static final int dragUp = 0x7f090202;

  public static final int drawerLayout = 0x7f090203;

  public static final int dropdown_menu = 0x7f090204;

  public static final int duration = 0x7f090205;

  public static final int durationFilterSub = 0x7f090206;

  public static final int durationFilterTitle = 0x7f090207;

  public static final int dvp_color_list = 0x7f090208;

  public static final int dvp_color_picker_rl = 0x7f090209;

  public static final int easeIn = 0x7f09020a;

  public static final int easeInOut = 0x7f09020b;

  public static final int easeOut = 0x7f09020c;

  public static final int east = 0x7f09020d;

  public static final int edge = 0x7f09020e;

  public static final int edgeLighting = 0x7f09020f;

  public static final int edgeLightingLayout = 0x7f090210;

  public static final int edit_query = 0x7f090211;

  public static final int effect_lottieAnimationView = 0x7f090212;

  public static final int effect_switch = 0x7f090213;

  public static final int elastic = 0x7f090214;

  public static final int embed = 0x7f090215;

  /**
   * end (0x7f090216), endBtn, endToStart, end_padder and endmarker follow the usual order: bare
   * name, then uppercase continuations, then '_', then lowercase.
   */
  public static final int end = 0x7f090216;

  public static final int endBtn = 0x7f090217;

  public static final int endToStart = 0x7f090218;

  public static final int end_padder = 0x7f090219;

  public static final int endmarker = 0x7f09021a;

  public static final int enterAlways = 0x7f09021b;

  public static final int enterAlwaysCollapsed = 0x7f09021c;

  public static final int enterFullImg = 0x7f09021d;

  public static final int enter_pin_layout = 0x7f09021e;

  public static final int enter_pin_tips = 0x7f09021f;

  /**
   * eqContainerLayout, eqHorizontalScrollView, eqSeekbar and eqText (0x7f090220 to 0x7f090223)
   * precede eq_seek_bar (0x7f090224). eqSeekbar and eq_seek_bar are different constants.
   */
  public static final int eqContainerLayout = 0x7f090220;

  public static final int eqHorizontalScrollView = 0x7f090221;

  public static final int eqSeekbar = 0x7f090222;

  public static final int eqText = 0x7f090223;

  public static final int eq_seek_bar = 0x7f090224;

  public static final int et_duration = 0x7f090225;

  public static final int et_edit_album = 0x7f090226;

  public static final int et_edit_artist = 0x7f090227;

  public static final int et_edit_title = 0x7f090228;

  public static final int et_filter_time = 0x7f090229;

  public static final int et_input = 0x7f09022a;

  public static final int et_msg_dialog = 0x7f09022b;

  public static final int et_playlist_name = 0x7f09022c;

  public static final int et_rename = 0x7f09022d;

  public static final int et_search = 0x7f09022e;

  public static final int exitBtn = 0x7f09022f;

  public static final int exitUntilCollapsed = 0x7f090230;

  public static final int exit_button = 0x7f090231;

  public static final int exit_layout = 0x7f090232;

  public static final int exit_rate_bg_view = 0x7f090233;

  public static final int exit_text_view = 0x7f090234;

  public static final int exit_view = 0x7f090235;

  public static final int expand_activities_button = 0x7f090236;

  public static final int expanded_menu = 0x7f090237;

  public static final int fade = 0x7f090238;

  public static final int fastScrollRecyclerView = 0x7f090239;

  public static final int fastscroller_bubble = 0x7f09023a;

  public static final int fastscroller_handle = 0x7f09023b;

  public static final int favorite_recyclerView = 0x7f09023c;

  public static final int file_recycleView = 0x7f09023d;

  /**
   * fill (0x7f09023e), fillWithAnimation, fill_horizontal and fill_vertical are followed by filled
   * (0x7f090242). "fill_" sorts below "fille" because '_' < 'e'.
   */
  public static final int fill = 0x7f09023e;

  public static final int fillWithAnimation = 0x7f09023f;

  public static final int fill_horizontal = 0x7f090240;

  public static final int fill_vertical = 0x7f090241;

  public static final int filled = 0x7f090242;

  public static final int filterAllNum = 0x7f090243;

  public static final int fitCenter = 0x7f090244;

  public static final int fitEnd = 0x7f090245;

  public static final int fitStart = 0x7f090246;

  public static final int fitToContents = 0x7f090247;

  public static final int fitXY = 0x7f090248;

  public static final int fixed = 0x7f090249;

  /**
   * The fl_ names (0x7f09024a to 0x7f090253) come before flip (0x7f090254) because '_' sorts below
   * 'i'. fl_fragment_content is 0x7f09024e and fl_fragment_content2 is 0x7f09024f.
   */
  public static final int fl_ad_layout = 0x7f09024a;

  public static final int fl_ads = 0x7f09024b;

  public static final int fl_banner_ads = 0x7f09024c;

  public static final int fl_content = 0x7f09024d;

  public static final int fl_fragment_content = 0x7f09024e;

  public static final int fl_fragment_content2 = 0x7f09024f;

  public static final int fl_home_detail = 0x7f090250;

  public static final int fl_hot_app = 0x7f090251;

  public static final int fl_setting = 0x7f090252;

  public static final int fl_settings = 0x7f090253;

  public static final int flip = 0x7f090254;

  /**
   * floating (0x7f090255) is followed by floatingAll through floatingSweepGradientView, up to
   * 0x7f09025c. After "floating", the capitalised continuations compare by their first uppercase
   * letter.
   */
  public static final int floating = 0x7f090255;

  public static final int floatingAll = 0x7f090256;

  public static final int floatingCheckBox = 0x7f090257;

  public static final int floatingIcon = 0x7f090258;

  public static final int floatingLine = 0x7f090259;

  public static final int floatingRelLayout = 0x7f09025a;

  public static final int floatingRootRel = 0x7f09025b;

  public static final int floatingSweepGradientView = 0x7f09025c;

  public static final int flv_visualizer_click_view = 0x7f09025d;

  public static final int flv_visualizer_fragment_ll = 0x7f09025e;

  public static final int flv_visualizer_more_iv = 0x7f09025f;

  public static final int flv_visualizer_root = 0x7f090260;

  public static final int folderIcon = 0x7f090261;

  public static final int folderSubTitle = 0x7f090262;

  public static final int folderTitle = 0x7f090263;

  public static final int folder_recyclerView = 0x7f090264;

  public static final int forever = 0x7f090265;

  public static final int forgot_pin_input = 0x7f090266;

  public static final int forgot_pin_question = 0x7f090267;

  public static final int forgot_pin_tips = 0x7f090268;

  public static final int forgot_pin_toolbar = 0x7f090269;

  /**
   * fragment (0x7f09026a) precedes fragment_container_view_tag (0x7f09026b), and frameLayout
   * follows at 0x7f09026c. After "fra", 'g' sorts below 'm'.
   */
  public static final int fragment = 0x7f09026a;

  public static final int fragment_container_view_tag = 0x7f09026b;

  public static final int frameLayout = 0x7f09026c;

  public static final int friendly_name_tv = 0x7f09026d;

  public static final int frost = 0x7f09026e;

  public static final int ftsPreviewIv = 0x7f09026f;

  public static final int fullPopupContainer = 0x7f090270;

  public static final int fullscreen_header = 0x7f090271;

  public static final int genre_recyclerView = 0x7f090272;

  public static final int genres_image_layout = 0x7f090273;

  public static final int ghost_view = 0x7f090274;

  public static final int ghost_view_holder = 0x7f090275;

  public static final int gift = 0x7f090276;

  public static final int gift_layout = 0x7f090277;

  public static final int gift_switch_view = 0x7f090278;

  /**
   * gl_01, gl_02, gl_horizontal_01, gl_vertical_01 and gl_vertical_02 take 0x7f090279 through
   * 0x7f09027d. Digits sort below letters, so both numbered names lead the group.
   */
  public static final int gl_01 = 0x7f090279;

  public static final int gl_02 = 0x7f09027a;

  public static final int gl_horizontal_01 = 0x7f09027b;

  public static final int gl_vertical_01 = 0x7f09027c;

  public static final int gl_vertical_02 = 0x7f09027d;

  public static final int glide_custom_view_target_tag = 0x7f09027e;

  public static final int gone = 0x7f09027f;

  public static final int google_bottom_ad_fl = 0x7f090280;

  public static final int gp_random_layout = 0x7f090281;

  public static final int graph = 0x7f090282;

  public static final int graph_wrap = 0x7f090283;

  public static final int group_divider = 0x7f090284;

  public static final int group_fragment_content = 0x7f090285;

  public static final int group_lyric_layout = 0x7f090286;

  public static final int group_music = 0x7f090287;

  public static final int group_no_lyric_layout = 0x7f090288;

  public static final int group_rate = 0x7f090289;

  public static final int group_star = 0x7f09028a;

  public static final int grouping = 0x7f09028b;

  public static final int groups = 0x7f09028c;

  public static final int gs_ads = 0x7f09028d;

  public static final int guideline_2 = 0x7f09028e;

  public static final int guideline_input = 0x7f09028f;

  public static final int guideline_title = 0x7f090290;

  public static final int hardware = 0x7f090291;

  public static final int headLayout = 0x7f090292;

  public static final int header_title = 0x7f090293;

  public static final int hex_val = 0x7f090294;

  public static final int hideable = 0x7f090295;

  /**
   * home (0x7f090296), homeAsUp, homeLibrarySlideView and the home_ names run through
   * home_visualizer (0x7f09029c). homeAsUp comes before homeLibrarySlideView because 'A' < 'L'.
   */
  public static final int home = 0x7f090296;

  public static final int homeAsUp = 0x7f090297;

  public static final int homeLibrarySlideView = 0x7f090298;

  public static final int home_playlist_recyclerView = 0x7f090299;

  public static final int home_seek_bar = 0x7f09029a;

  public static final int home_viewPager = 0x7f09029b;

  public static final int home_visualizer = 0x7f09029c;

  public static final int honorRequest = 0x7f09029d;

  public static final int horizontal_only = 0x7f09029e;

  public static final int ib_play = 0x7f09029f;

  public static final int icon = 0x7f0902a0;

  public static final int icon_group = 0x7f0902a1;

  public static final int icon_only = 0x7f0902a2;

  public static final int idcp_circleView = 0x7f0902a3;

  public static final int idcp_color_picker_rl = 0x7f0902a4;

  public static final int ifRoom = 0x7f0902a5;

  public static final int ignore = 0x7f0902a6;

  public static final int ignoreRequest = 0x7f0902a7;

  public static final int image = 0x7f0902a8;

  public static final int image_list_vp = 0x7f0902a9;

  public static final int image_recyclerView = 0x7f0902aa;

  public static final int image_show = 0x7f0902ab;

  /**
   * img (0x7f0902ac) and imgIcon (0x7f0902ad) precede the img_ names, which run from
   * img_add_playlist (0x7f0902ae) to img_view (0x7f0902e2). That gives 53 img_ constants.
   */
  public static final int img = 0x7f0902ac;

  public static final int imgIcon = 0x7f0902ad;

  public static final int img_add_playlist = 0x7f0902ae;

  public static final int img_add_song = 0x7f0902af;

  public static final int img_album = 0x7f0902b0;

  public static final int img_back = 0x7f0902b1;

  public static final int img_bg = 0x7f0902b2;

  public static final int img_bg_alpha = 0x7f0902b3;

  public static final int img_cd = 0x7f0902b4;

  public static final int img_clock = 0x7f0902b5;

  public static final int img_color_add = 0x7f0902b6;

  public static final int img_custom = 0x7f0902b7;

  public static final int img_day = 0x7f0902b8;

  public static final int img_detail_random_icon = 0x7f0902b9;

  public static final int img_eq = 0x7f0902ba;

  public static final int img_favorite = 0x7f0902bb;

  public static final int img_favorites = 0x7f0902bc;

  public static final int img_favourite = 0x7f0902bd;

  public static final int img_find_lyric = 0x7f0902be;

  public static final int img_folder = 0x7f0902bf;

  public static final int img_header = 0x7f0902c0;

  public static final int img_home_more_loud = 0x7f0902c1;

  public static final int img_icon = 0x7f0902c2;

  public static final int img_library = 0x7f0902c3;

  public static final int img_listening = 0x7f0902c4;

  public static final int img_listening_enter = 0x7f0902c5;

  public static final int img_music_icon = 0x7f0902c6;

  public static final int img_night = 0x7f0902c7;

  public static final int img_no_songs = 0x7f0902c8;

  public static final int img_operating_cancel = 0x7f0902c9;

  public static final int img_operating_select = 0x7f0902ca;

  public static final int img_recently = 0x7f0902cb;

  public static final int img_search_icon = 0x7f0902cc;

  public static final int img_select = 0x7f0902cd;

  /**
   * The img_settings_ names take 0x7f0902ce through 0x7f0902df. img_settings_inRadius (0x7f0902d2)
   * sorts before img_settings_notch_bottom_radius because 'i' is below 'n'.
   */
  public static final int img_settings_capsule_height = 0x7f0902ce;

  public static final int img_settings_capsule_position = 0x7f0902cf;

  public static final int img_settings_capsule_width = 0x7f0902d0;

  public static final int img_settings_circle_size = 0x7f0902d1;

  public static final int img_settings_inRadius = 0x7f0902d2;

  public static final int img_settings_notch_bottom_radius = 0x7f0902d3;

  public static final int img_settings_notch_bottom_width = 0x7f0902d4;

  public static final int img_settings_notch_height = 0x7f0902d5;

  public static final int img_settings_notch_top_radius = 0x7f0902d6;

  public static final int img_settings_notch_top_width = 0x7f0902d7;

  public static final int img_settings_outRadius = 0x7f0902d8;

  public static final int img_settings_position = 0x7f0902d9;

  public static final int img_settings_speed = 0x7f0902da;

  public static final int img_settings_water_bottom_radius = 0x7f0902db;

  public static final int img_settings_water_height = 0x7f0902dc;

  public static final int img_settings_water_top_radius = 0x7f0902dd;

  public static final int img_settings_water_width = 0x7f0902de;

  public static final int img_settings_width = 0x7f0902df;

  public static final int img_sort = 0x7f0902e0;

  public static final int img_tick = 0x7f0902e1;

  public static final int img_view = 0x7f0902e2;

  public static final int immediateStop = 0x7f0902e3;

  public static final int included = 0x7f0902e4;

  public static final int indeterminate = 0x7f0902e5;

  public static final int info = 0x7f0902e6;

  public static final int inside_ads_gift_cover = 0x7f0902e7;

  public static final int inside_ads_gift_description_text_view = 0x7f0902e8;

  public static final int inside_ads_gift_icon = 0x7f0902e9;

  public static final int inside_ads_gift_install_button = 0x7f0902ea;

  public static final int inside_ads_gift_layout = 0x7f0902eb;

  public static final int inside_ads_gift_rate_layout = 0x7f0902ec;

  public static final int inside_ads_gift_title = 0x7f0902ed;

  public static final int interstitial_layout = 0x7f0902ee;

  public static final int invisible = 0x7f0902ef;

  public static final int inward = 0x7f0902f0;

  public static final int is_star = 0x7f0902f1;

  public static final int italic = 0x7f0902f2;

  public static final int itcp_circleView = 0x7f0902f3;

  public static final int itemLayout = 0x7f0902f4;

  public static final int item_file_image = 0x7f0902f5;

  public static final int item_file_subtitle = 0x7f0902f6;

  public static final int item_file_title = 0x7f0902f7;

  public static final int item_icon = 0x7f0902f8;

  public static final int item_img = 0x7f0902f9;

  public static final int item_layout = 0x7f0902fa;

  public static final int item_line = 0x7f0902fb;

  public static final int item_option = 0x7f0902fc;

  public static final int item_radio = 0x7f0902fd;

  public static final int item_subtitle = 0x7f0902fe;

  /**
   * item_text is 0x7f0902ff. item_time follows at 0x7f090300, where the count carries into the
   * 0x03 third byte.
   */
  public static final int item_text = 0x7f0902ff;

  public static final int item_time = 0x7f090300;

  public static final int item_title = 0x7f090301;

  public static final int item_touch_helper_previous_elevation = 0x7f090302;

  public static final int item_use = 0x7f090303;

  /**
   * The iv names with uppercase letters (ivAlbum through ivLyr, 0x7f090304 to 0x7f090309) precede
   * the iv_ names, which start with iv_1_star.
   */
  public static final int ivAlbum = 0x7f090304;

  public static final int ivAllow = 0x7f090305;

  public static final int ivAllowBg = 0x7f090306;

  public static final int ivAllowHand = 0x7f090307;

  public static final int ivLove = 0x7f090308;

  public static final int ivLyr = 0x7f090309;

  /**
   * iv_1_star through iv_5_star take 0x7f09030a through 0x7f09030e. This is one consecutive run,
   * so iv_N_star = 0x7f090309 + N. For example, iv_3_star = 0x7f09030c.
   */
  public static final int iv_1_star = 0x7f09030a;

  public static final int iv_2_star = 0x7f09030b;

  public static final int iv_3_star = 0x7f09030c;

  public static final int iv_4_star = 0x7f09030d;

  public static final int iv_5_star = 0x7f09030e;

  public static final int iv_ab_cycle = 0x7f09030f;

  public static final int iv_ad = 0x7f090310;

  public static final int iv_add_playlist_add = 0x7f090311;

  public static final int iv_add_playlist_back = 0x7f090312;

  public static final int iv_add_playlist_bg = 0x7f090313;

  public static final int iv_add_playlist_icon = 0x7f090314;

  public static final int iv_add_songs = 0x7f090315;

  public static final int iv_ads = 0x7f090316;

  public static final int iv_alarm = 0x7f090317;

  public static final int iv_album_icon = 0x7f090318;

  public static final int iv_album_more = 0x7f090319;

  public static final int iv_animation_icon = 0x7f09031a;

  public static final int iv_app_recommend = 0x7f09031b;

  public static final int iv_arrow = 0x7f09031c;

  public static final int iv_artist_album_bg = 0x7f09031d;

  public static final int iv_artist_album_cover_bg = 0x7f09031e;

  public static final int iv_artist_icon = 0x7f09031f;

  public static final int iv_artist_more = 0x7f090320;

  public static final int iv_audio_play = 0x7f090321;

  public static final int iv_back = 0x7f090322;

  public static final int iv_bg = 0x7f090323;

  public static final int iv_boost = 0x7f090324;

  public static final int iv_brightness = 0x7f090325;

  public static final int iv_cancel = 0x7f090326;

  public static final int iv_clear = 0x7f090327;

  public static final int iv_close = 0x7f090328;

  public static final int iv_coins_enough = 0x7f090329;

  /**
   * iv_color1 through iv_color6 take 0x7f09032a through 0x7f09032f. iv_colorN = 0x7f090329 + N, so
   * iv_color6 = 0x7f09032f.
   */
  public static final int iv_color1 = 0x7f09032a;

  public static final int iv_color2 = 0x7f09032b;

  public static final int iv_color3 = 0x7f09032c;

  public static final int iv_color4 = 0x7f09032d;

  public static final int iv_color5 = 0x7f09032e;

  public static final int iv_color6 = 0x7f09032f;

  public static final int iv_cover = 0x7f090330;

  public static final int iv_create_playlist = 0x7f090331;

  public static final int iv_delete = 0x7f090332;

  public static final int iv_detail_back = 0x7f090333;

  public static final int iv_detail_bg = 0x7f090334;

  public static final int iv_detail_cover = 0x7f090335;

  public static final int iv_detail_effect = 0x7f090336;

  public static final int iv_detail_icon = 0x7f090337;

  public static final int iv_detail_ok = 0x7f090338;

  public static final int iv_download = 0x7f090339;

  public static final int iv_empty = 0x7f09033a;

  public static final int iv_eq = 0x7f09033b;

  public static final int iv_eq_icon = 0x7f09033c;

  public static final int iv_equalizer = 0x7f09033d;

  public static final int iv_exit = 0x7f09033e;

  public static final int iv_fast_forward = 0x7f09033f;

  public static final int iv_fast_rewind = 0x7f090340;

  public static final int iv_favorite = 0x7f090341;

  public static final int iv_favorite_edit = 0x7f090342;

  public static final int iv_favorite_effect = 0x7f090343;

  public static final int iv_favorite_icon = 0x7f090344;

  public static final int iv_favorite_more = 0x7f090345;

  public static final int iv_file_back = 0x7f090346;

  public static final int iv_file_icon = 0x7f090347;

  public static final int iv_filter_folder_next = 0x7f090348;

  public static final int iv_find_lyric = 0x7f090349;

  public static final int iv_finish = 0x7f09034a;

  public static final int iv_folder_bg = 0x7f09034b;

  public static final int iv_folder_cover_bg = 0x7f09034c;

  public static final int iv_folder_icon = 0x7f09034d;

  public static final int iv_folder_more = 0x7f09034e;

  public static final int iv_genre_bg = 0x7f09034f;

  public static final int iv_genre_cover_bg = 0x7f090350;

  public static final int iv_genre_icon = 0x7f090351;

  public static final int iv_genre_more = 0x7f090352;

  public static final int iv_get_coins = 0x7f090353;

  public static final int iv_gift = 0x7f090354;

  public static final int iv_gift_cover = 0x7f090355;

  public static final int iv_gift_icon = 0x7f090356;

  public static final int iv_gift_loading = 0x7f090357;

  public static final int iv_global_back = 0x7f090358;

  public static final int iv_grid_icon = 0x7f090359;

  public static final int iv_grid_more = 0x7f09035a;

  public static final int iv_help = 0x7f09035b;

  public static final int iv_home_more_bg = 0x7f09035c;

  public static final int iv_home_more_cover_bg = 0x7f09035d;

  public static final int iv_home_more_volume = 0x7f09035e;

  public static final int iv_home_playlist_add = 0x7f09035f;

  public static final int iv_home_playlist_edit = 0x7f090360;

  public static final int iv_home_playlist_icon = 0x7f090361;

  public static final int iv_home_top_back = 0x7f090362;

  public static final int iv_home_top_more = 0x7f090363;

  public static final int iv_home_top_search = 0x7f090364;

  public static final int iv_icon = 0x7f090365;

  public static final int iv_image = 0x7f090366;

  public static final int iv_image_show = 0x7f090367;

  public static final int iv_left = 0x7f090368;

  public static final int iv_library_bg = 0x7f090369;

  public static final int iv_library_cover = 0x7f09036a;

  public static final int iv_library_detail_back = 0x7f09036b;

  public static final int iv_library_detail_edit = 0x7f09036c;

  public static final int iv_lock = 0x7f09036d;

  public static final int iv_lock_bg = 0x7f09036e;

  public static final int iv_lock_favorite = 0x7f09036f;

  public static final int iv_lock_mode = 0x7f090370;

  public static final int iv_lock_next = 0x7f090371;

  public static final int iv_lock_play = 0x7f090372;

  public static final int iv_lock_previous = 0x7f090373;

  public static final int iv_logo = 0x7f090374;

  public static final int iv_lyric_add = 0x7f090375;

  public static final int iv_lyric_reduce = 0x7f090376;

  public static final int iv_main_batch = 0x7f090377;

  public static final int iv_main_bg = 0x7f090378;

  public static final int iv_main_cover = 0x7f090379;

  public static final int iv_main_create_playlist = 0x7f09037a;

  public static final int iv_main_more = 0x7f09037b;

  public static final int iv_main_next = 0x7f09037c;

  public static final int iv_main_play = 0x7f09037d;

  public static final int iv_main_play_bg = 0x7f09037e;

  public static final int iv_main_playlist = 0x7f09037f;

  public static final int iv_main_previous = 0x7f090380;

  public static final int iv_main_search = 0x7f090381;

  public static final int iv_main_settings = 0x7f090382;

  public static final int iv_main_settings_dot = 0x7f090383;

  public static final int iv_main_sound = 0x7f090384;

  public static final int iv_main_to_playlist = 0x7f090385;

  /**
   * iv_menu (0x7f090386) comes before iv_menuLayout_bg (0x7f090387), and iv_mode_playlist
   * (0x7f090388) comes before iv_more (0x7f090389). After "iv_mo", 'd' sorts below 'r'.
   */
  public static final int iv_menu = 0x7f090386;

  public static final int iv_menuLayout_bg = 0x7f090387;

  public static final int iv_mode_playlist = 0x7f090388;

  public static final int iv_more = 0x7f090389;

  public static final int iv_more_bg = 0x7f09038a;

  public static final int iv_more_cover_bg = 0x7f09038b;

  public static final int iv_music = 0x7f09038c;

  public static final int iv_musicFilter_bg = 0x7f09038d;

  public static final int iv_musicFilter_cover = 0x7f09038e;

  public static final int iv_music_filter_detail_bg = 0x7f09038f;

  public static final int iv_music_filter_detail_cover = 0x7f090390;

  public static final int iv_music_filter_folder_bg = 0x7f090391;

  public static final int iv_music_filter_folder_cover = 0x7f090392;

  public static final int iv_mute = 0x7f090393;

  public static final int iv_mv = 0x7f090394;

  public static final int iv_new = 0x7f090395;

  public static final int iv_next = 0x7f090396;

  public static final int iv_notify = 0x7f090397;

  public static final int iv_operating_bg = 0x7f090398;

  public static final int iv_operating_cover = 0x7f090399;

  public static final int iv_operating_drag = 0x7f09039a;

  public static final int iv_operating_icon = 0x7f09039b;

  public static final int iv_orientation = 0x7f09039c;

  public static final int iv_pauseBtn = 0x7f09039d;

  public static final int iv_permission_close = 0x7f09039e;

  public static final int iv_phone = 0x7f09039f;

  public static final int iv_photo = 0x7f0903a0;

  public static final int iv_play = 0x7f0903a1;

  public static final int iv_playBtn = 0x7f0903a2;

  public static final int iv_play_background = 0x7f0903a3;

  public static final int iv_play_bottom_icon_center = 0x7f0903a4;

  public static final int iv_play_bottom_icon_left = 0x7f0903a5;

  public static final int iv_play_bottom_icon_right = 0x7f0903a6;

  public static final int iv_play_icon = 0x7f0903a7;

  public static final int iv_play_list = 0x7f0903a8;

  public static final int iv_play_lyric = 0x7f0903a9;

  public static final int iv_play_mode = 0x7f0903aa;

  public static final int iv_playlist = 0x7f0903ab;

  public static final int iv_playlist_add = 0x7f0903ac;

  public static final int iv_playlist_all_add = 0x7f0903ad;

  public static final int iv_playlist_all_edit = 0x7f0903ae;

  public static final int iv_playlist_bg = 0x7f0903af;

  public static final int iv_playlist_cover_bg = 0x7f0903b0;

  public static final int iv_playlist_dialog_effect = 0x7f0903b1;

  public static final int iv_playlist_edit = 0x7f0903b2;

  public static final int iv_playlist_icon = 0x7f0903b3;

  public static final int iv_playlist_more = 0x7f0903b4;

  public static final int iv_playlist_remove = 0x7f0903b5;

  public static final int iv_prev = 0x7f0903b6;

  public static final int iv_previous = 0x7f0903b7;

  public static final int iv_rate_here = 0x7f0903b8;

  public static final int iv_recently_effect = 0x7f0903b9;

  public static final int iv_recently_icon = 0x7f0903ba;

  public static final int iv_recently_more = 0x7f0903bb;

  public static final int iv_remove = 0x7f0903bc;

  public static final int iv_remove_ads = 0x7f0903bd;

  public static final int iv_remove_playlist = 0x7f0903be;

  public static final int iv_resize = 0x7f0903bf;

  public static final int iv_restore = 0x7f0903c0;

  public static final int iv_right = 0x7f0903c1;

  public static final int iv_scan = 0x7f0903c2;

  public static final int iv_screenshot = 0x7f0903c3;

  public static final int iv_search = 0x7f0903c4;

  public static final int iv_search_back = 0x7f0903c5;

  public static final int iv_search_bg = 0x7f0903c6;

  public static final int iv_search_cover = 0x7f0903c7;

  public static final int iv_search_more = 0x7f0903c8;

  public static final int iv_sequential_play = 0x7f0903c9;

  public static final int iv_setting = 0x7f0903ca;

  public static final int iv_setting_bg = 0x7f0903cb;

  public static final int iv_setting_cover = 0x7f0903cc;

  public static final int iv_show_back = 0x7f0903cd;

  public static final int iv_show_icon = 0x7f0903ce;

  public static final int iv_slide_slip = 0x7f0903cf;

  public static final int iv_sort = 0x7f0903d0;

  public static final int iv_spectrum = 0x7f0903d1;

  public static final int iv_theme_cover = 0x7f0903d2;

  public static final int iv_theme_cover_bg = 0x7f0903d3;

  public static final int iv_theme_cover_bg2 = 0x7f0903d4;

  public static final int iv_thumb = 0x7f0903d5;

  public static final int iv_title_icon = 0x7f0903d6;

  public static final int iv_top_ads = 0x7f0903d7;

  public static final int iv_track_edit = 0x7f0903d8;

  public static final int iv_track_effect = 0x7f0903d9;

  public static final int iv_track_icon = 0x7f0903da;

  public static final int iv_track_more = 0x7f0903db;

  public static final int iv_track_sort = 0x7f0903dc;

  public static final int iv_volume = 0x7f0903dd;

  public static final int iv_watch_video = 0x7f0903de;

  public static final int iv_widget_icon = 0x7f0903df;

  public static final int iv_windows_play = 0x7f0903e0;

  public static final int iv_zoom_in = 0x7f0903e1;

  public static final int iv_zoom_out = 0x7f0903e2;

  public static final int jumpToEnd = 0x7f0903e3;

  public static final int jumpToStart = 0x7f0903e4;

  public static final int labeled = 0x7f0903e5;

  public static final int layout = 0x7f0903e6;

  public static final int layout_ad = 0x7f0903e7;

  public static final int layout_ads = 0x7f0903e8;

  public static final int layout_bottom = 0x7f0903e9;

  public static final int layout_center = 0x7f0903ea;

  public static final int layout_coins_enough = 0x7f0903eb;

  public static final int layout_container = 0x7f0903ec;

  public static final int layout_container_brightness = 0x7f0903ed;

  public static final int layout_container_fast_forward = 0x7f0903ee;

  public static final int layout_container_volume = 0x7f0903ef;

  public static final int layout_content = 0x7f0903f0;

  public static final int layout_controller = 0x7f0903f1;

  public static final int layout_description = 0x7f0903f2;

  public static final int layout_empty = 0x7f0903f3;

  public static final int layout_exit = 0x7f0903f4;

  public static final int layout_get_coins = 0x7f0903f5;

  public static final int layout_gift = 0x7f0903f6;

  public static final int layout_permission = 0x7f0903f7;

  public static final int layout_playlist_item = 0x7f0903f8;

  public static final int layout_rate = 0x7f0903f9;

  public static final int layout_rated_gift = 0x7f0903fa;

  public static final int layout_refresh = 0x7f0903fb;

  public static final int layout_scroll = 0x7f0903fc;

  public static final int layout_search = 0x7f0903fd;

  public static final int layout_title = 0x7f0903fe;

  /**
   * layout_top is 0x7f0903ff. The next name, left, is 0x7f090400, which is position 1024. Nothing
   * is skipped at the byte boundary.
   */
  public static final int layout_top = 0x7f0903ff;

  public static final int left = 0x7f090400;

  public static final int leftTextView = 0x7f090401;

  public static final int leftToRight = 0x7f090402;

  public static final int leftView = 0x7f090403;

  public static final int legacy = 0x7f090404;

  public static final int letter_view = 0x7f090405;

  public static final int library_slide = 0x7f090406;

  public static final int light = 0x7f090407;

  /**
   * line (0x7f090408) is followed by line02 through line06 (0x7f090409 to 0x7f09040d) and then
   * line1 through line4 (0x7f09040e to 0x7f090411). '0' sorts below '1', so every two-digit "0N"
   * name lands ahead of line1.
   */
  public static final int line = 0x7f090408;

  public static final int line02 = 0x7f090409;

  public static final int line03 = 0x7f09040a;

  public static final int line04 = 0x7f09040b;

  public static final int line05 = 0x7f09040c;

  public static final int line06 = 0x7f09040d;

  public static final int line1 = 0x7f09040e;

  public static final int line2 = 0x7f09040f;

  public static final int line3 = 0x7f090410;

  public static final int line4 = 0x7f090411;

  public static final int line_dialog = 0x7f090412;

  public static final int line_dialog_02 = 0x7f090413;

  public static final int line_dialog_03 = 0x7f090414;

  public static final int linear = 0x7f090415;

  public static final int listMode = 0x7f090416;

  public static final int list_item = 0x7f090417;

  public static final int list_pop_rl = 0x7f090418;

  public static final int list_pop_tv = 0x7f090419;

  public static final int llBottom = 0x7f09041a;

  public static final int llPermission = 0x7f09041b;

  /**
   * The ll_ names run from ll_adapter_playlist_root (0x7f09041c) to ll_widget_item (0x7f090460).
   * llBottom and llPermission (0x7f09041a, 0x7f09041b) sort ahead of them because uppercase
   * letters are below '_'.
   */
  public static final int ll_adapter_playlist_root = 0x7f09041c;

  public static final int ll_add_playlist = 0x7f09041d;

  public static final int ll_add_playlist_back = 0x7f09041e;

  public static final int ll_artist = 0x7f09041f;

  public static final int ll_audio_mode = 0x7f090420;

  public static final int ll_bar = 0x7f090421;

  public static final int ll_bg_dialog = 0x7f090422;

  public static final int ll_blur = 0x7f090423;

  public static final int ll_button = 0x7f090424;

  public static final int ll_color = 0x7f090425;

  public static final int ll_container = 0x7f090426;

  public static final int ll_content = 0x7f090427;

  public static final int ll_control = 0x7f090428;

  public static final int ll_detail_back = 0x7f090429;

  public static final int ll_detail_fragment = 0x7f09042a;

  public static final int ll_dialog_playlist_root = 0x7f09042b;

  public static final int ll_eq = 0x7f09042c;

  public static final int ll_favorite_random = 0x7f09042d;

  public static final int ll_file = 0x7f09042e;

  public static final int ll_global = 0x7f09042f;

  public static final int ll_home_detail = 0x7f090430;

  public static final int ll_home_more = 0x7f090431;

  public static final int ll_home_more_root = 0x7f090432;

  public static final int ll_home_playlist = 0x7f090433;

  public static final int ll_library = 0x7f090434;

  public static final int ll_library_detail_random = 0x7f090435;

  public static final int ll_library_tip = 0x7f090436;

  public static final int ll_lock = 0x7f090437;

  public static final int ll_main = 0x7f090438;

  public static final int ll_main_library = 0x7f090439;

  public static final int ll_main_playlist = 0x7f09043a;

  public static final int ll_mobility = 0x7f09043b;

  public static final int ll_more_folder_root = 0x7f09043c;

  public static final int ll_more_genre_root = 0x7f09043d;

  public static final int ll_more_popup = 0x7f09043e;

  public static final int ll_music = 0x7f09043f;

  public static final int ll_music_filter = 0x7f090440;

  public static final int ll_music_filter_detail = 0x7f090441;

  public static final int ll_music_filter_folder = 0x7f090442;

  public static final int ll_opacity = 0x7f090443;

  public static final int ll_operating = 0x7f090444;

  public static final int ll_operating_bottom = 0x7f090445;

  public static final int ll_operating_top = 0x7f090446;

  public static final int ll_permission = 0x7f090447;

  public static final int ll_play_layout = 0x7f090448;

  public static final int ll_playlist_all_random = 0x7f090449;

  public static final int ll_playlist_enter = 0x7f09044a;

  public static final int ll_random_layout = 0x7f09044b;

  public static final int ll_rename = 0x7f09044c;

  public static final int ll_reset = 0x7f09044d;

  public static final int ll_root = 0x7f09044e;

  public static final int ll_save = 0x7f09044f;

  public static final int ll_scan_switch = 0x7f090450;

  public static final int ll_scanning = 0x7f090451;

  public static final int ll_search = 0x7f090452;

  public static final int ll_seek_bar = 0x7f090453;

  public static final int ll_setting_a = 0x7f090454;

  public static final int ll_setting_b = 0x7f090455;

  public static final int ll_sort_layout = 0x7f090456;

  public static final int ll_sound = 0x7f090457;

  public static final int ll_text = 0x7f090458;

  public static final int ll_toolbar = 0x7f090459;

  public static final int ll_top = 0x7f09045a;

  public static final int ll_track_random = 0x7f09045b;

  public static final int ll_transform = 0x7f09045c;

  public static final int ll_type = 0x7f09045d;

  public static final int ll_volume = 0x7f09045e;

  public static final int ll_water = 0x7f09045f;

  public static final int ll_widget_item = 0x7f090460;

  public static final int loading = 0x7f090461;

  public static final int loading_progress_bar = 0x7f090462;

  public static final int loading_view = 0x7f090463;

  public static final int local_video = 0x7f090464;

  public static final int lockBg = 0x7f090465;

  public static final int lockImg = 0x7f090466;

  public static final int lock_layout = 0x7f090467;

  public static final int lock_screen = 0x7f090468;

  public static final int logoView = 0x7f090469;

  public static final int lottieAnimationView = 0x7f09046a;

  public static final int lottie_layer_name = 0x7f09046b;

  public static final int lvGift = 0x7f09046c;

  public static final int lyricBtn = 0x7f09046d;

  public static final int lyricPageTitle = 0x7f09046e;

  public static final int lyricView = 0x7f09046f;

  public static final int lyric_size_seek_bar = 0x7f090470;

  public static final int m3_side_sheet = 0x7f090471;

  public static final int m_context = 0x7f090472;

  public static final int mainRelLayout = 0x7f090473;

  public static final int main_sv = 0x7f090474;

  /**
   * marquee (0x7f090475), then its capitalised continuations through marqueeSwitch2_icon
   * (0x7f09047c), then marquee_bottom_snackbar (0x7f09047d). 'S' (0x53) sorts below '_' (0x5f).
   * marqueeSwitch (0x7f09047a) precedes marqueeSwitch2_bg because it is a prefix of it.
   */
  public static final int marquee = 0x7f090475;

  public static final int marqueeCircleColorView = 0x7f090476;

  public static final int marqueeRecView = 0x7f090477;

  public static final int marqueeSmallCircleView = 0x7f090478;

  public static final int marqueeSweepGradientView = 0x7f090479;

  public static final int marqueeSwitch = 0x7f09047a;

  public static final int marqueeSwitch2_bg = 0x7f09047b;

  public static final int marqueeSwitch2_icon = 0x7f09047c;

  public static final int marquee_bottom_snackbar = 0x7f09047d;

  public static final int marquee_cancel = 0x7f09047e;

  public static final int marquee_save = 0x7f09047f;

  public static final int mask = 0x7f090480;

  public static final int masked = 0x7f090481;

  public static final int match_constraint = 0x7f090482;

  public static final int match_parent = 0x7f090483;

  /**
   * The material_ names take 0x7f090484 through 0x7f090497, and matrix follows at 0x7f090498.
   * After "mat", 'e' sorts below 'r'.
   */
  public static final int material_clock_display = 0x7f090484;

  public static final int material_clock_display_and_toggle = 0x7f090485;

  public static final int material_clock_face = 0x7f090486;

  public static final int material_clock_hand = 0x7f090487;

  public static final int material_clock_level = 0x7f090488;

  public static final int material_clock_period_am_button = 0x7f090489;

  public static final int material_clock_period_pm_button = 0x7f09048a;

  public static final int material_clock_period_toggle = 0x7f09048b;

  public static final int material_hour_text_input = 0x7f09048c;

  public static final int material_hour_tv = 0x7f09048d;

  public static final int material_label = 0x7f09048e;

  public static final int material_minute_text_input = 0x7f09048f;

  public static final int material_minute_tv = 0x7f090490;

  public static final int material_textinput_timepicker = 0x7f090491;

  public static final int material_timepicker_cancel_button = 0x7f090492;

  public static final int material_timepicker_container = 0x7f090493;

  public static final int material_timepicker_mode_button = 0x7f090494;

  public static final int material_timepicker_ok_button = 0x7f090495;

  public static final int material_timepicker_view = 0x7f090496;

  public static final int material_value_index = 0x7f090497;

  public static final int matrix = 0x7f090498;

  public static final int media_actions = 0x7f090499;

  public static final int media_album_iv = 0x7f09049a;

  public static final int media_controller_compat_view_tag = 0x7f09049b;

  public static final int media_current_duration_tv = 0x7f09049c;

  public static final int media_info_layout = 0x7f09049d;

  public static final int media_loading_layout = 0x7f09049e;

  public static final int media_music_album2_iv = 0x7f09049f;

  public static final int media_name_tv = 0x7f0904a0;

  public static final int media_seek_bar = 0x7f0904a1;

  public static final int media_seek_layout = 0x7f0904a2;

  public static final int media_title_tv = 0x7f0904a3;

  public static final int media_total_duration_tv = 0x7f0904a4;

  public static final int menuBtn = 0x7f0904a5;

  public static final int menuLayout = 0x7f0904a6;

  public static final int menu_add_picture = 0x7f0904a7;

  public static final int menu_add_song = 0x7f0904a8;

  public static final int menu_controller_device_manager = 0x7f0904a9;

  public static final int menu_equalizer = 0x7f0904aa;

  public static final int menu_gift = 0x7f0904ab;

  public static final int menu_grid = 0x7f0904ac;

  public static final int menu_help = 0x7f0904ad;

  public static final int menu_item_add_song = 0x7f0904ae;

  public static final int menu_item_delete = 0x7f0904af;

  public static final int menu_item_rename = 0x7f0904b0;

  public static final int menu_layout = 0x7f0904b1;

  public static final int menu_list = 0x7f0904b2;

  public static final int menu_more = 0x7f0904b3;

  public static final int menu_save = 0x7f0904b4;

  public static final int menu_search = 0x7f0904b5;

  public static final int menu_select_file = 0x7f0904b6;

  public static final int menu_settings = 0x7f0904b7;

  public static final int menu_sort = 0x7f0904b8;

  public static final int menu_view_as = 0x7f0904b9;

  public static final int message = 0x7f0904ba;

  public static final int middle = 0x7f0904bb;

  public static final int mini = 0x7f0904bc;

  public static final int mirror = 0x7f0904bd;

  public static final int ml_menu_gift = 0x7f0904be;

  public static final int month_grid = 0x7f0904bf;

  public static final int month_navigation_bar = 0x7f0904c0;

  public static final int month_navigation_fragment_toggle = 0x7f0904c1;

  public static final int month_navigation_next = 0x7f0904c2;

  public static final int month_navigation_previous = 0x7f0904c3;

  public static final int month_title = 0x7f0904c4;

  public static final int moreTv = 0x7f0904c5;

  public static final int more_viewPager = 0x7f0904c6;

  public static final int motion_base = 0x7f0904c7;

  public static final int motion_layout = 0x7f0904c8;

  public static final int move_left_to_right = 0x7f0904c9;

  public static final int move_right_to_left = 0x7f0904ca;

  /**
   * The mtrl_ names run from mtrl_anchor_parent (0x7f0904cb) to mtrl_view_tag_bottom_padding
   * (0x7f0904e1). They sort after motion_ and move_ because 't' follows 'o'.
   */
  public static final int mtrl_anchor_parent = 0x7f0904cb;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0904cc;

  public static final int mtrl_calendar_days_of_week = 0x7f0904cd;

  public static final int mtrl_calendar_frame = 0x7f0904ce;

  public static final int mtrl_calendar_main_pane = 0x7f0904cf;

  public static final int mtrl_calendar_months = 0x7f0904d0;

  public static final int mtrl_calendar_selection_frame = 0x7f0904d1;

  public static final int mtrl_calendar_text_input_frame = 0x7f0904d2;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0904d3;

  public static final int mtrl_card_checked_layer_id = 0x7f0904d4;

  public static final int mtrl_child_content_container = 0x7f0904d5;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0904d6;

  public static final int mtrl_motion_snapshot_view = 0x7f0904d7;

  public static final int mtrl_picker_fullscreen = 0x7f0904d8;

  public static final int mtrl_picker_header = 0x7f0904d9;

  public static final int mtrl_picker_header_selection_text = 0x7f0904da;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0904db;

  public static final int mtrl_picker_header_toggle = 0x7f0904dc;

  public static final int mtrl_picker_text_input_date = 0x7f0904dd;

  public static final int mtrl_picker_text_input_range_end = 0x7f0904de;

  public static final int mtrl_picker_text_input_range_start = 0x7f0904df;

  public static final int mtrl_picker_title_text = 0x7f0904e0;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0904e1;

  public static final int multiply = 0x7f0904e2;

  public static final int musicLayout = 0x7f0904e3;

  public static final int music_bar1 = 0x7f0904e4;

  public static final int music_bar2 = 0x7f0904e5;

  public static final int music_bar3 = 0x7f0904e6;

  public static final int nameEt = 0x7f0904e7;

  public static final int nameTv = 0x7f0904e8;

  public static final int native_ad_layout = 0x7f0904e9;

  public static final int native_ads_layout = 0x7f0904ea;

  public static final int native_view = 0x7f0904eb;

  public static final int nav = 0x7f0904ec;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0904ed;

  public static final int navigation_bar_item_icon_container = 0x7f0904ee;

  public static final int navigation_bar_item_icon_view = 0x7f0904ef;

  public static final int navigation_bar_item_labels_group = 0x7f0904f0;

  public static final int navigation_bar_item_large_label_view = 0x7f0904f1;

  public static final int navigation_bar_item_small_label_view = 0x7f0904f2;

  public static final int navigation_header_container = 0x7f0904f3;

  public static final int navigation_view = 0x7f0904f4;

  public static final int negativeButton = 0x7f0904f5;

  public static final int nested_sv = 0x7f0904f6;

  public static final int never = 0x7f0904f7;

  public static final int neverCompleteToEnd = 0x7f0904f8;

  public static final int neverCompleteToStart = 0x7f0904f9;

  public static final int new_color_panel = 0x7f0904fa;

  public static final int new_icon = 0x7f0904fb;

  public static final int newcount_tv = 0x7f0904fc;

  public static final int nextBtn = 0x7f0904fd;

  public static final int next_layout = 0x7f0904fe;

  /**
   * noScroll is 0x7f0904ff and noState is 0x7f090500. The count carries into the 0x05 third byte
   * between these two names.
   */
  public static final int noScroll = 0x7f0904ff;

  public static final int noState = 0x7f090500;

  public static final int none = 0x7f090501;

  public static final int normal = 0x7f090502;

  public static final int north = 0x7f090503;

  /**
   * The notch_ names alternate in triples such as notch_bottom_radius, notch_bottom_radius_icon
   * and notch_bottom_radius_tv (0x7f090504 to 0x7f090506). The bare name comes first, then _icon,
   * then _tv, because 'i' < 't'.
   */
  public static final int notch_bottom_radius = 0x7f090504;

  public static final int notch_bottom_radius_icon = 0x7f090505;

  public static final int notch_bottom_radius_tv = 0x7f090506;

  public static final int notch_bottom_width = 0x7f090507;

  public static final int notch_bottom_width_icon = 0x7f090508;

  public static final int notch_bottom_width_tv = 0x7f090509;

  public static final int notch_height = 0x7f09050a;

  public static final int notch_height_icon = 0x7f09050b;

  public static final int notch_height_tv = 0x7f09050c;

  public static final int notch_statusbarutil_translucent_view = 0x7f09050d;

  public static final int notch_top_radius = 0x7f09050e;

  public static final int notch_top_radius_icon = 0x7f09050f;

  public static final int notch_top_radius_tv = 0x7f090510;

  public static final int notch_top_width = 0x7f090511;

  public static final int notch_top_width_icon = 0x7f090512;

  public static final int notch_top_width_tv = 0x7f090513;

  public static final int notification_background = 0x7f090514;

  public static final int notification_bg = 0x7f090515;

  public static final int notification_main_column = 0x7f090516;

  public static final int notification_main_column_container = 0x7f090517;

  public static final int notifyLayout = 0x7f090518;

  public static final int notifyText = 0x7f090519;

  public static final int off = 0x7f09051a;

  public static final int old_color_panel = 0x7f09051b;

  public static final int on = 0x7f09051c;

  public static final int onAttachStateChangeListener = 0x7f09051d;

  public static final int onDateChanged = 0x7f09051e;

  public static final int onInterceptTouchReturnSwipe = 0x7f09051f;

  public static final int openPlayer = 0x7f090520;

  public static final int operating_recyclerView = 0x7f090521;

  public static final int option_icon = 0x7f090522;

  public static final int option_sub_title = 0x7f090523;

  public static final int option_text = 0x7f090524;

  public static final int option_title = 0x7f090525;

  public static final int otherActivity = 0x7f090526;

  public static final int outline = 0x7f090527;

  public static final int outward = 0x7f090528;

  public static final int overshoot = 0x7f090529;

  public static final int packed = 0x7f09052a;

  public static final int panelLayout = 0x7f09052b;

  public static final int parallax = 0x7f09052c;

  public static final int parent = 0x7f09052d;

  public static final int parentPanel = 0x7f09052e;

  public static final int parentRelative = 0x7f09052f;

  public static final int parent_matrix = 0x7f090530;

  public static final int password_toggle = 0x7f090531;

  public static final int path = 0x7f090532;

  public static final int pathRelative = 0x7f090533;

  public static final int pb_loading = 0x7f090534;

  public static final int pb_play = 0x7f090535;

  public static final int peekHeight = 0x7f090536;

  public static final int percent = 0x7f090537;

  public static final int permissionRequestDetailView = 0x7f090538;

  public static final int phoneLayout = 0x7f090539;

  public static final int pickerImg = 0x7f09053a;

  public static final int pickerTitleTv = 0x7f09053b;

  public static final int pin = 0x7f09053c;

  /**
   * pitch1, pitch2 and pitch3 take 0x7f09053d through 0x7f09053f. pitchN = 0x7f09053c + N.
   */
  public static final int pitch1 = 0x7f09053d;

  public static final int pitch2 = 0x7f09053e;

  public static final int pitch3 = 0x7f09053f;

  public static final int playBottom = 0x7f090540;

  public static final int playBtn = 0x7f090541;

  public static final int playListLayout = 0x7f090542;

  public static final int playViewPager = 0x7f090543;

  public static final int play_control_bar = 0x7f090544;

  public static final int play_layout = 0x7f090545;

  public static final int play_visualizer = 0x7f090546;

  public static final int playlist_all_recyclerView = 0x7f090547;

  public static final int playlist_recyclerView = 0x7f090548;

  public static final int popupBg = 0x7f090549;

  public static final int position = 0x7f09054a;

  public static final int positiveButton = 0x7f09054b;

  public static final int postLayout = 0x7f09054c;

  public static final int preBtn = 0x7f09054d;

  public static final int pressed = 0x7f09054e;

  public static final int previous_layout = 0x7f09054f;

  public static final int privacy_web_view = 0x7f090550;

  public static final int progress = 0x7f090551;

  public static final int progressView = 0x7f090552;

  public static final int progress_bar_brightness = 0x7f090553;

  public static final int progress_bar_loading = 0x7f090554;

  public static final int progress_bar_volume = 0x7f090555;

  public static final int progress_circular = 0x7f090556;

  public static final int progress_horizontal = 0x7f090557;

  public static final int progress_layout = 0x7f090558;

  public static final int progressbar = 0x7f090559;

  public static final int promotion_action_ad = 0x7f09055a;

  public static final int promotion_ads_layout = 0x7f09055b;

  public static final int promotion_ads_logo_image_view = 0x7f09055c;

  public static final int promotion_ads_logo_layout = 0x7f09055d;

  public static final int promotion_ads_skip_text_view = 0x7f09055e;

  public static final int promotion_icon = 0x7f09055f;

  public static final int promotion_play_icon_layout = 0x7f090560;

  public static final int promotion_play_icon_layout_app_info = 0x7f090561;

  public static final int promotion_play_icon_layout_icon = 0x7f090562;

  public static final int promotion_start_dialog_title = 0x7f090563;

  public static final int question_clear = 0x7f090564;

  public static final int question_input = 0x7f090565;

  public static final int radianBottomIcon = 0x7f090566;

  public static final int radianBottomOutIcon = 0x7f090567;

  public static final int radianBottomOutRelLayout = 0x7f090568;

  public static final int radianBottomOutTv = 0x7f090569;

  public static final int radianBottomOutView = 0x7f09056a;

  public static final int radianBottomRelLayout = 0x7f09056b;

  public static final int radianBottomTv = 0x7f09056c;

  public static final int radianBottomView = 0x7f09056d;

  public static final int radianIcon = 0x7f09056e;

  public static final int radianRelLayout = 0x7f09056f;

  public static final int radianTopOutIcon = 0x7f090570;

  public static final int radianTopOutRelLayout = 0x7f090571;

  public static final int radianTopOutTv = 0x7f090572;

  public static final int radianTopOutView = 0x7f090573;

  public static final int radianTv = 0x7f090574;

  public static final int radianView = 0x7f090575;

  public static final int radio = 0x7f090576;

  public static final int radioGroup = 0x7f090577;

  public static final int rate_ad_layout = 0x7f090578;

  public static final int rate_layout = 0x7f090579;

  public static final int ratio = 0x7f09057a;

  public static final int rbSelect = 0x7f09057b;

  /**
   * rb_1 through rb_4 take 0x7f09057c through 0x7f09057f, ahead of rb_artist_album_add_playlist
   * (0x7f090580), because digits sort below letters.
   */
  public static final int rb_1 = 0x7f09057c;

  public static final int rb_2 = 0x7f09057d;

  public static final int rb_3 = 0x7f09057e;

  public static final int rb_4 = 0x7f09057f;

  public static final int rb_artist_album_add_playlist = 0x7f090580;

  public static final int rb_artist_album_artwork = 0x7f090581;

  public static final int rb_artist_album_delete = 0x7f090582;

  public static final int rb_artist_album_play = 0x7f090583;

  public static final int rb_artist_album_queue = 0x7f090584;

  public static final int rb_asc = 0x7f090585;

  public static final int rb_blue = 0x7f090586;

  public static final int rb_date = 0x7f090587;

  public static final int rb_desc = 0x7f090588;

  public static final int rb_duration = 0x7f090589;

  public static final int rb_favorite = 0x7f09058a;

  public static final int rb_folder_add_playlist = 0x7f09058b;

  public static final int rb_folder_play = 0x7f09058c;

  public static final int rb_folder_queue = 0x7f09058d;

  public static final int rb_genre_add_playlist = 0x7f09058e;

  public static final int rb_genre_delete = 0x7f09058f;

  public static final int rb_genre_play = 0x7f090590;

  public static final int rb_green = 0x7f090591;

  public static final int rb_home_clear_height = 0x7f090592;

  public static final int rb_home_sound_3d = 0x7f090593;

  public static final int rb_home_sound_bass = 0x7f090594;

  public static final int rb_home_sound_electronic = 0x7f090595;

  public static final int rb_home_sound_magic = 0x7f090596;

  public static final int rb_home_sound_surround = 0x7f090597;

  public static final int rb_left_capsule = 0x7f090598;

  public static final int rb_left_circle = 0x7f090599;

  public static final int rb_menu_adapter = 0x7f09059a;

  public static final int rb_middle_capsule = 0x7f09059b;

  public static final int rb_middle_circle = 0x7f09059c;

  public static final int rb_name = 0x7f09059d;

  public static final int rb_operating_add_playlist = 0x7f09059e;

  public static final int rb_operating_add_queue = 0x7f09059f;

  public static final int rb_operating_delete = 0x7f0905a0;

  public static final int rb_operating_play_next = 0x7f0905a1;

  public static final int rb_operating_remove = 0x7f0905a2;

  public static final int rb_play_mode_list_loop = 0x7f0905a3;

  public static final int rb_play_mode_randrom = 0x7f0905a4;

  public static final int rb_play_mode_sequential_play = 0x7f0905a5;

  public static final int rb_play_mode_single_cycle = 0x7f0905a6;

  /**
   * rb_play_speed_0_5, _0_75, _1, _1_25 and _1_5 take 0x7f0905a7 through 0x7f0905ab. Here text
   * order matches numeric order only because "0_5" < "0_75" and "1" is a prefix of "1_25". Values
   * must still be looked up by name.
   */
  public static final int rb_play_speed_0_5 = 0x7f0905a7;

  public static final int rb_play_speed_0_75 = 0x7f0905a8;

  public static final int rb_play_speed_1 = 0x7f0905a9;

  public static final int rb_play_speed_1_25 = 0x7f0905aa;

  public static final int rb_play_speed_1_5 = 0x7f0905ab;

  public static final int rb_playlist_more_delete = 0x7f0905ac;

  public static final int rb_playlist_more_play = 0x7f0905ad;

  public static final int rb_playlist_more_rename = 0x7f0905ae;

  public static final int rb_purple = 0x7f0905af;

  public static final int rb_quantity = 0x7f0905b0;

  /**
   * rb_ratio_16_9 (0x7f0905b1) sorts before rb_ratio_4_3 (0x7f0905b2) because '1' is below '4'.
   * rb_ratio_fill and the other lettered ratios follow, since digits come before letters.
   */
  public static final int rb_ratio_16_9 = 0x7f0905b1;

  public static final int rb_ratio_4_3 = 0x7f0905b2;

  public static final int rb_ratio_fill = 0x7f0905b3;

  public static final int rb_ratio_fit = 0x7f0905b4;

  public static final int rb_ratio_match = 0x7f0905b5;

  public static final int rb_ratio_origin = 0x7f0905b6;

  public static final int rb_red = 0x7f0905b7;

  public static final int rb_remove = 0x7f0905b8;

  public static final int rb_right_capsule = 0x7f0905b9;

  public static final int rb_right_circle = 0x7f0905ba;

  public static final int rb_size = 0x7f0905bb;

  public static final int rb_sky_blue = 0x7f0905bc;

  /**
   * rb_sleep_10, _30, _60 and _90 take 0x7f0905bd through 0x7f0905c0. rb_sleep_custom (0x7f0905c1)
   * and rb_sleep_off (0x7f0905c2) follow, because digits sort below letters.
   */
  public static final int rb_sleep_10 = 0x7f0905bd;

  public static final int rb_sleep_30 = 0x7f0905be;

  public static final int rb_sleep_60 = 0x7f0905bf;

  public static final int rb_sleep_90 = 0x7f0905c0;

  public static final int rb_sleep_custom = 0x7f0905c1;

  public static final int rb_sleep_off = 0x7f0905c2;

  public static final int rb_widget1 = 0x7f0905c3;

  public static final int rb_widget2 = 0x7f0905c4;

  public static final int rb_widget3 = 0x7f0905c5;

  public static final int rb_widget4 = 0x7f0905c6;

  public static final int rb_yellow = 0x7f0905c7;

  public static final int re_playlist_content = 0x7f0905c8;

  public static final int recently_recyclerView = 0x7f0905c9;

  public static final int rectangles = 0x7f0905ca;

  /**
   * recyclerView (0x7f0905cb), recycler_view (0x7f0905cc), recyclerview (0x7f0905cd) and
   * recylerview (0x7f0905ce) are four separate constants. They differ only in case, underscores or
   * letters, so one cannot stand in for another.
   */
  public static final int recyclerView = 0x7f0905cb;

  public static final int recycler_view = 0x7f0905cc;

  public static final int recyclerview = 0x7f0905cd;

  public static final int recylerview = 0x7f0905ce;

  public static final int refreshLibrary = 0x7f0905cf;

  public static final int register_guideline = 0x7f0905d0;

  public static final int relate_bg = 0x7f0905d1;

  public static final int reload_button = 0x7f0905d2;

  public static final int rename_etv = 0x7f0905d3;

  public static final int repeat = 0x7f0905d4;

  public static final int request_bg = 0x7f0905d5;

  public static final int reservedNamedId = 0x7f0905d6;

  public static final int reset = 0x7f0905d7;

  public static final int restart = 0x7f0905d8;

  public static final int reverse = 0x7f0905d9;

  public static final int reverseSawtooth = 0x7f0905da;

  public static final int rg_capsule = 0x7f0905db;

  public static final int rg_circle = 0x7f0905dc;

  public static final int rg_home_sound_bottom = 0x7f0905dd;

  public static final int rg_home_sound_bottom_two = 0x7f0905de;

  public static final int rg_lyrics_color = 0x7f0905df;

  public static final int rg_order = 0x7f0905e0;

  public static final int rg_play_mode = 0x7f0905e1;

  public static final int rg_play_speed = 0x7f0905e2;

  public static final int rg_screen_ratio = 0x7f0905e3;

  public static final int rg_sleep = 0x7f0905e4;

  public static final int rg_sort = 0x7f0905e5;

  public static final int rg_widget = 0x7f0905e6;

  public static final int right = 0x7f0905e7;

  public static final int rightTextView = 0x7f0905e8;

  public static final int rightToLeft = 0x7f0905e9;

  public static final int rightView = 0x7f0905ea;

  public static final int right_icon = 0x7f0905eb;

  public static final int right_side = 0x7f0905ec;

  public static final int rlSelectAll = 0x7f0905ed;

  public static final int rlTitle = 0x7f0905ee;

  public static final int rl_ad = 0x7f0905ef;

  public static final int rl_bg_dialog = 0x7f0905f0;

  public static final int rl_cd = 0x7f0905f1;

  public static final int rl_center_container = 0x7f0905f2;

  public static final int rl_detail_root = 0x7f0905f3;

  public static final int rl_et = 0x7f0905f4;

  public static final int rl_home_play_root = 0x7f0905f5;

  public static final int rl_home_view = 0x7f0905f6;

  public static final int rl_item = 0x7f0905f7;

  public static final int rl_layout = 0x7f0905f8;

  public static final int rl_library = 0x7f0905f9;

  public static final int rl_lock = 0x7f0905fa;

  public static final int rl_more_fragment = 0x7f0905fb;

  public static final int rl_remove_ads = 0x7f0905fc;

  public static final int rl_root = 0x7f0905fd;

  public static final int rl_search = 0x7f0905fe;

  /**
   * rl_sort is 0x7f0905ff and rl_spectrum is 0x7f090600. The count crosses into the 0x06 third
   * byte inside the rl_ run.
   */
  public static final int rl_sort = 0x7f0905ff;

  public static final int rl_spectrum = 0x7f090600;

  public static final int rl_title = 0x7f090601;

  public static final int rl_top_container = 0x7f090602;

  public static final int rl_view_as = 0x7f090603;

  public static final int rl_watch_video = 0x7f090604;

  public static final int rlt = 0x7f090605;

  public static final int rootLinLayout = 0x7f090606;

  public static final int root_layout = 0x7f090607;

  public static final int rounded = 0x7f090608;

  public static final int row_index_key = 0x7f090609;

  public static final int rv_drop_down = 0x7f09060a;

  public static final int rv_effect = 0x7f09060b;

  public static final int rv_equalizer = 0x7f09060c;

  public static final int rv_first_fragment = 0x7f09060d;

  public static final int rv_folder = 0x7f09060e;

  public static final int rv_gift = 0x7f09060f;

  public static final int rv_gift_game = 0x7f090610;

  public static final int rv_hole_screen = 0x7f090611;

  public static final int rv_home_sound = 0x7f090612;

  public static final int rv_image = 0x7f090613;

  public static final int rv_menu_track = 0x7f090614;

  public static final int rv_more_home_fragment = 0x7f090615;

  public static final int rv_play_list = 0x7f090616;

  public static final int rv_preset = 0x7f090617;

  public static final int rv_screen = 0x7f090618;

  public static final int rv_sort_list = 0x7f090619;

  public static final int rv_video = 0x7f09061a;

  public static final int rv_widget = 0x7f09061b;

  public static final int save = 0x7f09061c;

  public static final int save_non_transition_alpha = 0x7f09061d;

  public static final int save_overlay_view = 0x7f09061e;

  public static final int sawtooth = 0x7f09061f;

  /**
   * sb_1130, sb_13500, sb_290, sb_4400 and sb_75 take 0x7f090620 through 0x7f090624 in text order.
   * "13500" sorts right after "1130", and "75" lands last, even though 75 is the smallest number.
   */
  public static final int sb_1130 = 0x7f090620;

  public static final int sb_13500 = 0x7f090621;

  public static final int sb_290 = 0x7f090622;

  public static final int sb_4400 = 0x7f090623;

  public static final int sb_75 = 0x7f090624;

  public static final int sb_bass = 0x7f090625;

  public static final int sb_bass_boost = 0x7f090626;

  public static final int sb_capsule_height = 0x7f090627;

  public static final int sb_capsule_width = 0x7f090628;

  public static final int sb_circle_size = 0x7f090629;

  public static final int sb_home_more_loud = 0x7f09062a;

  public static final int sb_pitch = 0x7f09062b;

  public static final int sb_play = 0x7f09062c;

  public static final int sb_speed = 0x7f09062d;

  public static final int sb_virtual = 0x7f09062e;

  public static final int sb_virtualizer = 0x7f09062f;

  public static final int sb_volume = 0x7f090630;

  public static final int scale = 0x7f090631;

  public static final int scanAllNum = 0x7f090632;

  public static final int scanTip = 0x7f090633;

  public static final int scanView = 0x7f090634;

  public static final int scanningNum = 0x7f090635;

  public static final int scanningProgressText = 0x7f090636;

  public static final int scanningTip = 0x7f090637;

  public static final int screen = 0x7f090638;

  public static final int scrllow_path = 0x7f090639;

  public static final int scroll = 0x7f09063a;

  public static final int scrollIndicatorDown = 0x7f09063b;

  public static final int scrollIndicatorUp = 0x7f09063c;

  public static final int scrollView = 0x7f09063d;

  public static final int scroll_mode = 0x7f09063e;

  public static final int scrollable = 0x7f09063f;

  public static final int search = 0x7f090640;

  public static final int searchDownload = 0x7f090641;

  public static final int search_badge = 0x7f090642;

  public static final int search_bar = 0x7f090643;

  public static final int search_bar_bg = 0x7f090644;

  public static final int search_bar_text_view = 0x7f090645;

  public static final int search_button = 0x7f090646;

  public static final int search_close_btn = 0x7f090647;

  public static final int search_edit_frame = 0x7f090648;

  public static final int search_go_btn = 0x7f090649;

  public static final int search_icon = 0x7f09064a;

  public static final int search_layout = 0x7f09064b;

  public static final int search_mag_icon = 0x7f09064c;

  public static final int search_plate = 0x7f09064d;

  public static final int search_recyclerView = 0x7f09064e;

  public static final int search_root = 0x7f09064f;

  public static final int search_src_text = 0x7f090650;

  public static final int search_view_background = 0x7f090651;

  public static final int search_view_clear_button = 0x7f090652;

  public static final int search_view_content_container = 0x7f090653;

  public static final int search_view_divider = 0x7f090654;

  public static final int search_view_dummy_toolbar = 0x7f090655;

  public static final int search_view_edit_text = 0x7f090656;

  public static final int search_view_header_container = 0x7f090657;

  public static final int search_view_root = 0x7f090658;

  public static final int search_view_scrim = 0x7f090659;

  public static final int search_view_search_prefix = 0x7f09065a;

  public static final int search_view_status_bar_spacer = 0x7f09065b;

  public static final int search_view_toolbar = 0x7f09065c;

  public static final int search_view_toolbar_container = 0x7f09065d;

  public static final int search_voice_btn = 0x7f09065e;

  public static final int seek_bar = 0x7f09065f;

  public static final int seek_bar_alpha = 0x7f090660;

  public static final int seek_bar_blur = 0x7f090661;

  public static final int selectAll = 0x7f090662;

  public static final int select_dialog_listview = 0x7f090663;

  public static final int selected = 0x7f090664;

  public static final int selection_type = 0x7f090665;

  public static final int set_pin_dot = 0x7f090666;

  public static final int set_pin_lockView = 0x7f090667;

  public static final int set_pin_toolbar = 0x7f090668;

  public static final int set_secret_answer = 0x7f090669;

  public static final int set_secret_answer_confirm = 0x7f09066a;

  public static final int set_secret_answer_txt = 0x7f09066b;

  public static final int set_secret_pin_tips = 0x7f09066c;

  public static final int set_secret_question = 0x7f09066d;

  public static final int set_secret_security_layout = 0x7f09066e;

  public static final int set_secret_security_question = 0x7f09066f;

  public static final int set_secret_tips = 0x7f090670;

  public static final int set_wall = 0x7f090671;

  public static final int setting_layout = 0x7f090672;

  public static final int settings = 0x7f090673;

  public static final int sharedValueSet = 0x7f090674;

  public static final int sharedValueUnset = 0x7f090675;

  public static final int shortcut = 0x7f090676;

  public static final int showCustom = 0x7f090677;

  public static final int showHome = 0x7f090678;

  public static final int showTitle = 0x7f090679;

  public static final int sin = 0x7f09067a;

  public static final int skipCollapsed = 0x7f09067b;

  public static final int skipped = 0x7f09067c;

  public static final int slide = 0x7f09067d;

  public static final int slide_car = 0x7f09067e;

  public static final int slide_equalizer = 0x7f09067f;

  public static final int slide_promotion_play_icon_layout = 0x7f090680;

  public static final int slide_promotion_play_icon_layout_app_info = 0x7f090681;

  public static final int slide_promotion_play_icon_layout_icon = 0x7f090682;

  public static final int slide_rate = 0x7f090683;

  public static final int slide_sleep_timer = 0x7f090684;

  public static final int slide_theme = 0x7f090685;

  public static final int small_parts = 0x7f090686;

  public static final int snackbar_action = 0x7f090687;

  public static final int snackbar_text = 0x7f090688;

  public static final int snap = 0x7f090689;

  public static final int snapMargins = 0x7f09068a;

  public static final int software = 0x7f09068b;

  public static final int songName = 0x7f09068c;

  public static final int south = 0x7f09068d;

  public static final int spacer = 0x7f09068e;

  public static final int special_effects_controller_view_tag = 0x7f09068f;

  /**
   * speed1 through speed4 (0x7f090690 to 0x7f090693) come first. Then speedIcon, speedRelLayout,
   * speedTv and speedView (0x7f090694 to 0x7f090697) come before speed_block1 at 0x7f090698. The
   * order is digits, then uppercase, then '_'.
   */
  public static final int speed1 = 0x7f090690;

  public static final int speed2 = 0x7f090691;

  public static final int speed3 = 0x7f090692;

  public static final int speed4 = 0x7f090693;

  public static final int speedIcon = 0x7f090694;

  public static final int speedRelLayout = 0x7f090695;

  public static final int speedTv = 0x7f090696;

  public static final int speedView = 0x7f090697;

  public static final int speed_block1 = 0x7f090698;

  public static final int speed_block2 = 0x7f090699;

  public static final int speed_block3 = 0x7f09069a;

  public static final int spline = 0x7f09069b;

  public static final int split_action_bar = 0x7f09069c;

  public static final int spread = 0x7f09069d;

  public static final int spread_inside = 0x7f09069e;

  public static final int spring = 0x7f09069f;

  public static final int square = 0x7f0906a0;

  public static final int src_atop = 0x7f0906a1;

  public static final int src_in = 0x7f0906a2;

  public static final int src_over = 0x7f0906a3;

  public static final int standard = 0x7f0906a4;

  public static final int start = 0x7f0906a5;

  public static final int startBtn = 0x7f0906a6;

  public static final int startHorizontal = 0x7f0906a7;

  public static final int startScan = 0x7f0906a8;

  public static final int startToEnd = 0x7f0906a9;

  public static final int startVertical = 0x7f0906aa;

  public static final int start_button = 0x7f0906ab;

  public static final int startmarker = 0x7f0906ac;

  public static final int state_tv = 0x7f0906ad;

  public static final int staticLayout = 0x7f0906ae;

  public static final int staticPostLayout = 0x7f0906af;

  public static final int status_bar_latest_event_content = 0x7f0906b0;

  public static final int steering_wheel_view = 0x7f0906b1;

  public static final int steering_wheel_view_capsule = 0x7f0906b2;

  public static final int stop = 0x7f0906b3;

  public static final int stop_iv = 0x7f0906b4;

  public static final int stop_layout = 0x7f0906b5;

  public static final int storage_actionbar = 0x7f0906b6;

  public static final int storage_current_path = 0x7f0906b7;

  public static final int storage_list = 0x7f0906b8;

  public static final int storage_list_item_checkbox = 0x7f0906b9;

  public static final int storage_list_item_text = 0x7f0906ba;

  public static final int storage_return = 0x7f0906bb;

  public static final int stretch = 0x7f0906bc;

  public static final int submenuarrow = 0x7f0906bd;

  public static final int submit_area = 0x7f0906be;

  public static final int subtitle = 0x7f0906bf;

  public static final int supportScrollUp = 0x7f0906c0;

  public static final int sv_banner_layout = 0x7f0906c1;

  public static final int sv_main_layout = 0x7f0906c2;

  /**
   * sw_1130 through sw_75 (0x7f0906c3 to 0x7f0906c7) repeat the five suffixes of the sb_ group in
   * the same order. A suffix's offset within its block matches across groups: sb_290 = 0x7f090622
   * and sw_290 = 0x7f0906c5 are both block start + 2.
   */
  public static final int sw_1130 = 0x7f0906c3;

  public static final int sw_13500 = 0x7f0906c4;

  public static final int sw_290 = 0x7f0906c5;

  public static final int sw_4400 = 0x7f0906c6;

  public static final int sw_75 = 0x7f0906c7;

  public static final int sw_auto = 0x7f0906c8;

  public static final int sw_changed = 0x7f0906c9;

  public static final int sweepView = 0x7f0906ca;

  public static final int switchBtn = 0x7f0906cb;

  public static final int switch_bg_layout = 0x7f0906cc;

  public static final int switch_eq = 0x7f0906cd;

  public static final int switch_layout = 0x7f0906ce;

  public static final int switch_pause_iv = 0x7f0906cf;

  public static final int switch_play_iv = 0x7f0906d0;

  public static final int tabIcon = 0x7f0906d1;

  public static final int tabIconYes = 0x7f0906d2;

  public static final int tabLayout = 0x7f0906d3;

  public static final int tabMode = 0x7f0906d4;

  public static final int tabText = 0x7f0906d5;

  public static final int tabs = 0x7f0906d6;

  /**
   * The tag_ names take 0x7f0906d7 through 0x7f0906e3. Each is distinct from every other field, so
   * using any of them as a key can never collide with another name from this table.
   */
  public static final int tag_accessibility_actions = 0x7f0906d7;

  public static final int tag_accessibility_clickable_spans = 0x7f0906d8;

  public static final int tag_accessibility_heading = 0x7f0906d9;

  public static final int tag_accessibility_pane_title = 0x7f0906da;

  public static final int tag_on_apply_window_listener = 0x7f0906db;

  public static final int tag_on_receive_content_listener = 0x7f0906dc;

  public static final int tag_on_receive_content_mime_types = 0x7f0906dd;

  public static final int tag_screen_reader_focusable = 0x7f0906de;

  public static final int tag_state_description = 0x7f0906df;

  public static final int tag_transition_group = 0x7f0906e0;

  public static final int tag_unhandled_key_event_manager = 0x7f0906e1;

  public static final int tag_unhandled_key_listeners = 0x7f0906e2;

  public static final int tag_window_insets_animation_callback = 0x7f0906e3;

  public static final int tb_filter = 0x7f0906e4;

  public static final int tb_filterFolder = 0x7f0906e5;

  public static final int tb_settings = 0x7f0906e6;

  public static final int term_of_service_card_view = 0x7f0906e7;

  public static final int term_of_service_clause_text_view = 0x7f0906e8;

  public static final int term_of_service_content_text_view = 0x7f0906e9;

  public static final int term_of_service_icon_image_view = 0x7f0906ea;

  public static final int term_of_service_scroll_view = 0x7f0906eb;

  public static final int term_of_service_text_view = 0x7f0906ec;

  public static final int term_of_service_title_text_view = 0x7f0906ed;

  public static final int test = 0x7f0906ee;

  public static final int testLinLayout = 0x7f0906ef;

  public static final int text = 0x7f0906f0;

  public static final int text2 = 0x7f0906f1;

  public static final int textEnd = 0x7f0906f2;

  public static final int textSpacerNoButtons = 0x7f0906f3;

  public static final int textSpacerNoTitle = 0x7f0906f4;

  public static final int textStart = 0x7f0906f5;

  public static final int textTop = 0x7f0906f6;

  public static final int textWatcher = 0x7f0906f7;

  public static final int text_hex_wrapper = 0x7f0906f8;

  public static final int text_input_end_icon = 0x7f0906f9;

  public static final int text_input_error_icon = 0x7f0906fa;

  public static final int text_input_start_icon = 0x7f0906fb;

  public static final int text_tip = 0x7f0906fc;

  public static final int text_tip_click = 0x7f0906fd;

  public static final int textarea = 0x7f0906fe;

  /**
   * textinput_counter is 0x7f0906ff and textinput_error is 0x7f090700. The count passes into the
   * 0x07 third byte between them.
   */
  public static final int textinput_counter = 0x7f0906ff;

  public static final int textinput_error = 0x7f090700;

  public static final int textinput_helper_text = 0x7f090701;

  public static final int textinput_placeholder = 0x7f090702;

  public static final int textinput_prefix_text = 0x7f090703;

  public static final int textinput_suffix_text = 0x7f090704;

  public static final int time = 0x7f090705;

  public static final int tipTextView = 0x7f090706;

  public static final int tip_layout = 0x7f090707;

  public static final int tips = 0x7f090708;

  public static final int title = 0x7f090709;

  public static final int titleBar = 0x7f09070a;

  public static final int titleDividerNoCustom = 0x7f09070b;

  public static final int titleEdit = 0x7f09070c;

  public static final int titleName = 0x7f09070d;

  public static final int titleRelLayout = 0x7f09070e;

  public static final int titleTv = 0x7f09070f;

  public static final int title_bar = 0x7f090710;

  public static final int title_layout = 0x7f090711;

  public static final int title_main_text = 0x7f090712;

  public static final int title_template = 0x7f090713;

  public static final int toggle = 0x7f090714;

  public static final int toolbar = 0x7f090715;

  public static final int toolbarAdLayout = 0x7f090716;

  public static final int top = 0x7f090717;

  public static final int topBtn = 0x7f090718;

  public static final int topPanel = 0x7f090719;

  public static final int top_bg_view = 0x7f09071a;

  public static final int top_layout = 0x7f09071b;

  public static final int top_view = 0x7f09071c;

  public static final int touch_outside = 0x7f09071d;

  public static final int track_recyclerView = 0x7f09071e;

  public static final int transitionToEnd = 0x7f09071f;

  public static final int transitionToStart = 0x7f090720;

  public static final int transition_current_scene = 0x7f090721;

  public static final int transition_layout_save = 0x7f090722;

  public static final int transition_position = 0x7f090723;

  public static final int transition_scene_layoutid_cache = 0x7f090724;

  public static final int transition_transform = 0x7f090725;

  public static final int triangle = 0x7f090726;

  public static final int tvAllow = 0x7f090727;

  public static final int tvNoAllow = 0x7f090728;

  public static final int tvNoResult = 0x7f090729;

  /**
   * tv_1130, tv_13500, tv_290, tv_4400 and tv_75 (0x7f09072a to 0x7f09072e) are the third block
   * with these five suffixes in text order. tv_290 = 0x7f09072c is again block start + 2.
   */
  public static final int tv_1130 = 0x7f09072a;

  public static final int tv_13500 = 0x7f09072b;

  public static final int tv_290 = 0x7f09072c;

  public static final int tv_4400 = 0x7f09072d;

  public static final int tv_75 = 0x7f09072e;

  public static final int tv_ab_cycle = 0x7f09072f;

  public static final int tv_add_playlist_name = 0x7f090730;

  public static final int tv_add_playlist_num = 0x7f090731;

  public static final int tv_add_playlist_title = 0x7f090732;

  public static final int tv_add_song = 0x7f090733;

  public static final int tv_ads = 0x7f090734;

  public static final int tv_album_artist = 0x7f090735;

  public static final int tv_album_name = 0x7f090736;

  public static final int tv_album_num = 0x7f090737;

  public static final int tv_app_name = 0x7f090738;

  public static final int tv_app_num = 0x7f090739;

  public static final int tv_artist = 0x7f09073a;

  public static final int tv_artist_album_cancel = 0x7f09073b;

  public static final int tv_artist_name = 0x7f09073c;

  public static final int tv_artist_num = 0x7f09073d;

  public static final int tv_auto = 0x7f09073e;

  public static final int tv_auto_sub = 0x7f09073f;

  public static final int tv_badge = 0x7f090740;

  public static final int tv_bar1 = 0x7f090741;

  public static final int tv_barHz = 0x7f090742;

  public static final int tv_bass = 0x7f090743;

  public static final int tv_bass_boost = 0x7f090744;

  public static final int tv_boost = 0x7f090745;

  public static final int tv_boost_num = 0x7f090746;

  public static final int tv_boost_value = 0x7f090747;

  public static final int tv_border_settings = 0x7f090748;

  public static final int tv_brightness = 0x7f090749;

  public static final int tv_btn = 0x7f09074a;

  public static final int tv_button = 0x7f09074b;

  public static final int tv_cancel = 0x7f09074c;

  public static final int tv_chosen = 0x7f09074d;

  public static final int tv_clear = 0x7f09074e;

  public static final int tv_close = 0x7f09074f;

  public static final int tv_coins = 0x7f090750;

  public static final int tv_coins_enough = 0x7f090751;

  public static final int tv_colon = 0x7f090752;

  public static final int tv_confirm = 0x7f090753;

  public static final int tv_confirm_content = 0x7f090754;

  public static final int tv_confirm_title = 0x7f090755;

  public static final int tv_context = 0x7f090756;

  public static final int tv_count = 0x7f090757;

  public static final int tv_cover_local = 0x7f090758;

  public static final int tv_cover_online = 0x7f090759;

  public static final int tv_cover_reset = 0x7f09075a;

  public static final int tv_current_effect = 0x7f09075b;

  public static final int tv_current_position = 0x7f09075c;

  public static final int tv_current_use = 0x7f09075d;

  public static final int tv_currently_used = 0x7f09075e;

  public static final int tv_day_title = 0x7f09075f;

  public static final int tv_delete = 0x7f090760;

  public static final int tv_description = 0x7f090761;

  public static final int tv_description_1 = 0x7f090762;

  public static final int tv_description_2 = 0x7f090763;

  public static final int tv_detail = 0x7f090764;

  public static final int tv_detail_artist = 0x7f090765;

  public static final int tv_detail_name = 0x7f090766;

  public static final int tv_detail_random = 0x7f090767;

  public static final int tv_detail_title = 0x7f090768;

  public static final int tv_details_date_modified = 0x7f090769;

  public static final int tv_details_duration = 0x7f09076a;

  public static final int tv_details_format = 0x7f09076b;

  public static final int tv_details_location = 0x7f09076c;

  public static final int tv_details_name = 0x7f09076d;

  public static final int tv_details_resolution = 0x7f09076e;

  public static final int tv_details_size = 0x7f09076f;

  public static final int tv_dialog_album = 0x7f090770;

  public static final int tv_dialog_artist = 0x7f090771;

  public static final int tv_dialog_cancel = 0x7f090772;

  public static final int tv_dialog_edit = 0x7f090773;

  public static final int tv_dialog_path = 0x7f090774;

  public static final int tv_dialog_size = 0x7f090775;

  public static final int tv_dialog_time = 0x7f090776;

  public static final int tv_dialog_title = 0x7f090777;

  public static final int tv_download = 0x7f090778;

  public static final int tv_drop_down = 0x7f090779;

  public static final int tv_duration = 0x7f09077a;

  public static final int tv_edit = 0x7f09077b;

  public static final int tv_empty = 0x7f09077c;

  public static final int tv_encrypted = 0x7f09077d;

  public static final int tv_end_time = 0x7f09077e;

  public static final int tv_eq_name = 0x7f09077f;

  public static final int tv_eq_setting = 0x7f090780;

  public static final int tv_equalizer_save = 0x7f090781;

  public static final int tv_error = 0x7f090782;

  public static final int tv_exit = 0x7f090783;

  public static final int tv_fast_forward_progress_time = 0x7f090784;

  public static final int tv_fast_forward_time = 0x7f090785;

  public static final int tv_favorite_artist = 0x7f090786;

  public static final int tv_favorite_random = 0x7f090787;

  public static final int tv_favorite_title = 0x7f090788;

  public static final int tv_favorites_title = 0x7f090789;

  public static final int tv_file_title = 0x7f09078a;

  public static final int tv_filter_60 = 0x7f09078b;

  public static final int tv_filter_folder_select = 0x7f09078c;

  public static final int tv_filter_music_num = 0x7f09078d;

  public static final int tv_filter_num = 0x7f09078e;

  public static final int tv_filter_present = 0x7f09078f;

  public static final int tv_filter_text = 0x7f090790;

  public static final int tv_filter_time_cancel = 0x7f090791;

  public static final int tv_filter_time_ok = 0x7f090792;

  public static final int tv_folder_cancel = 0x7f090793;

  public static final int tv_folder_count = 0x7f090794;

  public static final int tv_folder_file_count = 0x7f090795;

  public static final int tv_folder_name = 0x7f090796;

  public static final int tv_folder_num = 0x7f090797;

  public static final int tv_folder_path = 0x7f090798;

  public static final int tv_folder_title = 0x7f090799;

  public static final int tv_genre_cancel = 0x7f09079a;

  public static final int tv_genre_name = 0x7f09079b;

  public static final int tv_genre_num = 0x7f09079c;

  public static final int tv_get_coins = 0x7f09079d;

  public static final int tv_gift = 0x7f09079e;

  public static final int tv_gift_ads = 0x7f09079f;

  public static final int tv_gift_title = 0x7f0907a0;

  public static final int tv_global_title = 0x7f0907a1;

  public static final int tv_grid_left = 0x7f0907a2;

  public static final int tv_grid_right = 0x7f0907a3;

  public static final int tv_grid_title = 0x7f0907a4;

  public static final int tv_hole_setting = 0x7f0907a5;

  public static final int tv_home_more_cancel = 0x7f0907a6;

  public static final int tv_home_more_loud = 0x7f0907a7;

  public static final int tv_home_more_volume = 0x7f0907a8;

  public static final int tv_home_playlist_num = 0x7f0907a9;

  public static final int tv_home_playlist_size = 0x7f0907aa;

  public static final int tv_home_playlist_title = 0x7f0907ab;

  public static final int tv_home_playlist_track = 0x7f0907ac;

  public static final int tv_home_sound_title = 0x7f0907ad;

  public static final int tv_home_top_title = 0x7f0907ae;

  public static final int tv_hour = 0x7f0907af;

  public static final int tv_info_albums = 0x7f0907b0;

  public static final int tv_info_artists = 0x7f0907b1;

  public static final int tv_info_path = 0x7f0907b2;

  public static final int tv_info_size = 0x7f0907b3;

  public static final int tv_info_time = 0x7f0907b4;

  public static final int tv_info_title = 0x7f0907b5;

  public static final int tv_library_count = 0x7f0907b6;

  public static final int tv_library_detail_title = 0x7f0907b7;

  public static final int tv_library_scan = 0x7f0907b8;

  public static final int tv_library_settings = 0x7f0907b9;

  public static final int tv_library_title = 0x7f0907ba;

  public static final int tv_line = 0x7f0907bb;

  public static final int tv_link = 0x7f0907bc;

  public static final int tv_listening_count = 0x7f0907bd;

  public static final int tv_listening_title = 0x7f0907be;

  public static final int tv_loading = 0x7f0907bf;

  public static final int tv_local = 0x7f0907c0;

  public static final int tv_lock_artist = 0x7f0907c1;

  public static final int tv_lock_data = 0x7f0907c2;

  public static final int tv_lock_hour = 0x7f0907c3;

  public static final int tv_lock_name = 0x7f0907c4;

  public static final int tv_lock_no_lyric = 0x7f0907c5;

  public static final int tv_lock_week = 0x7f0907c6;

  public static final int tv_lyric_artist = 0x7f0907c7;

  public static final int tv_lyric_delete = 0x7f0907c8;

  public static final int tv_lyric_local = 0x7f0907c9;

  public static final int tv_lyric_name = 0x7f0907ca;

  public static final int tv_lyric_online = 0x7f0907cb;

  public static final int tv_main_artist = 0x7f0907cc;

  public static final int tv_main_duration = 0x7f0907cd;

  public static final int tv_main_name = 0x7f0907ce;

  public static final int tv_main_playlist_num = 0x7f0907cf;

  public static final int tv_main_progress = 0x7f0907d0;

  public static final int tv_main_zoom = 0x7f0907d1;

  public static final int tv_message = 0x7f0907d2;

  public static final int tv_minute = 0x7f0907d3;

  public static final int tv_mirror_flip = 0x7f0907d4;

  public static final int tv_mobility_name = 0x7f0907d5;

  public static final int tv_more_cancel = 0x7f0907d6;

  public static final int tv_msg_dialog = 0x7f0907d7;

  public static final int tv_music = 0x7f0907d8;

  public static final int tv_music_artist = 0x7f0907d9;

  public static final int tv_music_title = 0x7f0907da;

  public static final int tv_name = 0x7f0907db;

  public static final int tv_night_title = 0x7f0907dc;

  public static final int tv_no_find_lyric = 0x7f0907dd;

  public static final int tv_no_music = 0x7f0907de;

  public static final int tv_no_songs = 0x7f0907df;

  public static final int tv_notch_setting = 0x7f0907e0;

  public static final int tv_num = 0x7f0907e1;

  public static final int tv_number = 0x7f0907e2;

  public static final int tv_ok = 0x7f0907e3;

  public static final int tv_online = 0x7f0907e4;

  public static final int tv_operating_name = 0x7f0907e5;

  public static final int tv_operating_num = 0x7f0907e6;

  public static final int tv_operating_song = 0x7f0907e7;

  public static final int tv_operating_title = 0x7f0907e8;

  public static final int tv_path = 0x7f0907e9;

  public static final int tv_permission_set = 0x7f0907ea;

  public static final int tv_permission_title = 0x7f0907eb;

  public static final int tv_pitch = 0x7f0907ec;

  public static final int tv_play_bottom_artist_center = 0x7f0907ed;

  public static final int tv_play_bottom_artist_left = 0x7f0907ee;

  public static final int tv_play_bottom_artist_right = 0x7f0907ef;

  public static final int tv_play_list = 0x7f0907f0;

  public static final int tv_play_mode = 0x7f0907f1;

  public static final int tv_play_order = 0x7f0907f2;

  public static final int tv_play_progress = 0x7f0907f3;

  public static final int tv_play_speed = 0x7f0907f4;

  public static final int tv_playlist = 0x7f0907f5;

  public static final int tv_playlist_all_num = 0x7f0907f6;

  public static final int tv_playlist_dialog_artist = 0x7f0907f7;

  public static final int tv_playlist_dialog_duration = 0x7f0907f8;

  public static final int tv_playlist_dialog_title = 0x7f0907f9;

  public static final int tv_playlist_more_cancel = 0x7f0907fa;

  public static final int tv_playlist_name = 0x7f0907fb;

  public static final int tv_playlist_num = 0x7f0907fc;

  public static final int tv_playlist_size = 0x7f0907fd;

  public static final int tv_popular_ads = 0x7f0907fe;

  /**
   * tv_position is 0x7f0907ff and tv_preset is 0x7f090800. This is the last third-byte carry
   * before the table ends at 0x7f0908b9.
   */
  public static final int tv_position = 0x7f0907ff;

  public static final int tv_preset = 0x7f090800;

  public static final int tv_prompt_content = 0x7f090801;

  public static final int tv_prompt_title = 0x7f090802;

  public static final int tv_rate_desc = 0x7f090803;

  public static final int tv_rate_for_us = 0x7f090804;

  public static final int tv_rate_here = 0x7f090805;

  public static final int tv_rated_gift_title = 0x7f090806;

  public static final int tv_ratio = 0x7f090807;

  public static final int tv_recent_count = 0x7f090808;

  public static final int tv_recently_artist = 0x7f090809;

  public static final int tv_recently_title = 0x7f09080a;

  public static final int tv_remove_ads = 0x7f09080b;

  public static final int tv_reverb = 0x7f09080c;

  public static final int tv_reverb_title = 0x7f09080d;

  public static final int tv_room_style = 0x7f09080e;

  public static final int tv_save = 0x7f09080f;

  public static final int tv_scanning_path = 0x7f090810;

  public static final int tv_screen_title = 0x7f090811;

  public static final int tv_scroll = 0x7f090812;

  public static final int tv_search_artist = 0x7f090813;

  public static final int tv_search_empty = 0x7f090814;

  public static final int tv_search_lyric = 0x7f090815;

  public static final int tv_search_name = 0x7f090816;

  public static final int tv_selected_length = 0x7f090817;

  public static final int tv_sensitivity = 0x7f090818;

  public static final int tv_set_end = 0x7f090819;

  public static final int tv_set_start = 0x7f09081a;

  public static final int tv_show_title = 0x7f09081b;

  public static final int tv_size = 0x7f09081c;

  public static final int tv_sleep = 0x7f09081d;

  public static final int tv_sleep_time = 0x7f09081e;

  public static final int tv_sleep_update_time = 0x7f09081f;

  public static final int tv_slide_prompt = 0x7f090820;

  public static final int tv_slide_time = 0x7f090821;

  public static final int tv_sort = 0x7f090822;

  public static final int tv_sort_album = 0x7f090823;

  public static final int tv_sort_album_number = 0x7f090824;

  public static final int tv_sort_artist = 0x7f090825;

  public static final int tv_sort_az = 0x7f090826;

  public static final int tv_sort_cancel = 0x7f090827;

  public static final int tv_sort_duration = 0x7f090828;

  public static final int tv_sort_track_number = 0x7f090829;

  public static final int tv_sort_year = 0x7f09082a;

  public static final int tv_sort_za = 0x7f09082b;

  public static final int tv_sound_effect = 0x7f09082c;

  public static final int tv_sound_value = 0x7f09082d;

  public static final int tv_speed = 0x7f09082e;

  public static final int tv_start_settings2 = 0x7f09082f;

  public static final int tv_start_settings3 = 0x7f090830;

  public static final int tv_start_time = 0x7f090831;

  public static final int tv_sub_title = 0x7f090832;

  public static final int tv_subtitle = 0x7f090833;

  public static final int tv_text_a = 0x7f090834;

  public static final int tv_text_b = 0x7f090835;

  public static final int tv_time = 0x7f090836;

  public static final int tv_tip_press = 0x7f090837;

  public static final int tv_tips_permission = 0x7f090838;

  public static final int tv_title = 0x7f090839;

  public static final int tv_title_dialog = 0x7f09083a;

  public static final int tv_top = 0x7f09083b;

  public static final int tv_top_ads = 0x7f09083c;

  public static final int tv_track = 0x7f09083d;

  public static final int tv_track_artist = 0x7f09083e;

  public static final int tv_track_duration = 0x7f09083f;

  public static final int tv_track_number = 0x7f090840;

  public static final int tv_track_random = 0x7f090841;

  public static final int tv_track_title = 0x7f090842;

  public static final int tv_transform_name = 0x7f090843;

  public static final int tv_txt = 0x7f090844;

  public static final int tv_val1 = 0x7f090845;

  public static final int tv_view = 0x7f090846;

  public static final int tv_view_grid = 0x7f090847;

  public static final int tv_view_list = 0x7f090848;

  public static final int tv_virtual = 0x7f090849;

  public static final int tv_virtualizer = 0x7f09084a;

  public static final int tv_volume = 0x7f09084b;

  public static final int tv_volume_num = 0x7f09084c;

  public static final int tv_volume_value = 0x7f09084d;

  public static final int tv_watch_video = 0x7f09084e;

  public static final int tv_water_drop_setting = 0x7f09084f;

  public static final int tv_widget_name = 0x7f090850;

  public static final int tv_zoom_size = 0x7f090851;

  public static final int twoLyricView = 0x7f090852;

  public static final int unchecked = 0x7f090853;

  public static final int underline = 0x7f090854;

  public static final int uniform = 0x7f090855;

  public static final int unlabeled = 0x7f090856;

  public static final int unlock_layout = 0x7f090857;

  public static final int unlock_visualizer_btn = 0x7f090858;

  public static final int up = 0x7f090859;

  public static final int useLogo = 0x7f09085a;

  public static final int vb_bar1 = 0x7f09085b;

  public static final int vertical_only = 0x7f09085c;

  public static final int vi_bottom = 0x7f09085d;

  public static final int vi_chart = 0x7f09085e;

  public static final int vi_day = 0x7f09085f;

  public static final int vi_disable = 0x7f090860;

  public static final int vi_line = 0x7f090861;

  public static final int vi_menu_point = 0x7f090862;

  public static final int vi_night = 0x7f090863;

  public static final int vi_top = 0x7f090864;

  public static final int video_editor_icon = 0x7f090865;

  public static final int video_view = 0x7f090866;

  public static final int view = 0x7f090867;

  public static final int viewPager = 0x7f090868;

  public static final int viewPager2 = 0x7f090869;

  public static final int view_artist = 0x7f09086a;

  public static final int view_audio_separator = 0x7f09086b;

  public static final int view_bg = 0x7f09086c;

  public static final int view_line = 0x7f09086d;

  public static final int view_offset_helper = 0x7f09086e;

  public static final int view_pager = 0x7f09086f;

  public static final int view_pager2 = 0x7f090870;

  public static final int view_play_speed_separator = 0x7f090871;

  public static final int view_ratio_separator = 0x7f090872;

  public static final int view_sleep_separator = 0x7f090873;

  public static final int view_top = 0x7f090874;

  public static final int view_transition = 0x7f090875;

  /**
   * The view_tree_ names take 0x7f090876 through 0x7f090879. They sort after view_transition
   * (0x7f090875) because, after "view_tr", 'a' sorts below 'e'.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090876;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f090877;

  public static final int view_tree_saved_state_registry_owner = 0x7f090878;

  public static final int view_tree_view_model_store_owner = 0x7f090879;

  public static final int virtualRotateView = 0x7f09087a;

  public static final int virtual_effect = 0x7f09087b;

  public static final int virtual_level = 0x7f09087c;

  public static final int virtual_rotate = 0x7f09087d;

  public static final int visible = 0x7f09087e;

  public static final int visible_removing_fragment_view_tag = 0x7f09087f;

  public static final int visualizer = 0x7f090880;

  public static final int volume_loud_layout = 0x7f090881;

  public static final int volume_seek_bar = 0x7f090882;

  public static final int volume_title_layout = 0x7f090883;

  public static final int volume_whisper_layout = 0x7f090884;

  /**
   * The water_ names repeat the notch_ pattern of bare name, _icon, then _tv. water_width_tv, at
   * 0x7f090890, closes the group.
   */
  public static final int water_bottom_radius = 0x7f090885;

  public static final int water_bottom_radius_icon = 0x7f090886;

  public static final int water_bottom_radius_tv = 0x7f090887;

  public static final int water_height = 0x7f090888;

  public static final int water_height_icon = 0x7f090889;

  public static final int water_height_tv = 0x7f09088a;

  public static final int water_top_radius = 0x7f09088b;

  public static final int water_top_radius_icon = 0x7f09088c;

  public static final int water_top_radius_tv = 0x7f09088d;

  public static final int water_width = 0x7f09088e;

  public static final int water_width_icon = 0x7f09088f;

  public static final int water_width_tv = 0x7f090890;

  public static final int waveform = 0x7f090891;

  public static final int west = 0x7f090892;

  public static final int wide = 0x7f090893;

  public static final int widget_cover = 0x7f090894;

  public static final int widget_duration = 0x7f090895;

  public static final int widget_favorite = 0x7f090896;

  public static final int widget_layout = 0x7f090897;

  public static final int widget_next = 0x7f090898;

  public static final int widget_play = 0x7f090899;

  public static final int widget_play_mode = 0x7f09089a;

  public static final int widget_position = 0x7f09089b;

  public static final int widget_prev = 0x7f09089c;

  public static final int widget_progress = 0x7f09089d;

  public static final int widget_subtitle = 0x7f09089e;

  public static final int widget_title = 0x7f09089f;

  public static final int widthIcon = 0x7f0908a0;

  public static final int widthRelLayout = 0x7f0908a1;

  public static final int widthTv = 0x7f0908a2;

  public static final int widthView = 0x7f0908a3;

  public static final int wifi_bg_iv = 0x7f0908a4;

  public static final int wifi_desc_tv = 0x7f0908a5;

  public static final int wifi_iv = 0x7f0908a6;

  public static final int wifi_layout = 0x7f0908a7;

  public static final int wifi_name_tv = 0x7f0908a8;

  public static final int window_layout = 0x7f0908a9;

  public static final int withText = 0x7f0908aa;

  public static final int with_icon = 0x7f0908ab;

  public static final int withinBounds = 0x7f0908ac;

  public static final int wrap = 0x7f0908ad;

  public static final int wrap_content = 0x7f0908ae;

  public static final int wrap_content_constrained = 0x7f0908af;

  /**
   * wv_dec, wv_hour, wv_min, wv_minute and wv_sec take 0x7f0908b0 through 0x7f0908b4. wv_min
   * (0x7f0908b2) precedes wv_minute (0x7f0908b3) because it is a prefix of it.
   */
  public static final int wv_dec = 0x7f0908b0;

  public static final int wv_hour = 0x7f0908b1;

  public static final int wv_min = 0x7f0908b2;

  public static final int wv_minute = 0x7f0908b3;

  public static final int wv_sec = 0x7f0908b4;

  public static final int x_left = 0x7f0908b5;

  public static final int x_right = 0x7f0908b6;

  public static final int z_custom_text_view = 0x7f0908b7;

  public static final int z_loading_view = 0x7f0908b8;

  /**
   * z_text_view holds the highest value, 0x7f0908b9. This equals the base plus 2233, the
   * zero-based position of the last of the 2234 names.
   */
  public static final int z_text_view = 0x7f0908b9;

  /**
   * An empty private constructor blocks instantiation even from code in the same package. Together
   * with the final class modifier, this leaves the static constants as the only way to use the
   * type.
   */
  private R$id() {}
}
