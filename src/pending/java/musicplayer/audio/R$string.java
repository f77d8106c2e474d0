/*
 * Holds a flat table of 1634 named int constants whose values start at 0x7f120000 and rise by one
 * per field in declaration order, ending at 0x7f120661, so the field at zero-based position n
 * holds 0x7f120000 + n. Nothing here reads or writes them: other code refers to each one by name.
 * Each is a static final int set from a constant literal, so the compiler copies the value
 * straight into callers and into any switch case label that uses it. The class is final and its
 * only constructor is private, so no instance is ever made.
 */
package musicplayer.audio;

/**
 * Serves only as a namespace for the constants below. Because each field is a compile-time
 * constant, a caller compiled earlier keeps the old number baked into its own code. If a literal
 * here is edited, every class that uses that field must be recompiled before it sees the new
 * value. The values form one unbroken run with no duplicates, so any set of these fields can share
 * one switch statement as case labels without a duplicate-label compile error.
 */
public final class R$string {
  /**
   * This is position zero and the base of the whole run, 0x7f120000. The three names that begin
   * with a capital letter hold the three lowest values, 0x7f120000 to 0x7f120002. Lower-case names
   * follow them.
   */
  public static final int Loop_random_play=0x7f120000;

  /**
   * ReadError and read_error are separate fields with different values, 0x7f120001 and 0x7f120496,
   * a gap of 0x495 (1173). Java names are case-sensitive, so a caller that swaps one name for the
   * other passes a different number.
   */
  public static final int ReadError=0x7f120001;

  public static final int Robotic=0x7f120002;

  /**
   * The 27 fields with the abc_ prefix take the unbroken range 0x7f120003 through 0x7f12001d. For
   * example, abc_action_bar_home_description + 2 = 0x7f120005, which is
   * abc_action_menu_overflow_description.
   */
  public static final int abc_action_bar_home_description=0x7f120003;

  public static final int abc_action_bar_up_description=0x7f120004;

  public static final int abc_action_menu_overflow_description=0x7f120005;

  public static final int abc_action_mode_done=0x7f120006;

  public static final int abc_activity_chooser_view_see_all=0x7f120007;

  public static final int abc_activitychooserview_choose_application=0x7f120008;

  public static final int abc_capital_off=0x7f120009;

  public static final int abc_capital_on=0x7f12000a;

  /**
   * The nine abc_menu_*_shortcut_label fields sit next to each other, from 0x7f12000b (alt) to
   * 0x7f120013 (sym). Their order is alt, ctrl, delete, enter, function, meta, shift, space, sym.
   * An index k from 0 to 8 added to abc_menu_alt_shortcut_label reaches the k-th in that order,
   * but only while no field is placed between them.
   */
  public static final int abc_menu_alt_shortcut_label=0x7f12000b;

  public static final int abc_menu_ctrl_shortcut_label=0x7f12000c;

  public static final int abc_menu_delete_shortcut_label=0x7f12000d;

  public static final int abc_menu_enter_shortcut_label=0x7f12000e;

  public static final int abc_menu_function_shortcut_label=0x7f12000f;

  public static final int abc_menu_meta_shortcut_label=0x7f120010;

  public static final int abc_menu_shift_shortcut_label=0x7f120011;

  public static final int abc_menu_space_shortcut_label=0x7f120012;

  public static final int abc_menu_sym_shortcut_label=0x7f120013;

  public static final int abc_prepend_shortcut_label=0x7f120014;

  public static final int abc_search_hint=0x7f120015;

  public static final int abc_searchview_description_clear=0x7f120016;

  public static final int abc_searchview_description_query=0x7f120017;

  public static final int abc_searchview_description_search=0x7f120018;

  public static final int abc_searchview_description_submit=0x7f120019;

  public static final int abc_searchview_description_voice=0x7f12001a;

  public static final int abc_shareactionprovider_share_with=0x7f12001b;

  public static final int abc_shareactionprovider_share_with_application=0x7f12001c;

  public static final int abc_toolbar_collapse_description=0x7f12001d;

  public static final int accelerate=0x7f12001e;

  public static final int accent_color=0x7f12001f;

  public static final int accent_color_summary=0x7f120020;

  public static final int acoustic_preset=0x7f120021;

  public static final int ad=0x7f120022;

  public static final int ad_error=0x7f120023;

  public static final int ad_install_advertiser_app=0x7f120024;

  public static final int add_favorite_success=0x7f120025;

  public static final int add_lyrics=0x7f120026;

  public static final int add_lyrics_please=0x7f120027;

  public static final int add_playlist=0x7f120028;

  public static final int add_songs=0x7f120029;

  public static final int add_success=0x7f12002a;

  public static final int add_to_favorite=0x7f12002b;

  public static final int add_to_queue=0x7f12002c;

  public static final int added=0x7f12002d;

  public static final int airplance=0x7f12002e;

  public static final int album=0x7f12002f;

  public static final int album_colon=0x7f120030;

  public static final int album_is_null=0x7f120031;

  public static final int album_num=0x7f120032;

  /**
   * albums_count (0x7f120033) and albums_counts (0x7f120034) are adjacent but distinct. The
   * one-letter difference in the name gives a different value, so a caller that picks the wrong
   * spelling still compiles but gets the neighbouring constant.
   */
  public static final int albums_count=0x7f120033;

  public static final int albums_counts=0x7f120034;

  public static final int alpha=0x7f120035;

  public static final int already_exists=0x7f120036;

  public static final int ambient_sound=0x7f120037;

  public static final int androidx_startup=0x7f120038;

  /**
   * Worked example of the position rule: 0x7f120039 minus the base 0x7f120000 leaves 0x39, which
   * is 57. So 57 fields are declared before app_name and it is the 58th field.
   */
  public static final int app_name=0x7f120039;

  public static final int appbar_scrolling_view_behavior=0x7f12003a;

  public static final int apply=0x7f12003b;

  public static final int apply_permission_msg=0x7f12003c;

  public static final int apply_permission_title=0x7f12003d;

  public static final int artist=0x7f12003e;

  public static final int artist_colon=0x7f12003f;

  public static final int artist_is_null=0x7f120040;

  public static final int artist_name=0x7f120041;

  public static final int artwork=0x7f120042;

  public static final int artwork_no_result=0x7f120043;

  public static final int asf_permission_fail=0x7f120044;

  public static final int audio_editor_app_desc=0x7f120045;

  public static final int audio_editor_app_name=0x7f120046;

  public static final int audio_editor_open=0x7f120047;

  public static final int auto_skip=0x7f120048;

  public static final int auto_skip_summary=0x7f120049;

  public static final int automatic=0x7f12004a;

  public static final int automatic_follow=0x7f12004b;

  public static final int bad_extension_error=0x7f12004c;

  public static final int balance=0x7f12004d;

  /**
   * bar1 through bar5 are consecutive, 0x7f12004e to 0x7f120052, so bar1 + k for k from 0 to 4
   * gives bar(k+1). For example, bar1 + 2 = 0x7f120050, which is bar3.
   */
  public static final int bar1=0x7f12004e;

  public static final int bar2=0x7f12004f;

  public static final int bar3=0x7f120050;

  public static final int bar4=0x7f120051;

  public static final int bar5=0x7f120052;

  public static final int basic=0x7f120053;

  /**
   * The bass_bar fields are not in suffix order by value: bass_bar10 (0x7f120055) sits between
   * bass_bar1 (0x7f120054) and bass_bar2 (0x7f120056). So bass_bar1 + 1 is bass_bar10, not
   * bass_bar2, and bass_bar1 + k matches the suffix only for k = 0. Code that needs the bars in
   * numeric order should list the fields by name rather than add offsets.
   */
  public static final int bass_bar1=0x7f120054;

  public static final int bass_bar10=0x7f120055;

  public static final int bass_bar2=0x7f120056;

  public static final int bass_bar3=0x7f120057;

  public static final int bass_bar4=0x7f120058;

  public static final int bass_bar5=0x7f120059;

  public static final int bass_bar6=0x7f12005a;

  public static final int bass_bar7=0x7f12005b;

  public static final int bass_bar8=0x7f12005c;

  public static final int bass_bar9=0x7f12005d;

  public static final int being_use=0x7f12005e;

  public static final int bind_lyric=0x7f12005f;

  public static final int bind_lyric_tip=0x7f120060;

  public static final int blur_colon=0x7f120061;

  public static final int blurry=0x7f120062;

  public static final int boost_fail=0x7f120063;

  public static final int boost_zero=0x7f120064;

  public static final int bottom_sheet_behavior=0x7f120065;

  public static final int bottomsheet_action_collapse=0x7f120066;

  public static final int bottomsheet_action_expand=0x7f120067;

  public static final int bottomsheet_action_expand_halfway=0x7f120068;

  public static final int bottomsheet_drag_handle_clicked=0x7f120069;

  public static final int bottomsheet_drag_handle_content_description=0x7f12006a;

  /**
   * button1, button2 and button3 are consecutive, 0x7f12006b to 0x7f12006d, so button1 + k for k
   * from 0 to 2 gives button(k+1).
   */
  public static final int button1=0x7f12006b;

  public static final int button2=0x7f12006c;

  public static final int button3=0x7f12006d;

  public static final int cancel_all=0x7f12006e;

  public static final int cancel_s=0x7f12006f;

  public static final int cancels=0x7f120070;

  public static final int cancelsleeptime=0x7f120071;

  /**
   * The 21 fields with the cast2_ prefix form one unbroken block, 0x7f120072 through 0x7f120086.
   * The desc1 to desc3 trio inside it is consecutive, so cast2_cast_to_desc1 + 2 = 0x7f120079,
   * which is cast2_cast_to_desc3.
   */
  public static final int cast2_available_equipment=0x7f120072;

  public static final int cast2_cast_connect_error=0x7f120073;

  public static final int cast2_cast_play_complete=0x7f120074;

  public static final int cast2_cast_play_error=0x7f120075;

  public static final int cast2_cast_to=0x7f120076;

  public static final int cast2_cast_to_desc1=0x7f120077;

  public static final int cast2_cast_to_desc2=0x7f120078;

  public static final int cast2_cast_to_desc3=0x7f120079;

  public static final int cast2_cast_to_device_connect_again=0x7f12007a;

  public static final int cast2_connect_timeout=0x7f12007b;

  public static final int cast2_connecting_to=0x7f12007c;

  public static final int cast2_more_equipment=0x7f12007d;

  public static final int cast2_no_equipment=0x7f12007e;

  public static final int cast2_screen_guide=0x7f12007f;

  public static final int cast2_screen_projection_connect_sucess=0x7f120080;

  public static final int cast2_screen_projection_interrupt=0x7f120081;

  public static final int cast2_searching_loading=0x7f120082;

  public static final int cast2_wifi_connect=0x7f120083;

  public static final int cast2_wifi_no_connect=0x7f120084;

  public static final int cast2_wifi_not_connected=0x7f120085;

  public static final int cast2_wifi_not_connected_desc=0x7f120086;

  public static final int character_counter_content_description=0x7f120087;

  public static final int character_counter_overflowed_content_description=0x7f120088;

  public static final int character_counter_pattern=0x7f120089;

  /**
   * The run continues one value per field with no gaps. chipmunk is 0x7f12008a, position 138, and
   * the next field, classical_preset, is 0x7f12008b.
   */
  public static final int chipmunk=0x7f12008a;

  public static final int classical_preset=0x7f12008b;

  public static final int clean_playlist_tip=0x7f12008c;

  public static final int clear=0x7f12008d;

  public static final int clear_lyric_bind=0x7f12008e;

  public static final int clear_playlist_tip=0x7f12008f;

  public static final int clear_success=0x7f120090;

  public static final int clear_text_end_icon_content_description=0x7f120091;

  public static final int click_to_find_lyric=0x7f120092;

  public static final int close_the_ab_cycle=0x7f120093;

  public static final int colored_nav_bar=0x7f120094;

  public static final int colored_nav_bar_summary=0x7f120095;

  public static final int colored_status_bar=0x7f120096;

  public static final int colored_status_bar_summary=0x7f120097;

  public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f120098;

  public static final int combine_two_strings=0x7f120099;

  public static final int comfirms=0x7f12009a;

  /**
   * The eighteen fields with the common_ prefix take 0x7f12009b through 0x7f1200ac with no other
   * field between them. The last of them, common_signin_button_text_long, is immediately followed
   * by compresstor_hard at 0x7f1200ad.
   */
  public static final int common_google_play_services_enable_button=0x7f12009b;

  public static final int common_google_play_services_enable_text=0x7f12009c;

  public static final int common_google_play_services_enable_title=0x7f12009d;

  public static final int common_google_play_services_install_button=0x7f12009e;

  public static final int common_google_play_services_install_text=0x7f12009f;

  public static final int common_google_play_services_install_title=0x7f1200a0;

  public static final int common_google_play_services_notification_channel_name=0x7f1200a1;

  public static final int common_google_play_services_notification_ticker=0x7f1200a2;

  public static final int common_google_play_services_unknown_issue=0x7f1200a3;

  public static final int common_google_play_services_unsupported_text=0x7f1200a4;

  public static final int common_google_play_services_update_button=0x7f1200a5;

  public static final int common_google_play_services_update_text=0x7f1200a6;

  public static final int common_google_play_services_update_title=0x7f1200a7;

  public static final int common_google_play_services_updating_text=0x7f1200a8;

  public static final int common_google_play_services_wear_update_text=0x7f1200a9;

  public static final int common_open_on_phone=0x7f1200aa;

  public static final int common_signin_button_text=0x7f1200ab;

  public static final int common_signin_button_text_long=0x7f1200ac;

  /**
   * compresstor_hard and compresstor_soft are adjacent, 0x7f1200ad and 0x7f1200ae. Use the names
   * as spelled here: a corrected spelling names no field and fails to compile.
   */
  public static final int compresstor_hard=0x7f1200ad;

  public static final int compresstor_soft=0x7f1200ae;

  public static final int connect_error=0x7f1200af;

  public static final int content_tips=0x7f1200b0;

  /**
   * The 285 fields with the fenvaro_ prefix occupy one unbroken block from 0x7f1200b1 to
   * 0x7f1201cd. The field declared right after the block, copy_music_eq_ringtone_cutter, continues
   * at 0x7f1201ce. Check: 0x1cd − 0xb1 = 0x11c = 284, plus one gives 285.
   */
  public static final int fenvaro_accept=0x7f1200b1;

  public static final int fenvaro_actions=0x7f1200b2;

  public static final int fenvaro_add_widget=0x7f1200b3;

  public static final int fenvaro_allow=0x7f1200b4;

  public static final int fenvaro_apply=0x7f1200b5;

  /**
   * Each fenvaro_ item followed by numbered _desc fields keeps those fields consecutive. Here
   * fenvaro_ar_camera_v1_desc is 0x7f1200b7, and adding 3 gives 0x7f1200ba, which is
   * fenvaro_ar_camera_v4_desc. The base item, fenvaro_ar_camera at 0x7f1200b6, is one below v1.
   */
  public static final int fenvaro_ar_camera=0x7f1200b6;

  public static final int fenvaro_ar_camera_v1_desc=0x7f1200b7;

  public static final int fenvaro_ar_camera_v2_desc=0x7f1200b8;

  public static final int fenvaro_ar_camera_v3_desc=0x7f1200b9;

  public static final int fenvaro_ar_camera_v4_desc=0x7f1200ba;

  /**
   * The same layout repeats: fenvaro_bass_booster is 0x7f1200bb and its v1 to v4 descriptions
   * follow at 0x7f1200bc to 0x7f1200bf. So base + k for k from 1 to 4 reaches vk.
   */
  public static final int fenvaro_bass_booster=0x7f1200bb;

  public static final int fenvaro_bass_booster_v1_desc=0x7f1200bc;

  public static final int fenvaro_bass_booster_v2_desc=0x7f1200bd;

  public static final int fenvaro_bass_booster_v3_desc=0x7f1200be;

  public static final int fenvaro_bass_booster_v4_desc=0x7f1200bf;

  public static final int fenvaro_beauty_camera=0x7f1200c0;

  public static final int fenvaro_beauty_camera_v1_desc=0x7f1200c1;

  public static final int fenvaro_beauty_camera_v2_desc=0x7f1200c2;

  public static final int fenvaro_beauty_camera_v3_desc=0x7f1200c3;

  public static final int fenvaro_beauty_camera_v4_desc=0x7f1200c4;

  public static final int fenvaro_browser=0x7f1200c5;

  public static final int fenvaro_browser_v1_desc=0x7f1200c6;

  public static final int fenvaro_bubble_level=0x7f1200c7;

  public static final int fenvaro_bubble_level_v1_desc=0x7f1200c8;

  public static final int fenvaro_camera=0x7f1200c9;

  public static final int fenvaro_camera_v1_desc=0x7f1200ca;

  public static final int fenvaro_camera_v2_desc=0x7f1200cb;

  public static final int fenvaro_camera_v3_desc=0x7f1200cc;

  public static final int fenvaro_camera_v4_desc=0x7f1200cd;

  public static final int fenvaro_cant_reach_mobile_net=0x7f1200ce;

  public static final int fenvaro_capital_off=0x7f1200cf;

  public static final int fenvaro_car_mode=0x7f1200d0;

  public static final int fenvaro_category_app=0x7f1200d1;

  public static final int fenvaro_category_game=0x7f1200d2;

  public static final int fenvaro_check_update=0x7f1200d3;

  public static final int fenvaro_close=0x7f1200d4;

  public static final int fenvaro_compass=0x7f1200d5;

  public static final int fenvaro_compass_v1_desc=0x7f1200d6;

  public static final int fenvaro_confirm=0x7f1200d7;

  public static final int fenvaro_continue_title=0x7f1200d8;

  public static final int fenvaro_create=0x7f1200d9;

  public static final int fenvaro_custom=0x7f1200da;

  public static final int fenvaro_cut=0x7f1200db;

  public static final int fenvaro_delete=0x7f1200dc;

  public static final int fenvaro_deny=0x7f1200dd;

  public static final int fenvaro_deselect=0x7f1200de;

  public static final int fenvaro_deselect_all=0x7f1200df;

  public static final int fenvaro_details=0x7f1200e0;

  public static final int fenvaro_done=0x7f1200e1;

  public static final int fenvaro_duration=0x7f1200e2;

  public static final int fenvaro_edit=0x7f1200e3;

  public static final int fenvaro_effect=0x7f1200e4;

  public static final int fenvaro_end=0x7f1200e5;

  public static final int fenvaro_enter_pin_code=0x7f1200e6;

  public static final int fenvaro_eq_dialog_title=0x7f1200e7;

  /**
   * The fenvaro_equalizer v1 to v4 descriptions have no base item directly before them.
   * fenvaro_eq_dialog_title (0x7f1200e7) is the field one below v1 (0x7f1200e8), so the base + k
   * pattern of neighbouring groups does not hold here.
   */
  public static final int fenvaro_equalizer_v1_desc=0x7f1200e8;

  public static final int fenvaro_equalizer_v2_desc=0x7f1200e9;

  public static final int fenvaro_equalizer_v3_desc=0x7f1200ea;

  public static final int fenvaro_equalizer_v4_desc=0x7f1200eb;

  public static final int fenvaro_error=0x7f1200ec;

  public static final int fenvaro_errorConnect=0x7f1200ed;

  public static final int fenvaro_error_message=0x7f1200ee;

  public static final int fenvaro_error_permissions=0x7f1200ef;

  public static final int fenvaro_exit=0x7f1200f0;

  public static final int fenvaro_exit_before_save_title=0x7f1200f1;

  public static final int fenvaro_fail_to_load=0x7f1200f2;

  public static final int fenvaro_favourite=0x7f1200f3;

  public static final int fenvaro_featured=0x7f1200f4;

  public static final int fenvaro_feedback_and_suggestion_hint=0x7f1200f5;

  public static final int fenvaro_file_manager=0x7f1200f6;

  public static final int fenvaro_file_manager_v1_desc=0x7f1200f7;

  public static final int fenvaro_file_not_found_msg=0x7f1200f8;

  public static final int fenvaro_file_share=0x7f1200f9;

  public static final int fenvaro_file_share_v1_desc=0x7f1200fa;

  public static final int fenvaro_five_stars_rate=0x7f1200fb;

  public static final int fenvaro_flash_light=0x7f1200fc;

  public static final int fenvaro_flash_light_v1_desc=0x7f1200fd;

  public static final int fenvaro_hd_camera=0x7f1200fe;

  public static final int fenvaro_hd_camera_v1_desc=0x7f1200ff;

  public static final int fenvaro_hd_camera_v2_desc=0x7f120100;

  public static final int fenvaro_hd_camera_v3_desc=0x7f120101;

  public static final int fenvaro_hd_camera_v4_desc=0x7f120102;

  public static final int fenvaro_httpError=0x7f120103;

  public static final int fenvaro_in_use=0x7f120104;

  public static final int fenvaro_info=0x7f120105;

  public static final int fenvaro_information=0x7f120106;

  public static final int fenvaro_label_notification_vibrate_title=0x7f120107;

  public static final int fenvaro_launcher=0x7f120108;

  public static final int fenvaro_launcher_btn_agree=0x7f120109;

  public static final int fenvaro_launcher_v1_desc=0x7f12010a;

  public static final int fenvaro_leave_this_page=0x7f12010b;

  public static final int fenvaro_leave_this_page_message=0x7f12010c;

  public static final int fenvaro_loading=0x7f12010d;

  public static final int fenvaro_loading_profile=0x7f12010e;

  public static final int fenvaro_loading_progress_title=0x7f12010f;

  public static final int fenvaro_location=0x7f120110;

  public static final int fenvaro_mime_type_folder=0x7f120111;

  public static final int fenvaro_mime_type_video=0x7f120112;

  public static final int fenvaro_msgs_operation_failure=0x7f120113;

  public static final int fenvaro_music_cutter=0x7f120114;

  public static final int fenvaro_music_cutter_v1_desc=0x7f120115;

  public static final int fenvaro_music_eq_app_name=0x7f120116;

  public static final int fenvaro_music_eq_no_content=0x7f120117;

  public static final int fenvaro_music_eq_sensor=0x7f120118;

  public static final int fenvaro_music_player_v1_desc=0x7f120119;

  public static final int fenvaro_music_player_v2_desc=0x7f12011a;

  public static final int fenvaro_music_player_v3_desc=0x7f12011b;

  public static final int fenvaro_music_player_v4_desc=0x7f12011c;

  public static final int fenvaro_next=0x7f12011d;

  public static final int fenvaro_next_track=0x7f12011e;

  public static final int fenvaro_no_network=0x7f12011f;

  public static final int fenvaro_note=0x7f120120;

  public static final int fenvaro_note_password_forgot=0x7f120121;

  public static final int fenvaro_note_settings_password_answer=0x7f120122;

  public static final int fenvaro_note_settings_password_question=0x7f120123;

  public static final int fenvaro_note_v1_desc=0x7f120124;

  public static final int fenvaro_path=0x7f120125;

  public static final int fenvaro_pause_description=0x7f120126;

  public static final int fenvaro_pdf_scanner=0x7f120127;

  public static final int fenvaro_pdf_scanner_v1_desc=0x7f120128;

  public static final int fenvaro_photo_collage=0x7f120129;

  public static final int fenvaro_photo_collage_v1_desc=0x7f12012a;

  public static final int fenvaro_photo_collage_v2_desc=0x7f12012b;

  public static final int fenvaro_photo_collage_v3_desc=0x7f12012c;

  public static final int fenvaro_photo_collage_v4_desc=0x7f12012d;

  /**
   * This group has five descriptions rather than four: fenvaro_photo_editor_v1_desc through
   * v5_desc take 0x7f12012e to 0x7f120132. As with the equalizer group, no base item sits directly
   * before v1.
   */
  public static final int fenvaro_photo_editor_v1_desc=0x7f12012e;

  public static final int fenvaro_photo_editor_v2_desc=0x7f12012f;

  public static final int fenvaro_photo_editor_v3_desc=0x7f120130;

  public static final int fenvaro_photo_editor_v4_desc=0x7f120131;

  public static final int fenvaro_photo_editor_v5_desc=0x7f120132;

  public static final int fenvaro_photo_gallery=0x7f120133;

  public static final int fenvaro_photo_gallery_v1_desc=0x7f120134;

  public static final int fenvaro_photo_gallery_v2_desc=0x7f120135;

  public static final int fenvaro_photo_gallery_v3_desc=0x7f120136;

  public static final int fenvaro_photo_gallery_v4_desc=0x7f120137;

  public static final int fenvaro_photo_grid=0x7f120138;

  public static final int fenvaro_photo_grid_v1_desc=0x7f120139;

  public static final int fenvaro_photo_grid_v2_desc=0x7f12013a;

  public static final int fenvaro_photo_grid_v3_desc=0x7f12013b;

  public static final int fenvaro_photo_grid_v4_desc=0x7f12013c;

  public static final int fenvaro_photos_setwallpaper_setas_wallpaper=0x7f12013d;

  public static final int fenvaro_play_description=0x7f12013e;

  public static final int fenvaro_please_wait=0x7f12013f;

  public static final int fenvaro_prev_track=0x7f120140;

  public static final int fenvaro_qrcode_barcode_scanner=0x7f120141;

  public static final int fenvaro_qrcode_barcode_scanner_v1_desc=0x7f120142;

  public static final int fenvaro_rate=0x7f120143;

  public static final int fenvaro_rate_feedback_message=0x7f120144;

  public static final int fenvaro_rate_later=0x7f120145;

  public static final int fenvaro_rate_review_message=0x7f120146;

  public static final int fenvaro_ratio=0x7f120147;

  public static final int fenvaro_recent=0x7f120148;

  public static final int fenvaro_record=0x7f120149;

  public static final int fenvaro_remove=0x7f12014a;

  public static final int fenvaro_remove_all_ads=0x7f12014b;

  public static final int fenvaro_rename=0x7f12014c;

  public static final int fenvaro_reset=0x7f12014d;

  public static final int fenvaro_restr_pin_enter_new_pin=0x7f12014e;

  public static final int fenvaro_results_page_save_complete=0x7f12014f;

  public static final int fenvaro_ringtone_cutter=0x7f120150;

  public static final int fenvaro_ringtone_cutter_v1_desc=0x7f120151;

  public static final int fenvaro_ringtones=0x7f120152;

  public static final int fenvaro_rotate=0x7f120153;

  public static final int fenvaro_save=0x7f120154;

  public static final int fenvaro_save_video_failed_dlg_btn_retry=0x7f120155;

  public static final int fenvaro_saved=0x7f120156;

  public static final int fenvaro_screen_recorder=0x7f120157;

  public static final int fenvaro_screen_recorder_v1_desc=0x7f120158;

  public static final int fenvaro_sd_card_space_not_enough_hint=0x7f120159;

  public static final int fenvaro_search=0x7f12015a;

  public static final int fenvaro_select=0x7f12015b;

  /**
   * fenvaro_selectAll (0x7f12015c) and fenvaro_select_all (0x7f12015d) are two adjacent, distinct
   * constants. Their names differ only in case and underscore, so each caller selects one specific
   * value.
   */
  public static final int fenvaro_selectAll=0x7f12015c;

  public static final int fenvaro_select_all=0x7f12015d;

  public static final int fenvaro_selfie_camera=0x7f12015e;

  public static final int fenvaro_selfie_camera_v1_desc=0x7f12015f;

  public static final int fenvaro_selfie_camera_v2_desc=0x7f120160;

  public static final int fenvaro_selfie_camera_v3_desc=0x7f120161;

  public static final int fenvaro_selfie_camera_v4_desc=0x7f120162;

  public static final int fenvaro_send_feedback=0x7f120163;

  public static final int fenvaro_setAlarm=0x7f120164;

  public static final int fenvaro_set_as=0x7f120165;

  public static final int fenvaro_set_theme=0x7f120166;

  public static final int fenvaro_setting_feedback_title=0x7f120167;

  public static final int fenvaro_setting_privacypolicy_title=0x7f120168;

  public static final int fenvaro_settings=0x7f120169;

  public static final int fenvaro_size=0x7f12016a;

  public static final int fenvaro_skip=0x7f12016b;

  public static final int fenvaro_sort_by=0x7f12016c;

  public static final int fenvaro_sound_meter=0x7f12016d;

  public static final int fenvaro_sound_meter_v1_desc=0x7f12016e;

  public static final int fenvaro_sound_recorder=0x7f12016f;

  public static final int fenvaro_sound_recorder_v1_desc=0x7f120170;

  public static final int fenvaro_start=0x7f120171;

  public static final int fenvaro_status_scanning=0x7f120172;

  public static final int fenvaro_sticker_camera=0x7f120173;

  public static final int fenvaro_sticker_camera_v1_desc=0x7f120174;

  public static final int fenvaro_sticker_camera_v2_desc=0x7f120175;

  public static final int fenvaro_sticker_camera_v3_desc=0x7f120176;

  public static final int fenvaro_sticker_camera_v4_desc=0x7f120177;

  public static final int fenvaro_submit=0x7f120178;

  public static final int fenvaro_themes=0x7f120179;

  public static final int fenvaro_time=0x7f12017a;

  public static final int fenvaro_title=0x7f12017b;

  public static final int fenvaro_title_activity_filter_show=0x7f12017c;

  public static final int fenvaro_tooltip=0x7f12017d;

  public static final int fenvaro_try_again=0x7f12017e;

  public static final int fenvaro_unlock_label=0x7f12017f;

  public static final int fenvaro_update=0x7f120180;

  public static final int fenvaro_use=0x7f120181;

  public static final int fenvaro_use_as_phone_ringtone=0x7f120182;

  public static final int fenvaro_vibrate=0x7f120183;

  public static final int fenvaro_video_date=0x7f120184;

  public static final int fenvaro_video_delete=0x7f120185;

  public static final int fenvaro_video_delete_failed=0x7f120186;

  public static final int fenvaro_video_delete_successfully=0x7f120187;

  public static final int fenvaro_video_delete_video_msg=0x7f120188;

  public static final int fenvaro_video_editor_v1_desc=0x7f120189;

  public static final int fenvaro_video_editor_v2_desc=0x7f12018a;

  public static final int fenvaro_video_editor_v3_desc=0x7f12018b;

  public static final int fenvaro_video_editor_v4_desc=0x7f12018c;

  public static final int fenvaro_video_error_unknown=0x7f12018d;

  public static final int fenvaro_video_external_storage_access=0x7f12018e;

  public static final int fenvaro_video_fill=0x7f12018f;

  public static final int fenvaro_video_format=0x7f120190;

  public static final int fenvaro_video_maker=0x7f120191;

  public static final int fenvaro_video_maker_v1_desc=0x7f120192;

  public static final int fenvaro_video_maker_v2_desc=0x7f120193;

  public static final int fenvaro_video_maker_v3_desc=0x7f120194;

  public static final int fenvaro_video_maker_v4_desc=0x7f120195;

  public static final int fenvaro_video_music_eq_grid=0x7f120196;

  public static final int fenvaro_video_music_eq_pref_lists=0x7f120197;

  public static final int fenvaro_video_no_next_video=0x7f120198;

  public static final int fenvaro_video_no_previous_video=0x7f120199;

  public static final int fenvaro_video_orientation_auto=0x7f12019a;

  public static final int fenvaro_video_original=0x7f12019b;

  public static final int fenvaro_video_photos_printingskus_photobook_buyflow_quantity=0x7f12019c;

  public static final int fenvaro_video_play=0x7f12019d;

  public static final int fenvaro_video_playback_speed=0x7f12019e;

  public static final int fenvaro_video_player=0x7f12019f;

  public static final int fenvaro_video_player_v1_desc=0x7f1201a0;

  public static final int fenvaro_video_player_v2_desc=0x7f1201a1;

  public static final int fenvaro_video_player_v3_desc=0x7f1201a2;

  public static final int fenvaro_video_player_v4_desc=0x7f1201a3;

  public static final int fenvaro_video_playtime=0x7f1201a4;

  public static final int fenvaro_video_private_videos=0x7f1201a5;

  public static final int fenvaro_video_rename=0x7f1201a6;

  public static final int fenvaro_video_rename_failed=0x7f1201a7;

  public static final int fenvaro_video_resolution=0x7f1201a8;

  public static final int fenvaro_video_search=0x7f1201a9;

  public static final int fenvaro_video_set_pin=0x7f1201aa;

  public static final int fenvaro_video_share=0x7f1201ab;

  public static final int fenvaro_video_size=0x7f1201ac;

  public static final int fenvaro_video_sort_by=0x7f1201ad;

  public static final int fenvaro_video_sort_by_title=0x7f1201ae;

  public static final int fenvaro_view=0x7f1201af;

  public static final int fenvaro_volume=0x7f1201b0;

  public static final int fenvaro_volume_boost=0x7f1201b1;

  public static final int fenvaro_volume_boost_v1_desc=0x7f1201b2;

  public static final int fenvaro_volume_boost_v2_desc=0x7f1201b3;

  public static final int fenvaro_volume_boost_v3_desc=0x7f1201b4;

  public static final int fenvaro_volume_boost_v4_desc=0x7f1201b5;

  public static final int fenvaro_wait_please=0x7f1201b6;

  public static final int fenvaro_wallpaper_v1_desc=0x7f1201b7;

  public static final int fenvaro_warning=0x7f1201b8;

  public static final int fenvaro_weather=0x7f1201b9;

  public static final int fenvaro_weather_forecast=0x7f1201ba;

  public static final int fenvaro_weather_forecast_v1_desc=0x7f1201bb;

  public static final int fenvaro_weather_forecast_v2_desc=0x7f1201bc;

  public static final int fenvaro_weather_forecast_v3_desc=0x7f1201bd;

  public static final int fenvaro_weather_forecast_v4_desc=0x7f1201be;

  public static final int fenvaro_weather_radar=0x7f1201bf;

  public static final int fenvaro_weather_radar_v1_desc=0x7f1201c0;

  public static final int fenvaro_weather_radar_v2_desc=0x7f1201c1;

  public static final int fenvaro_weather_radar_v3_desc=0x7f1201c2;

  public static final int fenvaro_weather_radar_v4_desc=0x7f1201c3;

  public static final int fenvaro_weather_v1_desc=0x7f1201c4;

  public static final int fenvaro_weather_v2_desc=0x7f1201c5;

  public static final int fenvaro_weather_v3_desc=0x7f1201c6;

  public static final int fenvaro_weather_v4_desc=0x7f1201c7;

  public static final int fenvaro_whichEdit=0x7f1201c8;

  public static final int fenvaro_whichShare=0x7f1201c9;

  public static final int fenvaro_write_fail_reason_cannot_write=0x7f1201ca;

  public static final int fenvaro_wrong_password=0x7f1201cb;

  public static final int fenvaro_wrong_pin_code=0x7f1201cc;

  public static final int fenvaro_your_feedback_useful=0x7f1201cd;

  /**
   * This is the first value after the fenvaro_ block, 0x7f1201ce, which is position 462 counted
   * from the base.
   */
  public static final int copy_music_eq_ringtone_cutter=0x7f1201ce;

  public static final int copy_toast_msg=0x7f1201cf;

  /**
   * counttrack (0x7f1201d0) and counttracks (0x7f1201d1) are adjacent but distinct, in the same
   * way as albums_count and albums_counts.
   */
  public static final int counttrack=0x7f1201d0;

  public static final int counttracks=0x7f1201d1;

  public static final int cover_content=0x7f1201d2;

  public static final int create=0x7f1201d3;

  public static final int create_play_list_uri_null=0x7f1201d4;

  public static final int create_playlist=0x7f1201d5;

  public static final int create_playlist_create_text_prompt=0x7f1201d6;

  public static final int created_playlist=0x7f1201d7;

  public static final int crop_no_crop=0x7f1201d8;

  public static final int crop_reset_success=0x7f1201d9;

  public static final int crop_save_success=0x7f1201da;

  public static final int crop_saving=0x7f1201db;

  public static final int crop_set_end=0x7f1201dc;

  public static final int crop_set_start=0x7f1201dd;

  public static final int crop_speed=0x7f1201de;

  public static final int crop_title_no_empty=0x7f1201df;

  public static final int crop_title_repeat=0x7f1201e0;

  public static final int crop_volume=0x7f1201e1;

  public static final int current_effect=0x7f1201e2;

  public static final int current_playlist=0x7f1201e3;

  public static final int current_use=0x7f1201e4;

  public static final int current_using_effect=0x7f1201e5;

  public static final int currently_selected=0x7f1201e6;

  public static final int currently_used=0x7f1201e7;

  public static final int custom=0x7f1201e8;

  public static final int custom_stop_playing_time=0x7f1201e9;

  public static final int custom_time=0x7f1201ea;

  public static final int customize=0x7f1201eb;

  public static final int d=0x7f1201ec;

  public static final int dance_preset=0x7f1201ed;

  public static final int dark_mode=0x7f1201ee;

  public static final int dark_theme=0x7f1201ef;

  public static final int dark_theme_summary=0x7f1201f0;

  public static final int deep_preset=0x7f1201f1;

  public static final int default_web_client_id=0x7f1201f2;

  public static final int define_roundedimageview=0x7f1201f3;

  public static final int defualt_song_artist=0x7f1201f4;

  public static final int defualt_song_title=0x7f1201f5;

  public static final int delete=0x7f1201f6;

  public static final int delete_all_songs_tip=0x7f1201f7;

  public static final int delete_fail=0x7f1201f8;

  public static final int delete_list_tip=0x7f1201f9;

  public static final int delete_lyric=0x7f1201fa;

  public static final int delete_lyric_tip=0x7f1201fb;

  public static final int delete_music_tip=0x7f1201fc;

  public static final int delete_playlist_tip=0x7f1201fd;

  public static final int delete_preset_tips=0x7f1201fe;

  public static final int delete_select_music_tip=0x7f1201ff;

  public static final int delete_song_tip=0x7f120200;

  public static final int delete_sound_effect=0x7f120201;

  public static final int delete_sound_effect_tip=0x7f120202;

  public static final int delete_success=0x7f120203;

  public static final int desktop_lyric=0x7f120204;

  public static final int desktop_lyric_summary=0x7f120205;

  public static final int detail=0x7f120206;

  public static final int details=0x7f120207;

  public static final int devil=0x7f120208;

  public static final int dialog_fivestar_sub=0x7f120209;

  public static final int dialog_line1=0x7f12020a;

  public static final int dialog_line2=0x7f12020b;

  public static final int dialog_line3=0x7f12020c;

  public static final int display_spectrogram_summary=0x7f12020d;

  public static final int display_spectrogram_title=0x7f12020e;

  public static final int distortion_hard=0x7f12020f;

  public static final int distortion_medium_hard=0x7f120210;

  public static final int distortion_soft_hard=0x7f120211;

  public static final int distortion_very_hard=0x7f120212;

  public static final int don_not_open_float_window=0x7f120213;

  public static final int download_skin=0x7f120214;

  public static final int duration_colon=0x7f120215;

  public static final int duration_filter=0x7f120216;

  public static final int duration_filter_sum=0x7f120217;

  public static final int echo=0x7f120218;

  public static final int edit=0x7f120219;

  public static final int edit_sound_effect=0x7f12021a;

  public static final int edit_sound_effect_title=0x7f12021b;

  public static final int effect=0x7f12021c;

  public static final int effect_boost=0x7f12021d;

  public static final int effect_custom=0x7f12021e;

  public static final int effect_delete=0x7f12021f;

  public static final int effect_edit=0x7f120220;

  public static final int effect_fail=0x7f120221;

  public static final int effect_in_use=0x7f120222;

  public static final int effect_save=0x7f120223;

  public static final int effect_sound_effect=0x7f120224;

  public static final int effect_sound_effects=0x7f120225;

  public static final int effect_success=0x7f120226;

  public static final int effect_use=0x7f120227;

  public static final int effect_volume=0x7f120228;

  public static final int electronic=0x7f120229;

  public static final int electronic_preset=0x7f12022a;

  public static final int empty_directory_hint=0x7f12022b;

  public static final int emptyplaylist=0x7f12022c;

  public static final int enable_shake=0x7f12022d;

  public static final int enable_shake_summary=0x7f12022e;

  public static final int enable_vibration=0x7f12022f;

  public static final int enable_vibration_summary=0x7f120230;

  public static final int end=0x7f120231;

  public static final int end_big=0x7f120232;

  public static final int enter_setting_fail=0x7f120233;

  /**
   * The eq_bar fields repeat the ordering of the bass_bar fields: eq_bar10 (0x7f120235) falls
   * between eq_bar1 (0x7f120234) and eq_bar2 (0x7f120236). So eq_bar1 + 1 is eq_bar10, and offsets
   * from eq_bar1 do not follow the suffix.
   */
  public static final int eq_bar1=0x7f120234;

  public static final int eq_bar10=0x7f120235;

  public static final int eq_bar2=0x7f120236;

  public static final int eq_bar3=0x7f120237;

  public static final int eq_bar4=0x7f120238;

  public static final int eq_bar5=0x7f120239;

  public static final int eq_bar6=0x7f12023a;

  public static final int eq_bar7=0x7f12023b;

  public static final int eq_bar8=0x7f12023c;

  public static final int eq_bar9=0x7f12023d;

  public static final int eq_bass=0x7f12023e;

  public static final int eq_save=0x7f12023f;

  public static final int eq_virtrualizer=0x7f120240;

  public static final int eq_volume=0x7f120241;

  public static final int equalizer=0x7f120242;

  /**
   * The eleven fields with the equalizer2_ prefix are consecutive, 0x7f120243 through 0x7f12024d.
   */
  public static final int equalizer2_l_hall=0x7f120243;

  public static final int equalizer2_l_room=0x7f120244;

  public static final int equalizer2_m_hall=0x7f120245;

  public static final int equalizer2_m_room=0x7f120246;

  public static final int equalizer2_none=0x7f120247;

  public static final int equalizer2_plate=0x7f120248;

  public static final int equalizer2_preset_no_edited_no_deleted=0x7f120249;

  public static final int equalizer2_s_room=0x7f12024a;

  public static final int equalizer2_ten_eq=0x7f12024b;

  public static final int equalizer2_toast_isHavePreset=0x7f12024c;

  public static final int equalizer2_turn_on_ten_eq=0x7f12024d;

  public static final int equalizer_cn=0x7f12024e;

  public static final int equalizer_main_bass_boost=0x7f12024f;

  public static final int equalizer_main_equalizer=0x7f120250;

  public static final int equalizer_main_virtualizer=0x7f120251;

  public static final int equalizer_open_player=0x7f120252;

  public static final int equalizer_recommend_msg=0x7f120253;

  public static final int equalizer_recommend_msg_no_song_info=0x7f120254;

  public static final int equalizer_recommend_tip_install_google_market=0x7f120255;

  public static final int equalizer_recommend_tip_no_player=0x7f120256;

  public static final int error=0x7f120257;

  public static final int error_01=0x7f120258;

  public static final int error_a11y_label=0x7f120259;

  public static final int error_icon_content_description=0x7f12025a;

  public static final int exaggeration=0x7f12025b;

  public static final int exposed_dropdown_menu_content_description=0x7f12025c;

  public static final int fab_transformation_scrim_behavior=0x7f12025d;

  public static final int fab_transformation_sheet_behavior=0x7f12025e;

  public static final int fade_down_diffusion=0x7f12025f;

  public static final int fade_in_and_fade_out=0x7f120260;

  public static final int fail=0x7f120261;

  public static final int fallback_menu_item_copy_link=0x7f120262;

  public static final int fallback_menu_item_open_in_browser=0x7f120263;

  public static final int fallback_menu_item_share_link=0x7f120264;

  public static final int fast=0x7f120265;

  public static final int fast_scroll_alphabet=0x7f120266;

  public static final int favorite=0x7f120267;

  public static final int favorites=0x7f120268;

  public static final int feedback_failed=0x7f120269;

  public static final int file_selection=0x7f12026a;

  public static final int filter=0x7f12026b;

  public static final int filter_equal=0x7f12026c;

  public static final int filter_find_songs=0x7f12026d;

  public static final int filter_finish=0x7f12026e;

  public static final int filter_folder=0x7f12026f;

  public static final int filter_more_than=0x7f120270;

  public static final int filter_music=0x7f120271;

  public static final int filter_music_num=0x7f120272;

  public static final int filter_scanning=0x7f120273;

  public static final int filter_sixty=0x7f120274;

  public static final int filter_success=0x7f120275;

  public static final int filter_text=0x7f120276;

  public static final int filtered_music_num=0x7f120277;

  public static final int first_music=0x7f120278;

  public static final int first_open_bass_boost=0x7f120279;

  public static final int first_open_equalizer=0x7f12027a;

  public static final int first_open_virtualizer=0x7f12027b;

  public static final int first_piece=0x7f12027c;

  public static final int flanger=0x7f12027d;

  public static final int flat_preset=0x7f12027e;

  public static final int float_window_permission=0x7f12027f;

  public static final int folder=0x7f120280;

  public static final int folder2=0x7f120281;

  public static final int folder_num=0x7f120282;

  public static final int folk_preset=0x7f120283;

  public static final int footer_color_summary=0x7f120284;

  public static final int footer_color_title=0x7f120285;

  public static final int forgot_pin_tips=0x7f120286;

  public static final int forgot_pin_title=0x7f120287;

  public static final int gcm_defaultSenderId=0x7f120288;

  public static final int general_title=0x7f120289;

  public static final int genre_delete_tip=0x7f12028a;

  public static final int genres=0x7f12028b;

  public static final int gestures=0x7f12028c;

  public static final int get_coins=0x7f12028d;

  public static final int get_coins_success=0x7f12028e;

  public static final int gift_name=0x7f12028f;

  public static final int gift_title=0x7f120290;

  public static final int go_to_album=0x7f120291;

  public static final int go_to_artist=0x7f120292;

  public static final int go_to_set=0x7f120293;

  public static final int google_api_key=0x7f120294;

  public static final int google_app_id=0x7f120295;

  public static final int google_crash_reporting_api_key=0x7f120296;

  public static final int google_storage_bucket=0x7f120297;

  public static final int greater_start=0x7f120298;

  /**
   * headSet (0x7f120299) is a separate field from the headset_ fields that follow it. Its capital
   * S places it just before them, and headset_double_click is the next value, 0x7f12029a.
   */
  public static final int headSet=0x7f120299;

  /**
   * The headset_ fields alternate a setting and its _summary: each setting name is immediately
   * followed by its summary. So headset_double_click + 1 = 0x7f12029b, which is
   * headset_double_click_summary, and the same holds for each of the five pairs up to 0x7f1202a3.
   */
  public static final int headset_double_click=0x7f12029a;

  public static final int headset_double_click_summary=0x7f12029b;

  public static final int headset_one_click=0x7f12029c;

  public static final int headset_one_click_summary=0x7f12029d;

  public static final int headset_plug_and_play=0x7f12029e;

  public static final int headset_plug_and_play_summary=0x7f12029f;

  public static final int headset_pull_out_pause=0x7f1202a0;

  public static final int headset_pull_out_pause_summary=0x7f1202a1;

  public static final int headset_third_click=0x7f1202a2;

  public static final int headset_third_click_summary=0x7f1202a3;

  public static final int heavy_metal=0x7f1202a4;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f1202a5;

  public static final int hip_hop_preset=0x7f1202a6;

  public static final int hit_fast=0x7f1202a7;

  public static final int home_setup_alarm=0x7f1202a8;

  public static final int home_setup_contact=0x7f1202a9;

  public static final int home_setup_notification=0x7f1202aa;

  public static final int home_setup_phone=0x7f1202ab;

  public static final int hot_app=0x7f1202ac;

  public static final int how_to_do=0x7f1202ad;

  public static final int icon_content_description=0x7f1202ae;

  public static final int image_select_title=0x7f1202af;

  public static final int input_can_not_contain=0x7f1202b0;

  public static final int input_filter_duration=0x7f1202b1;

  public static final int input_list_name=0x7f1202b2;

  public static final int install_now=0x7f1202b3;

  public static final int invert=0x7f1202b4;

  public static final int is_exist=0x7f1202b5;

  public static final int isvirtualizer_summary=0x7f1202b6;

  public static final int isvirtualizer_title=0x7f1202b7;

  public static final int item_accent_color=0x7f1202b8;

  public static final int item_primary_color=0x7f1202b9;

  public static final int item_view_role_description=0x7f1202ba;

  public static final int jazz=0x7f1202bb;

  public static final int knew_it=0x7f1202bc;

  public static final int l_hall=0x7f1202bd;

  public static final int last_music=0x7f1202be;

  public static final int last_piece=0x7f1202bf;

  public static final int later=0x7f1202c0;

  public static final int latin_preset=0x7f1202c1;

  public static final int less_start=0x7f1202c2;

  public static final int library=0x7f1202c3;

  public static final int library_permission_title=0x7f1202c4;

  public static final int library_roundedimageview_author=0x7f1202c5;

  public static final int library_roundedimageview_authorWebsite=0x7f1202c6;

  public static final int library_roundedimageview_isOpenSource=0x7f1202c7;

  public static final int library_roundedimageview_libraryDescription=0x7f1202c8;

  public static final int library_roundedimageview_libraryName=0x7f1202c9;

  public static final int library_roundedimageview_libraryVersion=0x7f1202ca;

  public static final int library_roundedimageview_libraryWebsite=0x7f1202cb;

  public static final int library_roundedimageview_licenseId=0x7f1202cc;

  public static final int library_roundedimageview_repositoryLink=0x7f1202cd;

  public static final int librarys=0x7f1202ce;

  public static final int light_mode=0x7f1202cf;

  public static final int limit=0x7f1202d0;

  public static final int list_romdom_playback_Mode=0x7f1202d1;

  public static final int loading=0x7f1202d2;

  public static final int loadingLyric=0x7f1202d3;

  public static final int loading_skin=0x7f1202d4;

  public static final int local_lyric=0x7f1202d5;

  public static final int local_s=0x7f1202d6;

  public static final int local_video=0x7f1202d7;

  public static final int location_should_be_earlier_than_point_B=0x7f1202d8;

  public static final int location_should_be_later_than_point_A=0x7f1202d9;

  public static final int lock_screen=0x7f1202da;

  public static final int lock_screen_summary=0x7f1202db;

  public static final int lockscreen_album_summary=0x7f1202dc;

  public static final int lockscreen_album_title=0x7f1202dd;

  public static final int lyric=0x7f1202de;

  public static final int lyric_color=0x7f1202df;

  public static final int lyrics_loading=0x7f1202e0;

  public static final int lyrics_lock=0x7f1202e1;

  public static final int lyrics_no_find=0x7f1202e2;

  /**
   * The fifteen fields with the m3_ prefix are consecutive, 0x7f1202e3 through 0x7f1202f1. m_hall
   * follows at 0x7f1202f2.
   */
  public static final int m3_ref_typeface_brand_medium=0x7f1202e3;

  public static final int m3_ref_typeface_brand_regular=0x7f1202e4;

  public static final int m3_ref_typeface_plain_medium=0x7f1202e5;

  public static final int m3_ref_typeface_plain_regular=0x7f1202e6;

  public static final int m3_sys_motion_easing_emphasized=0x7f1202e7;

  public static final int m3_sys_motion_easing_emphasized_accelerate=0x7f1202e8;

  public static final int m3_sys_motion_easing_emphasized_decelerate=0x7f1202e9;

  public static final int m3_sys_motion_easing_emphasized_path_data=0x7f1202ea;

  public static final int m3_sys_motion_easing_legacy=0x7f1202eb;

  public static final int m3_sys_motion_easing_legacy_accelerate=0x7f1202ec;

  public static final int m3_sys_motion_easing_legacy_decelerate=0x7f1202ed;

  public static final int m3_sys_motion_easing_linear=0x7f1202ee;

  public static final int m3_sys_motion_easing_standard=0x7f1202ef;

  public static final int m3_sys_motion_easing_standard_accelerate=0x7f1202f0;

  public static final int m3_sys_motion_easing_standard_decelerate=0x7f1202f1;

  public static final int m_hall=0x7f1202f2;

  public static final int m_room_=0x7f1202f3;

  public static final int magic_play_bar=0x7f1202f4;

  public static final int magic_play_bar_tip=0x7f1202f5;

  public static final int main_delete_content=0x7f1202f6;

  public static final int main_delete_promp=0x7f1202f7;

  public static final int main_ok=0x7f1202f8;

  public static final int many=0x7f1202f9;

  public static final int manyvoice=0x7f1202fa;

  /**
   * The 48 fields with the marquee_ prefix form one unbroken block, 0x7f1202fb to 0x7f12032a.
   * Check: 0x32a − 0x2fb = 0x2f = 47, plus one gives 48.
   */
  public static final int marquee_add=0x7f1202fb;

  public static final int marquee_allowed_appear=0x7f1202fc;

  public static final int marquee_allowed_marquee_appear=0x7f1202fd;

  public static final int marquee_border_settings=0x7f1202fe;

  public static final int marquee_bottom_radius=0x7f1202ff;

  public static final int marquee_bottom_width=0x7f120300;

  public static final int marquee_cancel=0x7f120301;

  public static final int marquee_capsule_type=0x7f120302;

  public static final int marquee_circle_type=0x7f120303;

  public static final int marquee_color=0x7f120304;

  public static final int marquee_delete=0x7f120305;

  public static final int marquee_delete_item=0x7f120306;

  public static final int marquee_dialog_title=0x7f120307;

  public static final int marquee_done=0x7f120308;

  public static final int marquee_edit=0x7f120309;

  public static final int marquee_end=0x7f12030a;

  public static final int marquee_flag_new=0x7f12030b;

  public static final int marquee_flag_old=0x7f12030c;

  public static final int marquee_full_screen=0x7f12030d;

  public static final int marquee_height=0x7f12030e;

  public static final int marquee_hole_screen=0x7f12030f;

  public static final int marquee_hole_setting=0x7f120310;

  public static final int marquee_link_outer_radians=0x7f120311;

  public static final int marquee_middle=0x7f120312;

  public static final int marquee_more_settings=0x7f120313;

  public static final int marquee_notch_screen=0x7f120314;

  public static final int marquee_notch_setting=0x7f120315;

  public static final int marquee_ok=0x7f120316;

  public static final int marquee_outer_radian=0x7f120317;

  public static final int marquee_picker_title=0x7f120318;

  public static final int marquee_position=0x7f120319;

  public static final int marquee_radian=0x7f12031a;

  public static final int marquee_radian_settings=0x7f12031b;

  public static final int marquee_save=0x7f12031c;

  public static final int marquee_screen_shape=0x7f12031d;

  public static final int marquee_size=0x7f12031e;

  public static final int marquee_speed=0x7f12031f;

  public static final int marquee_start=0x7f120320;

  public static final int marquee_tip=0x7f120321;

  public static final int marquee_tip_long_press=0x7f120322;

  public static final int marquee_tip_open=0x7f120323;

  public static final int marquee_title=0x7f120324;

  public static final int marquee_top_radius=0x7f120325;

  public static final int marquee_top_width=0x7f120326;

  public static final int marquee_unlink_outer_radians=0x7f120327;

  public static final int marquee_water_drop_screen=0x7f120328;

  public static final int marquee_water_drop_setting=0x7f120329;

  public static final int marquee_width=0x7f12032a;

  /**
   * The 22 fields with the material_ prefix take 0x7f12032b through 0x7f120340 with no gaps.
   */
  public static final int material_clock_display_divider=0x7f12032b;

  public static final int material_clock_toggle_content_description=0x7f12032c;

  public static final int material_hour_24h_suffix=0x7f12032d;

  public static final int material_hour_selection=0x7f12032e;

  public static final int material_hour_suffix=0x7f12032f;

  public static final int material_minute_selection=0x7f120330;

  public static final int material_minute_suffix=0x7f120331;

  public static final int material_motion_easing_accelerated=0x7f120332;

  public static final int material_motion_easing_decelerated=0x7f120333;

  public static final int material_motion_easing_emphasized=0x7f120334;

  public static final int material_motion_easing_linear=0x7f120335;

  public static final int material_motion_easing_standard=0x7f120336;

  public static final int material_slider_range_end=0x7f120337;

  public static final int material_slider_range_start=0x7f120338;

  public static final int material_slider_value=0x7f120339;

  public static final int material_timepicker_am=0x7f12033a;

  public static final int material_timepicker_clock_mode_description=0x7f12033b;

  public static final int material_timepicker_hour=0x7f12033c;

  public static final int material_timepicker_minute=0x7f12033d;

  public static final int material_timepicker_pm=0x7f12033e;

  public static final int material_timepicker_select_time=0x7f12033f;

  public static final int material_timepicker_text_input_mode_description=0x7f120340;

  public static final int max_value=0x7f120341;

  public static final int med=0x7f120342;

  public static final int media_equalizer_occupied=0x7f120343;

  public static final int media_vibration=0x7f120344;

  public static final int mediasearch=0x7f120345;

  public static final int megabass=0x7f120346;

  public static final int menu_show_as_entry_default=0x7f120347;

  public static final int menu_show_as_entry_grid=0x7f120348;

  public static final int menu_show_as_entry_list=0x7f120349;

  public static final int menu_slide=0x7f12034a;

  public static final int menu_sort_by=0x7f12034b;

  public static final int min_value=0x7f12034c;

  public static final int modify_info=0x7f12034d;

  public static final int modify_name_success=0x7f12034e;

  public static final int motocycle=0x7f12034f;

  public static final int move_device=0x7f120350;

  /**
   * The 62 fields with the mtrl_ prefix form one unbroken block, 0x7f120351 to 0x7f12038e. music
   * follows at 0x7f12038f.
   */
  public static final int mtrl_badge_numberless_content_description=0x7f120351;

  public static final int mtrl_checkbox_button_icon_path_checked=0x7f120352;

  public static final int mtrl_checkbox_button_icon_path_group_name=0x7f120353;

  public static final int mtrl_checkbox_button_icon_path_indeterminate=0x7f120354;

  public static final int mtrl_checkbox_button_icon_path_name=0x7f120355;

  public static final int mtrl_checkbox_button_path_checked=0x7f120356;

  public static final int mtrl_checkbox_button_path_group_name=0x7f120357;

  public static final int mtrl_checkbox_button_path_name=0x7f120358;

  public static final int mtrl_checkbox_button_path_unchecked=0x7f120359;

  public static final int mtrl_checkbox_state_description_checked=0x7f12035a;

  public static final int mtrl_checkbox_state_description_indeterminate=0x7f12035b;

  public static final int mtrl_checkbox_state_description_unchecked=0x7f12035c;

  public static final int mtrl_chip_close_icon_content_description=0x7f12035d;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f12035e;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f12035f;

  public static final int mtrl_picker_a11y_next_month=0x7f120360;

  public static final int mtrl_picker_a11y_prev_month=0x7f120361;

  public static final int mtrl_picker_announce_current_range_selection=0x7f120362;

  public static final int mtrl_picker_announce_current_selection=0x7f120363;

  public static final int mtrl_picker_announce_current_selection_none=0x7f120364;

  public static final int mtrl_picker_cancel=0x7f120365;

  public static final int mtrl_picker_confirm=0x7f120366;

  public static final int mtrl_picker_date_header_selected=0x7f120367;

  public static final int mtrl_picker_date_header_title=0x7f120368;

  public static final int mtrl_picker_date_header_unselected=0x7f120369;

  public static final int mtrl_picker_day_of_week_column_header=0x7f12036a;

  public static final int mtrl_picker_end_date_description=0x7f12036b;

  public static final int mtrl_picker_invalid_format=0x7f12036c;

  public static final int mtrl_picker_invalid_format_example=0x7f12036d;

  public static final int mtrl_picker_invalid_format_use=0x7f12036e;

  public static final int mtrl_picker_invalid_range=0x7f12036f;

  public static final int mtrl_picker_navigate_to_current_year_description=0x7f120370;

  public static final int mtrl_picker_navigate_to_year_description=0x7f120371;

  public static final int mtrl_picker_out_of_range=0x7f120372;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f120373;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f120374;

  public static final int mtrl_picker_range_header_selected=0x7f120375;

  public static final int mtrl_picker_range_header_title=0x7f120376;

  public static final int mtrl_picker_range_header_unselected=0x7f120377;

  public static final int mtrl_picker_save=0x7f120378;

  public static final int mtrl_picker_start_date_description=0x7f120379;

  public static final int mtrl_picker_text_input_date_hint=0x7f12037a;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f12037b;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f12037c;

  public static final int mtrl_picker_text_input_day_abbr=0x7f12037d;

  public static final int mtrl_picker_text_input_month_abbr=0x7f12037e;

  public static final int mtrl_picker_text_input_year_abbr=0x7f12037f;

  public static final int mtrl_picker_today_description=0x7f120380;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f120381;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f120382;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f120383;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f120384;

  public static final int mtrl_switch_thumb_group_name=0x7f120385;

  public static final int mtrl_switch_thumb_path_checked=0x7f120386;

  public static final int mtrl_switch_thumb_path_morphing=0x7f120387;

  public static final int mtrl_switch_thumb_path_name=0x7f120388;

  public static final int mtrl_switch_thumb_path_pressed=0x7f120389;

  public static final int mtrl_switch_thumb_path_unchecked=0x7f12038a;

  public static final int mtrl_switch_track_decoration_path=0x7f12038b;

  public static final int mtrl_switch_track_path=0x7f12038c;

  public static final int mtrl_timepicker_cancel=0x7f12038d;

  public static final int mtrl_timepicker_confirm=0x7f12038e;

  public static final int music=0x7f12038f;

  public static final int music_album_not_null=0x7f120390;

  public static final int music_app_name=0x7f120391;

  public static final int music_artist_not_null=0x7f120392;

  public static final int music_crop=0x7f120393;

  /**
   * The 112 fields with the music_eq_ prefix are consecutive, 0x7f120394 through 0x7f120403. Names
   * in this block are not the same constants as similarly named fields elsewhere. For example,
   * music_eq_app_name is 0x7f12039c, while fenvaro_music_eq_app_name is 0x7f120116 and
   * music_app_name is 0x7f120391.
   */
  public static final int music_eq_Repeat_One=0x7f120394;

  public static final int music_eq_access_granted=0x7f120395;

  public static final int music_eq_add_new_playlist=0x7f120396;

  public static final int music_eq_add_to_playlist=0x7f120397;

  public static final int music_eq_add_to_queue=0x7f120398;

  public static final int music_eq_album=0x7f120399;

  public static final int music_eq_albums=0x7f12039a;

  public static final int music_eq_all_songs=0x7f12039b;

  public static final int music_eq_app_name=0x7f12039c;

  public static final int music_eq_art_image=0x7f12039d;

  public static final int music_eq_artist=0x7f12039e;

  public static final int music_eq_artists=0x7f12039f;

  public static final int music_eq_balance=0x7f1203a0;

  public static final int music_eq_cannot_play_track=0x7f1203a1;

  public static final int music_eq_cant_set_file_as_ringtone=0x7f1203a2;

  public static final int music_eq_cast_tracks_chooser_dialog_none=0x7f1203a3;

  public static final int music_eq_clear=0x7f1203a4;

  public static final int music_eq_confirm_delete_album=0x7f1203a5;

  public static final int music_eq_confirm_delete_artist=0x7f1203a6;

  public static final int music_eq_confirm_delete_playlist=0x7f1203a7;

  public static final int music_eq_create_playlist=0x7f1203a8;

  public static final int music_eq_created_playlist_x=0x7f1203a9;

  public static final int music_eq_delete_entries_q=0x7f1203aa;

  public static final int music_eq_delete_song_q=0x7f1203ab;

  public static final int music_eq_delete_songs_q=0x7f1203ac;

  public static final int music_eq_file_is_readonly_msg=0x7f1203ad;

  public static final int music_eq_folder=0x7f1203ae;

  public static final int music_eq_folders=0x7f1203af;

  public static final int music_eq_genres=0x7f1203b0;

  public static final int music_eq_grid=0x7f1203b1;

  public static final int music_eq_last_played=0x7f1203b2;

  public static final int music_eq_lbl_alert_storage_permission_denied=0x7f1203b3;

  public static final int music_eq_lbl_delete_file_failed=0x7f1203b4;

  public static final int music_eq_lbl_delete_file_success=0x7f1203b5;

  public static final int music_eq_lbl_duration=0x7f1203b6;

  public static final int music_eq_lbl_no_folders=0x7f1203b7;

  public static final int music_eq_lbl_no_songs=0x7f1203b8;

  public static final int music_eq_lbl_no_songs_found=0x7f1203b9;

  public static final int music_eq_lbl_seconds=0x7f1203ba;

  public static final int music_eq_lbl_set_as_ringtone=0x7f1203bb;

  public static final int music_eq_lbl_setting_change_theme=0x7f1203bc;

  public static final int music_eq_lbl_start_rescan_audio=0x7f1203bd;

  public static final int music_eq_library=0x7f1203be;

  public static final int music_eq_limit=0x7f1203bf;

  public static final int music_eq_lyrics=0x7f1203c0;

  public static final int music_eq_main_equalizer=0x7f1203c1;

  public static final int music_eq_message_delete_success=0x7f1203c2;

  public static final int music_eq_message_name_can_not_empty=0x7f1203c3;

  public static final int music_eq_message_saving_file=0x7f1203c4;

  public static final int music_eq_mi_add_to_playlist=0x7f1203c5;

  public static final int music_eq_mi_remove_from_playlist=0x7f1203c6;

  public static final int music_eq_minute=0x7f1203c7;

  public static final int music_eq_msg_add_song_to_playlist_ok=0x7f1203c8;

  public static final int music_eq_msg_add_songs_to_playlist_ok=0x7f1203c9;

  public static final int music_eq_msg_click_here_to_select_song=0x7f1203ca;

  public static final int music_eq_msg_delete_playlist_ok=0x7f1203cb;

  public static final int music_eq_msg_delete_song_ok=0x7f1203cc;

  public static final int music_eq_msg_file_name_empty=0x7f1203cd;

  public static final int music_eq_msg_playlist_create_ok=0x7f1203ce;

  public static final int music_eq_msg_playlist_name_empty=0x7f1203cf;

  public static final int music_eq_msg_playlist_name_exist=0x7f1203d0;

  public static final int music_eq_msg_rename_playlist_failure=0x7f1203d1;

  public static final int music_eq_msg_song_title_empty=0x7f1203d2;

  public static final int music_eq_name_already_exists=0x7f1203d3;

  public static final int music_eq_no_lyrics_found=0x7f1203d4;

  public static final int music_eq_no_results_found=0x7f1203d5;

  public static final int music_eq_playlist=0x7f1203d6;

  public static final int music_eq_playlists=0x7f1203d7;

  public static final int music_eq_please_enter_name=0x7f1203d8;

  public static final int music_eq_pref_animate_album_art=0x7f1203d9;

  public static final int music_eq_pref_enable_lock_screen=0x7f1203da;

  public static final int music_eq_pref_fade_play_pause=0x7f1203db;

  public static final int music_eq_pref_general=0x7f1203dc;

  public static final int music_eq_pref_headset_bt=0x7f1203dd;

  public static final int music_eq_pref_lists=0x7f1203de;

  public static final int music_eq_pref_lock_screen=0x7f1203df;

  public static final int music_eq_pref_preload_normal=0x7f1203e0;

  public static final int music_eq_pref_search=0x7f1203e1;

  public static final int music_eq_pref_summary_enable_headset_controls=0x7f1203e2;

  public static final int music_eq_queue=0x7f1203e3;

  public static final int music_eq_rating=0x7f1203e4;

  public static final int music_eq_recently_added=0x7f1203e5;

  public static final int music_eq_recently_played=0x7f1203e6;

  public static final int music_eq_recommend_btn_download=0x7f1203e7;

  public static final int music_eq_recommend_btn_ok=0x7f1203e8;

  public static final int music_eq_recommend_btn_other=0x7f1203e9;

  public static final int music_eq_rename=0x7f1203ea;

  public static final int music_eq_reverb_fade=0x7f1203eb;

  public static final int music_eq_ringtone_cutter=0x7f1203ec;

  public static final int music_eq_s_no_song_to_play=0x7f1203ed;

  public static final int music_eq_save_preset=0x7f1203ee;

  public static final int music_eq_searchable_label=0x7f1203ef;

  public static final int music_eq_selected_s=0x7f1203f0;

  public static final int music_eq_setup_permissions=0x7f1203f1;

  public static final int music_eq_shuffle=0x7f1203f2;

  public static final int music_eq_shuffle_all=0x7f1203f3;

  public static final int music_eq_sleep_timer=0x7f1203f4;

  public static final int music_eq_song=0x7f1203f5;

  public static final int music_eq_songs=0x7f1203f6;

  public static final int music_eq_sort=0x7f1203f7;

  public static final int music_eq_tab_album_no_artist=0x7f1203f8;

  public static final int music_eq_tab_artist_no_artist=0x7f1203f9;

  public static final int music_eq_tab_pl_detail_no_song=0x7f1203fa;

  public static final int music_eq_tab_playlist_no_playlist=0x7f1203fb;

  public static final int music_eq_tempo=0x7f1203fc;

  public static final int music_eq_top_rated=0x7f1203fd;

  public static final int music_eq_type_music=0x7f1203fe;

  public static final int music_eq_unknown_album_name=0x7f1203ff;

  public static final int music_eq_unknown_artist_name=0x7f120400;

  public static final int music_eq_view_as=0x7f120401;

  public static final int music_eq_widget_button_text=0x7f120402;

  public static final int music_eq_years=0x7f120403;

  public static final int music_name_not_null=0x7f120404;

  public static final int music_online=0x7f120405;

  public static final int music_player=0x7f120406;

  public static final int music_widget=0x7f120407;

  public static final int musicbrowserlabel=0x7f120408;

  public static final int mutil_add_to_queue_success=0x7f120409;

  public static final int mutil_add_to_queue_success_one=0x7f12040a;

  public static final int mutil_remove_track=0x7f12040b;

  public static final int mutil_track=0x7f12040c;

  public static final int mv=0x7f12040d;

  public static final int my_coins=0x7f12040e;

  public static final int my_listening_list=0x7f12040f;

  /**
   * The name_ checks sit together from 0x7f120410 to 0x7f120416. name_limit_100 (0x7f120413) and
   * name_limit_60 (0x7f120414) carry no number of their own beyond their distinct values.
   */
  public static final int name_duplicate=0x7f120410;

  public static final int name_is_null=0x7f120411;

  public static final int name_limit=0x7f120412;

  public static final int name_limit_100=0x7f120413;

  public static final int name_limit_60=0x7f120414;

  public static final int name_max_length=0x7f120415;

  public static final int name_not_null=0x7f120416;

  public static final int native_body=0x7f120417;

  public static final int native_headline=0x7f120418;

  public static final int native_media_view=0x7f120419;

  public static final int new_playlist=0x7f12041a;

  public static final int new_playlist_name_template=0x7f12041b;

  public static final int no_album=0x7f12041c;

  public static final int no_artist=0x7f12041d;

  public static final int no_data=0x7f12041e;

  public static final int no_extension_error=0x7f12041f;

  public static final int no_folder=0x7f120420;

  public static final int no_genre=0x7f120421;

  public static final int no_more_playlist=0x7f120422;

  public static final int no_more_track=0x7f120423;

  public static final int no_musics=0x7f120424;

  public static final int no_net_work=0x7f120425;

  public static final int no_operate_list=0x7f120426;

  public static final int no_operate_music=0x7f120427;

  public static final int no_playlists_title=0x7f120428;

  public static final int no_result=0x7f120429;

  public static final int no_server=0x7f12042a;

  public static final int no_space_error=0x7f12042b;

  public static final int no_switched=0x7f12042c;

  public static final int no_track=0x7f12042d;

  public static final int no_tracks=0x7f12042e;

  public static final int nomalMode=0x7f12042f;

  public static final int nomal_preset=0x7f120430;

  public static final int none=0x7f120431;

  public static final int normal_value=0x7f120432;

  public static final int not_a_num=0x7f120433;

  public static final int not_found=0x7f120434;

  public static final int not_select_file=0x7f120435;

  public static final int notification_ak=0x7f120436;

  public static final int notification_am=0x7f120437;

  public static final int notification_bar_control_tip=0x7f120438;

  public static final int notification_dh=0x7f120439;

  public static final int notification_open_error=0x7f12043a;

  public static final int notification_qi=0x7f12043b;

  public static final int notifications_permission_confirm=0x7f12043c;

  public static final int notifications_permission_decline=0x7f12043d;

  public static final int notifications_permission_title=0x7f12043e;

  public static final int now_playing=0x7f12043f;

  public static final int now_playing_list=0x7f120440;

  public static final int now_playing_selector=0x7f120441;

  public static final int offline_notification_text=0x7f120442;

  public static final int offline_notification_title=0x7f120443;

  public static final int offline_opt_in_confirm=0x7f120444;

  public static final int offline_opt_in_confirmation=0x7f120445;

  public static final int offline_opt_in_decline=0x7f120446;

  public static final int offline_opt_in_message=0x7f120447;

  public static final int offline_opt_in_title=0x7f120448;

  public static final int online_lyric=0x7f120449;

  public static final int online_s=0x7f12044a;

  public static final int opacity=0x7f12044b;

  public static final int open_float_window=0x7f12044c;

  public static final int open_ten_eq=0x7f12044d;

  public static final int option=0x7f12044e;

  public static final int other=0x7f12044f;

  public static final int override=0x7f120450;

  public static final int page_error=0x7f120451;

  public static final int party_shuffle=0x7f120452;

  public static final int password_toggle_content_description=0x7f120453;

  public static final int path_colon=0x7f120454;

  public static final int path_password_eye=0x7f120455;

  public static final int path_password_eye_mask_strike_through=0x7f120456;

  public static final int path_password_eye_mask_visible=0x7f120457;

  public static final int path_password_strike_through=0x7f120458;

  public static final int pay=0x7f120459;

  public static final int pd_accent_color=0x7f12045a;

  public static final int pd_alpha=0x7f12045b;

  public static final int pd_blur=0x7f12045c;

  public static final int pd_custom=0x7f12045d;

  public static final int pd_skin=0x7f12045e;

  public static final int pd_try_again=0x7f12045f;

  public static final int permission_audio=0x7f120460;

  public static final int permission_sd_root=0x7f120461;

  public static final int permission_title=0x7f120462;

  public static final int personalisation=0x7f120463;

  public static final int piano_preset=0x7f120464;

  public static final int pin_have_password_title=0x7f120465;

  public static final int pitch=0x7f120466;

  public static final int plate=0x7f120467;

  public static final int play=0x7f120468;

  public static final int play_as_audio=0x7f120469;

  public static final int play_click=0x7f12046a;

  public static final int play_error=0x7f12046b;

  public static final int play_next=0x7f12046c;

  public static final int play_no_found_error=0x7f12046d;

  public static final int play_whole_close=0x7f12046e;

  public static final int playlist=0x7f12046f;

  public static final int playlist2=0x7f120470;

  public static final int playlist_exist=0x7f120471;

  public static final int playlist_last_added=0x7f120472;

  public static final int playlist_name_empty=0x7f120473;

  public static final int playlist_recently_played=0x7f120474;

  public static final int playlist_renamed_error=0x7f120475;

  public static final int playlist_renamed_exist=0x7f120476;

  public static final int playlist_shuffle=0x7f120477;

  public static final int playlist_song=0x7f120478;

  public static final int playlist_text=0x7f120479;

  public static final int playlist_top_tracks=0x7f12047a;

  public static final int please_add_song=0x7f12047b;

  public static final int please_open_to=0x7f12047c;

  public static final int please_select_track=0x7f12047d;

  public static final int podcasts_title=0x7f12047e;

  public static final int pop_preset=0x7f12047f;

  public static final int popular_apps=0x7f120480;

  public static final int preset_name=0x7f120481;

  public static final int primary_color=0x7f120482;

  public static final int primary_color_summary=0x7f120483;

  public static final int privacy_policy=0x7f120484;

  public static final int project_id=0x7f120485;

  public static final int promotion_game_game_center=0x7f120486;

  public static final int promotion_game_game_desc=0x7f120487;

  public static final int promotion_game_online_game_center=0x7f120488;

  public static final int promotion_term_of_service_permission=0x7f120489;

  public static final int promotion_term_of_service_privacy_policy=0x7f12048a;

  public static final int promotion_tips=0x7f12048b;

  public static final int prompt_summary=0x7f12048c;

  public static final int purevvoice=0x7f12048d;

  public static final int queue_exist=0x7f12048e;

  public static final int random_play=0x7f12048f;

  public static final int rate_and_exit=0x7f120490;

  public static final int rate_for_us=0x7f120491;

  public static final int rate_hint=0x7f120492;

  public static final int rate_install=0x7f120493;

  public static final int rate_submitted=0x7f120494;

  public static final int rb_preset=0x7f120495;

  /**
   * read_error is 0x7f120496, far from ReadError at 0x7f120001. See the note on ReadError.
   */
  public static final int read_error=0x7f120496;

  public static final int reboot_effective=0x7f120497;

  public static final int recent=0x7f120498;

  public static final int recently_add=0x7f120499;

  public static final int recentlyadded=0x7f12049a;

  public static final int recommend=0x7f12049b;

  public static final int record_success=0x7f12049c;

  public static final int remove=0x7f12049d;

  public static final int remove_action=0x7f12049e;

  public static final int remove_ads=0x7f12049f;

  public static final int remove_ads_success=0x7f1204a0;

  public static final int remove_ads_summary=0x7f1204a1;

  public static final int remove_ads_tip1=0x7f1204a2;

  public static final int remove_ads_tip2=0x7f1204a3;

  public static final int remove_ads_tip3=0x7f1204a4;

  public static final int remove_favorite_success=0x7f1204a5;

  public static final int remove_from_favorite=0x7f1204a6;

  public static final int remove_from_playlist=0x7f1204a7;

  public static final int remove_music_from_favorite=0x7f1204a8;

  public static final int remove_success=0x7f1204a9;

  public static final int rename=0x7f1204aa;

  public static final int rename_playlist_diff_prompt=0x7f1204ab;

  public static final int rename_sound_effect=0x7f1204ac;

  public static final int rename_sound_effect_fail=0x7f1204ad;

  public static final int rename_sound_effect_success=0x7f1204ae;

  public static final int rename_success=0x7f1204af;

  public static final int repeat_all_notif=0x7f1204b0;

  public static final int repeat_current_notif=0x7f1204b1;

  public static final int repeat_off_notif=0x7f1204b2;

  public static final int request_record_permission=0x7f1204b3;

  public static final int reset=0x7f1204b4;

  public static final int reset_pin_success=0x7f1204b5;

  public static final int resource_click=0x7f1204b6;

  public static final int resource_tip=0x7f1204b7;

  public static final int restart=0x7f1204b8;

  public static final int retrieve_pin_code=0x7f1204b9;

  public static final int retry=0x7f1204ba;

  public static final int reverse=0x7f1204bb;

  public static final int reverse3d=0x7f1204bc;

  public static final int ring_tone_cutter_app_name=0x7f1204bd;

  public static final int rock=0x7f1204be;

  public static final int room_style_default=0x7f1204bf;

  public static final int rotate=0x7f1204c0;

  public static final int rotate3d=0x7f1204c1;

  public static final int s1=0x7f1204c2;

  public static final int s2=0x7f1204c3;

  public static final int s3=0x7f1204c4;

  public static final int s4=0x7f1204c5;

  public static final int s5=0x7f1204c6;

  public static final int s6=0x7f1204c7;

  public static final int s7=0x7f1204c8;

  public static final int s_room=0x7f1204c9;

  public static final int save_error=0x7f1204ca;

  public static final int save_preset=0x7f1204cb;

  public static final int save_sound_effect=0x7f1204cc;

  public static final int save_sound_effect_fail=0x7f1204cd;

  public static final int save_sound_effect_success=0x7f1204ce;

  public static final int save_title=0x7f1204cf;

  public static final int scan_music_num=0x7f1204d0;

  public static final int scanning=0x7f1204d1;

  public static final int scanning_all_music=0x7f1204d2;

  public static final int score=0x7f1204d3;

  public static final int score_summary=0x7f1204d4;

  public static final int sd_card_delete=0x7f1204d5;

  public static final int sd_card_delete_tip=0x7f1204d6;

  /**
   * The twelve sdcard_ fields come in pairs in which each name is immediately followed by its
   * _nosdcard twin. So base + 1 gives the twin: sdcard_busy_message is 0x7f1204d7 and
   * sdcard_busy_message_nosdcard is 0x7f1204d8. The pattern holds through
   * sdcard_missing_title_nosdcard at 0x7f1204e2.
   */
  public static final int sdcard_busy_message=0x7f1204d7;

  public static final int sdcard_busy_message_nosdcard=0x7f1204d8;

  public static final int sdcard_busy_title=0x7f1204d9;

  public static final int sdcard_busy_title_nosdcard=0x7f1204da;

  public static final int sdcard_error_message=0x7f1204db;

  public static final int sdcard_error_message_nosdcard=0x7f1204dc;

  public static final int sdcard_error_title=0x7f1204dd;

  public static final int sdcard_error_title_nosdcard=0x7f1204de;

  public static final int sdcard_missing_message=0x7f1204df;

  public static final int sdcard_missing_message_nosdcard=0x7f1204e0;

  public static final int sdcard_missing_title=0x7f1204e1;

  public static final int sdcard_missing_title_nosdcard=0x7f1204e2;

  public static final int search_artist=0x7f1204e3;

  public static final int search_hint=0x7f1204e4;

  public static final int search_local_hint=0x7f1204e5;

  public static final int search_lyr_tip=0x7f1204e6;

  public static final int search_lyrics=0x7f1204e7;

  public static final int search_menu_title=0x7f1204e8;

  public static final int search_music=0x7f1204e9;

  public static final int search_mv=0x7f1204ea;

  public static final int search_settings_description=0x7f1204eb;

  public static final int searchbar_scrolling_view_behavior=0x7f1204ec;

  public static final int searchview_clear_text_content_description=0x7f1204ed;

  public static final int searchview_navigation_content_description=0x7f1204ee;

  /**
   * second1 through second6 are consecutive, 0x7f1204ef to 0x7f1204f4, so second1 + k for k from 0
   * to 5 gives second(k+1).
   */
  public static final int second1=0x7f1204ef;

  public static final int second2=0x7f1204f0;

  public static final int second3=0x7f1204f1;

  public static final int second4=0x7f1204f2;

  public static final int second5=0x7f1204f3;

  public static final int second6=0x7f1204f4;

  public static final int select=0x7f1204f5;

  public static final int select_add_queue=0x7f1204f6;

  public static final int select_all=0x7f1204f7;

  public static final int select_filter_duration=0x7f1204f8;

  public static final int select_num=0x7f1204f9;

  public static final int select_sort_by=0x7f1204fa;

  public static final int selected=0x7f1204fb;

  public static final int sensitivity_adjustment_summary=0x7f1204fc;

  public static final int sensitivity_adjustment_tip=0x7f1204fd;

  public static final int service_start_error_msg=0x7f1204fe;

  public static final int service_start_error_title=0x7f1204ff;

  public static final int set_end=0x7f120500;

  public static final int set_pin_code=0x7f120501;

  public static final int set_ring_success=0x7f120502;

  public static final int set_ringtone=0x7f120503;

  public static final int set_secret_answer_confirm_input_hint=0x7f120504;

  public static final int set_secret_answer_inconsistent_tip=0x7f120505;

  public static final int set_secret_answer_input_hint=0x7f120506;

  public static final int set_secret_pin_tips=0x7f120507;

  public static final int set_secret_question_input_hint=0x7f120508;

  public static final int set_secret_security_answer=0x7f120509;

  public static final int set_secret_security_question=0x7f12050a;

  public static final int set_secret_tips=0x7f12050b;

  public static final int set_start=0x7f12050c;

  public static final int set_success=0x7f12050d;

  public static final int set_theme=0x7f12050e;

  public static final int setsleeptimeok=0x7f12050f;

  public static final int setting=0x7f120510;

  public static final int setting_accent_color=0x7f120511;

  public static final int shake_threshold_summary=0x7f120512;

  public static final int shake_threshold_title=0x7f120513;

  public static final int share=0x7f120514;

  public static final int share_app=0x7f120515;

  public static final int sharetext_for_music8=0x7f120516;

  public static final int shift=0x7f120517;

  /**
   * shortcut1_name through shortcut4_name are consecutive, 0x7f120518 to 0x7f12051b.
   * shortcut1_name + 3 is shortcut4_name.
   */
  public static final int shortcut1_name=0x7f120518;

  public static final int shortcut2_name=0x7f120519;

  public static final int shortcut3_name=0x7f12051a;

  public static final int shortcut4_name=0x7f12051b;

  public static final int shortcut_disable_msg=0x7f12051c;

  public static final int shuffle_all=0x7f12051d;

  public static final int shuffle_off_notif=0x7f12051e;

  public static final int shuffle_on_notif=0x7f12051f;

  public static final int side_sheet_accessibility_pane_title=0x7f120520;

  public static final int side_sheet_behavior=0x7f120521;

  public static final int simpelerate=0x7f120522;

  public static final int simpelrate=0x7f120523;

  public static final int single_cycle_play_Mode=0x7f120524;

  public static final int size=0x7f120525;

  public static final int skip=0x7f120526;

  public static final int skip_leftright_gesture=0x7f120527;

  public static final int sleep_not_open=0x7f120528;

  public static final int sleep_timer=0x7f120529;

  public static final int sleep_timer_input_error=0x7f12052a;

  public static final int sleep_timer_input_tip=0x7f12052b;

  public static final int sleep_timer_start_tip=0x7f12052c;

  public static final int sleep_tips_not_turn=0x7f12052d;

  public static final int sleep_tips_stop_after=0x7f12052e;

  public static final int sleep_tips_update_time=0x7f12052f;

  public static final int slide_right_back_title=0x7f120530;

  public static final int slide_tip=0x7f120531;

  public static final int slide_widget=0x7f120532;

  public static final int sliding_to_skip=0x7f120533;

  public static final int slow=0x7f120534;

  public static final int slow_shift=0x7f120535;

  public static final int small=0x7f120536;

  public static final int snap_time_picker_separator=0x7f120537;

  public static final int song_deleted=0x7f120538;

  public static final int song_filtering_summary=0x7f120539;

  public static final int songs=0x7f12053a;

  public static final int songs_colon=0x7f12053b;

  public static final int songs_deleted=0x7f12053c;

  public static final int sort_add_date=0x7f12053d;

  public static final int sort_album_name=0x7f12053e;

  public static final int sort_album_year=0x7f12053f;

  public static final int sort_artist_name=0x7f120540;

  public static final int sort_by=0x7f120541;

  public static final int sort_folder_name=0x7f120542;

  public static final int sort_genres_name=0x7f120543;

  /**
   * The ten sort_order_entry_ fields run from 0x7f120544 to 0x7f12054d. Their order by value is
   * album, album_number, artist, az, duration, number_of_albums, number_of_songs, track_number,
   * year, za. So az (0x7f120547) and za (0x7f12054d) are six apart, not adjacent.
   */
  public static final int sort_order_entry_album=0x7f120544;

  public static final int sort_order_entry_album_number=0x7f120545;

  public static final int sort_order_entry_artist=0x7f120546;

  public static final int sort_order_entry_az=0x7f120547;

  public static final int sort_order_entry_duration=0x7f120548;

  public static final int sort_order_entry_number_of_albums=0x7f120549;

  public static final int sort_order_entry_number_of_songs=0x7f12054a;

  public static final int sort_order_entry_track_number=0x7f12054b;

  public static final int sort_order_entry_year=0x7f12054c;

  public static final int sort_order_entry_za=0x7f12054d;

  public static final int sort_song_duration=0x7f12054e;

  public static final int sort_song_name=0x7f12054f;

  public static final int sort_song_num=0x7f120550;

  public static final int sound_clear_height=0x7f120551;

  public static final int sound_effect=0x7f120552;

  public static final int sound_enhanced=0x7f120553;

  public static final int sound_magic=0x7f120554;

  public static final int sound_set=0x7f120555;

  public static final int speed=0x7f120556;

  public static final int splash_start2=0x7f120557;

  public static final int start=0x7f120558;

  public static final int start_scan=0x7f120559;

  public static final int start_the_ab_cycle=0x7f12055a;

  public static final int status_bar_notification_info_overflow=0x7f12055b;

  public static final int stop_scan=0x7f12055c;

  public static final int success=0x7f12055d;

  public static final int success_add_playlist=0x7f12055e;

  public static final int success_add_to_next=0x7f12055f;

  public static final int success_alarm=0x7f120560;

  public static final int success_contact=0x7f120561;

  public static final int success_favorite=0x7f120562;

  public static final int success_notify=0x7f120563;

  public static final int success_ring=0x7f120564;

  public static final int suggestion=0x7f120565;

  public static final int sure_exit=0x7f120566;

  public static final int surround_sound=0x7f120567;

  public static final int suspensions_permission=0x7f120568;

  public static final int swipe_switch_songs=0x7f120569;

  public static final int switching_tracks_by_gestures=0x7f12056a;

  public static final int system_default=0x7f12056b;

  public static final int tempo=0x7f12056c;

  public static final int tempo_normal=0x7f12056d;

  public static final int tempo_normal_value=0x7f12056e;

  public static final int tempo_pitch=0x7f12056f;

  public static final int tempo_pitch_falling=0x7f120570;

  public static final int tempo_pitch_rising=0x7f120571;

  public static final int tempo_speed=0x7f120572;

  public static final int terms_of_service_link=0x7f120573;

  public static final int the_name_exist=0x7f120574;

  public static final int theme=0x7f120575;

  public static final int theme_classic_blue=0x7f120576;

  public static final int theme_colors=0x7f120577;

  public static final int theme_name_dark=0x7f120578;

  public static final int theme_name_light=0x7f120579;

  public static final int theme_starry_night=0x7f12057a;

  public static final int theme_summer_lotus=0x7f12057b;

  public static final int theme_used=0x7f12057c;

  public static final int theme_violet_blue=0x7f12057d;

  /**
   * The twelve fields with the timbre_ prefix are consecutive, 0x7f12057e through 0x7f120589.
   */
  public static final int timbre_abound=0x7f12057e;

  public static final int timbre_amiable=0x7f12057f;

  public static final int timbre_bright=0x7f120580;

  public static final int timbre_coloratura=0x7f120581;

  public static final int timbre_crisp=0x7f120582;

  public static final int timbre_express=0x7f120583;

  public static final int timbre_resonant=0x7f120584;

  public static final int timbre_rude=0x7f120585;

  public static final int timbre_solid=0x7f120586;

  public static final int timbre_steady=0x7f120587;

  public static final int timbre_strong=0x7f120588;

  public static final int timbre_tall=0x7f120589;

  /**
   * The suffix on the time_ fields is not an offset. time_1 is 0x7f12058a, time_15 is time_1 + 1,
   * and time_90 is time_1 + 6 (0x7f120590). time_h and time_min follow at 0x7f120591 and
   * 0x7f120592.
   */
  public static final int time_1=0x7f12058a;

  public static final int time_15=0x7f12058b;

  public static final int time_30=0x7f12058c;

  public static final int time_45=0x7f12058d;

  public static final int time_60=0x7f12058e;

  public static final int time_75=0x7f12058f;

  public static final int time_90=0x7f120590;

  public static final int time_h=0x7f120591;

  public static final int time_min=0x7f120592;

  public static final int tip=0x7f120593;

  public static final int tips=0x7f120594;

  public static final int tips_summary=0x7f120595;

  public static final int title_lyrics_selection=0x7f120596;

  public static final int tonehigh=0x7f120597;

  public static final int tonelow=0x7f120598;

  public static final int tonevol=0x7f120599;

  public static final int toprate=0x7f12059a;

  public static final int track=0x7f12059b;

  public static final int track_filter=0x7f12059c;

  /**
   * transfromer_0 is 0x7f12059d. Use the name exactly as spelled, since a differently spelled name
   * refers to no field.
   */
  public static final int transfromer_0=0x7f12059d;

  public static final int transition_animation=0x7f12059e;

  public static final int tremolo=0x7f12059f;

  public static final int turn_on_equalizer_tip=0x7f1205a0;

  /**
   * The thirteen fields with the type_ prefix are consecutive, 0x7f1205a1 (type_apk) through
   * 0x7f1205ad (type_word).
   */
  public static final int type_apk=0x7f1205a1;

  public static final int type_archive=0x7f1205a2;

  public static final int type_certificate=0x7f1205a3;

  public static final int type_directory=0x7f1205a4;

  public static final int type_document=0x7f1205a5;

  public static final int type_drawing=0x7f1205a6;

  public static final int type_excel=0x7f1205a7;

  public static final int type_image=0x7f1205a8;

  public static final int type_music=0x7f1205a9;

  public static final int type_pdf=0x7f1205aa;

  public static final int type_power_point=0x7f1205ab;

  public static final int type_video=0x7f1205ac;

  public static final int type_word=0x7f1205ad;

  public static final int unknown=0x7f1205ae;

  public static final int unknown_album=0x7f1205af;

  public static final int unlock_success=0x7f1205b0;

  public static final int unlock_tip1=0x7f1205b1;

  public static final int unlock_tip2=0x7f1205b2;

  public static final int unsupported=0x7f1205b3;

  public static final int unsupportedExtension=0x7f1205b4;

  public static final int unsupported_audio_file=0x7f1205b5;

  public static final int up_to_date=0x7f1205b6;

  public static final int update=0x7f1205b7;

  public static final int update_local_music=0x7f1205b8;

  public static final int update_tip=0x7f1205b9;

  public static final int update_title=0x7f1205ba;

  public static final int use=0x7f1205bb;

  public static final int use_skin=0x7f1205bc;

  public static final int using=0x7f1205bd;

  /**
   * value_10_min to value_90_min take four consecutive values, 0x7f1205be to 0x7f1205c1. The
   * minute figure in the name is not part of the value: value_90_min is value_10_min + 3.
   */
  public static final int value_10_min=0x7f1205be;

  public static final int value_30_min=0x7f1205bf;

  public static final int value_60_min=0x7f1205c0;

  public static final int value_90_min=0x7f1205c1;

  /**
   * The five value_speed_ fields are consecutive, 0x7f1205c2 to 0x7f1205c6. Their order matches
   * the speeds written in their names: 05, 0_75, 1_0, 1_25, 1_5.
   */
  public static final int value_speed_05=0x7f1205c2;

  public static final int value_speed_0_75=0x7f1205c3;

  public static final int value_speed_1_0=0x7f1205c4;

  public static final int value_speed_1_25=0x7f1205c5;

  public static final int value_speed_1_5=0x7f1205c6;

  /**
   * The twenty fields with the vi_ prefix take 0x7f1205c7 through 0x7f1205da. video follows
   * immediately at 0x7f1205db.
   */
  public static final int vi_background=0x7f1205c7;

  public static final int vi_blue=0x7f1205c8;

  public static final int vi_border=0x7f1205c9;

  public static final int vi_bottom_background=0x7f1205ca;

  public static final int vi_control_mode_background=0x7f1205cb;

  public static final int vi_divider=0x7f1205cc;

  public static final int vi_green=0x7f1205cd;

  public static final int vi_highlight_background=0x7f1205ce;

  public static final int vi_highlight_text=0x7f1205cf;

  public static final int vi_icon=0x7f1205d0;

  public static final int vi_no_info=0x7f1205d1;

  public static final int vi_pressed_background=0x7f1205d2;

  public static final int vi_standard_language=0x7f1205d3;

  public static final int vi_text=0x7f1205d4;

  public static final int vi_text_secondary=0x7f1205d5;

  public static final int vi_top_background=0x7f1205d6;

  public static final int vi_visualizer_background=0x7f1205d7;

  public static final int vi_window_background=0x7f1205d8;

  public static final int vi_window_text=0x7f1205d9;

  public static final int vi_window_text_disabled=0x7f1205da;

  /**
   * The 61 fields with the video_ prefix form one unbroken block, 0x7f1205db to 0x7f120617.
   * viewPager_effect follows at 0x7f120618.
   */
  public static final int video=0x7f1205db;

  public static final int video_ab_cycle=0x7f1205dc;

  public static final int video_audio=0x7f1205dd;

  public static final int video_audio_mode=0x7f1205de;

  public static final int video_audio_play_requestPermissions_tips=0x7f1205df;

  public static final int video_cast=0x7f1205e0;

  public static final int video_continued=0x7f1205e1;

  public static final int video_decrypt=0x7f1205e2;

  public static final int video_decrypt_video=0x7f1205e3;

  public static final int video_encrypt=0x7f1205e4;

  public static final int video_encrypt_failed=0x7f1205e5;

  public static final int video_encrypted=0x7f1205e6;

  public static final int video_encrypted_video=0x7f1205e7;

  public static final int video_failed_to_load=0x7f1205e8;

  public static final int video_first_encrypt_dialog_message=0x7f1205e9;

  public static final int video_first_encrypt_dialog_title=0x7f1205ea;

  public static final int video_is_loading=0x7f1205eb;

  public static final int video_landscape_locked=0x7f1205ec;

  public static final int video_loading=0x7f1205ed;

  public static final int video_mirror_flip=0x7f1205ee;

  public static final int video_move_private_successfully=0x7f1205ef;

  public static final int video_name_already_exists=0x7f1205f0;

  public static final int video_network_not_connected=0x7f1205f1;

  public static final int video_no_folder=0x7f1205f2;

  public static final int video_no_related_content_found=0x7f1205f3;

  public static final int video_no_video=0x7f1205f4;

  public static final int video_permission_btn_title=0x7f1205f5;

  public static final int video_permission_dialog_message=0x7f1205f6;

  public static final int video_permission_dialog_title=0x7f1205f7;

  public static final int video_play_list=0x7f1205f8;

  public static final int video_play_mode=0x7f1205f9;

  /**
   * The four video_play_mode_ options are consecutive, 0x7f1205fa to 0x7f1205fd, in the order
   * list_loop, random, sequential_play, single_cycle.
   */
  public static final int video_play_mode_list_loop=0x7f1205fa;

  public static final int video_play_mode_random=0x7f1205fb;

  public static final int video_play_mode_sequential_play=0x7f1205fc;

  public static final int video_play_mode_single_cycle=0x7f1205fd;

  public static final int video_player_close_audio_tips=0x7f1205fe;

  public static final int video_player_content_description_empty=0x7f1205ff;

  public static final int video_player_float_window_permission=0x7f120600;

  public static final int video_player_tab_folder=0x7f120601;

  public static final int video_player_tab_video=0x7f120602;

  public static final int video_portrait_locked=0x7f120603;

  public static final int video_rename_succeeded=0x7f120604;

  public static final int video_retry=0x7f120605;

  public static final int video_screen_ratio_fit=0x7f120606;

  public static final int video_screen_ratio_match=0x7f120607;

  public static final int video_screen_shots_fail=0x7f120608;

  public static final int video_screen_shots_now=0x7f120609;

  public static final int video_screen_shots_successful=0x7f12060a;

  public static final int video_set_point_a=0x7f12060b;

  public static final int video_set_point_b=0x7f12060c;

  public static final int video_sleep=0x7f12060d;

  public static final int video_sleep_custom_minute=0x7f12060e;

  public static final int video_sleep_hint=0x7f12060f;

  public static final int video_sort_asc=0x7f120610;

  public static final int video_sort_desc=0x7f120611;

  public static final int video_style_can_not_option=0x7f120612;

  public static final int video_the_current_video_is_playing=0x7f120613;

  public static final int video_the_video_will_be_moved_to_a_private_folder=0x7f120614;

  public static final int video_unknown_error=0x7f120615;

  public static final int video_unlock=0x7f120616;

  public static final int video_using_mobile_network=0x7f120617;

  public static final int viewPager_effect=0x7f120618;

  public static final int viewPager_effect_summary=0x7f120619;

  public static final int view_album=0x7f12061a;

  public static final int view_artist=0x7f12061b;

  public static final int view_as=0x7f12061c;

  public static final int virtualizer=0x7f12061d;

  /**
   * The 29 fields whose names start with visualizer are consecutive, 0x7f12061e through
   * 0x7f12063a.
   */
  public static final int visualizer=0x7f12061e;

  public static final int visualizer_blue=0x7f12061f;

  public static final int visualizer_change_color=0x7f120620;

  public static final int visualizer_choose_image=0x7f120621;

  public static final int visualizer_clear_image=0x7f120622;

  public static final int visualizer_diffusion=0x7f120623;

  public static final int visualizer_empty_list=0x7f120624;

  public static final int visualizer_error=0x7f120625;

  public static final int visualizer_getpayversion=0x7f120626;

  public static final int visualizer_green=0x7f120627;

  public static final int visualizer_landscape=0x7f120628;

  public static final int visualizer_menu=0x7f120629;

  public static final int visualizer_msg_immersive=0x7f12062a;

  public static final int visualizer_msg_no_sensors=0x7f12062b;

  public static final int visualizer_none=0x7f12062c;

  public static final int visualizer_opengl_error=0x7f12062d;

  public static final int visualizer_opengl_not_supported=0x7f12062e;

  public static final int visualizer_pay=0x7f12062f;

  public static final int visualizer_permission_apply=0x7f120630;

  public static final int visualizer_permission_msg_external_storage=0x7f120631;

  public static final int visualizer_permission_msg_record_audio=0x7f120632;

  public static final int visualizer_permission_title=0x7f120633;

  public static final int visualizer_portrait=0x7f120634;

  public static final int visualizer_selected=0x7f120635;

  public static final int visualizer_sorry=0x7f120636;

  public static final int visualizer_speed=0x7f120637;

  public static final int visualizer_sustain=0x7f120638;

  public static final int visualizer_unselected=0x7f120639;

  public static final int visualizer_visualizer_not_supported=0x7f12063a;

  public static final int vocal_booster_preset=0x7f12063b;

  public static final int volume=0x7f12063c;

  public static final int water=0x7f12063d;

  public static final int watermark_label_prefix=0x7f12063e;

  public static final int week_timer_input_tip=0x7f12063f;

  public static final int weekpicker_title=0x7f120640;

  /**
   * The seven weeks_ fields are ordered Fri, Mon, Sat, Thu, Tue, Wed, sun, not by day of the week.
   * So weeks_Mon + 1 = 0x7f120643 is weeks_Sat, not Tuesday. weeks_sun, with its lower-case
   * letter, is last at 0x7f120647. To walk the days in calendar order, list the fields by name
   * rather than add offsets.
   */
  public static final int weeks_Fri=0x7f120641;

  public static final int weeks_Mon=0x7f120642;

  public static final int weeks_Sat=0x7f120643;

  public static final int weeks_Thu=0x7f120644;

  public static final int weeks_Tue=0x7f120645;

  public static final int weeks_Wed=0x7f120646;

  public static final int weeks_sun=0x7f120647;

  public static final int wfb=0x7f120648;

  public static final int widget=0x7f120649;

  /**
   * widget_2x2, widget_4x1, widget_4x2 and widget_4x4 are consecutive, 0x7f12064a to 0x7f12064d.
   */
  public static final int widget_2x2=0x7f12064a;

  public static final int widget_4x1=0x7f12064b;

  public static final int widget_4x2=0x7f12064c;

  public static final int widget_4x4=0x7f12064d;

  public static final int widget_add=0x7f12064e;

  public static final int widget_add_fail=0x7f12064f;

  public static final int widget_add_success=0x7f120650;

  public static final int widget_create_success=0x7f120651;

  public static final int widget_def_subtitle=0x7f120652;

  public static final int widget_def_title=0x7f120653;

  public static final int widget_initial_text=0x7f120654;

  /**
   * widget_step1 through widget_step4 are consecutive, 0x7f120655 to 0x7f120658, so widget_step1 +
   * k for k from 0 to 3 gives step k+1.
   */
  public static final int widget_step1=0x7f120655;

  public static final int widget_step2=0x7f120656;

  public static final int widget_step3=0x7f120657;

  public static final int widget_step4=0x7f120658;

  public static final int will_be_filter=0x7f120659;

  public static final int will_stop_play=0x7f12065a;

  public static final int write_error=0x7f12065b;

  /**
   * The six xpopup_ fields close the run at 0x7f12065c to 0x7f120661. xpopup_saved_to_gallery is
   * the highest value, base + 1633. Because every value from the base up to here is taken, a new
   * field needs a number outside 0x7f120000 to 0x7f120661 to stay distinct from all the others.
   */
  public static final int xpopup_cancel=0x7f12065c;

  public static final int xpopup_image_not_exist=0x7f12065d;

  public static final int xpopup_ok=0x7f12065e;

  public static final int xpopup_save=0x7f12065f;

  public static final int xpopup_saved_fail=0x7f120660;

  public static final int xpopup_saved_to_gallery=0x7f120661;

  /**
   * The constructor is empty and private, so only this class could call it, and nothing here does.
   * Together with final, this keeps the class from being instantiated or subclassed, which is fine
   * because every member is static.
   */
  private R$string() {}
}
