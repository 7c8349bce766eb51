/*
 * Maps drawable names to int constants, one public static field per name, with no methods and no
 * logic. Both the names and the values rise steadily from the first field to the last, so listing
 * the fields by name gives the same order as listing them by value. The values have gaps of
 * varying size, so callers must use each field by name and must not work out one value from
 * another.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog;

public abstract class R$drawable {
  /**
   * Each field is static but not final, so an assignment anywhere in the program changes the value
   * every later reader sees. This first field holds the lowest value in the class, 2131230760.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230760;

  public static int abc_action_bar_item_background_material = 2131230761;

  public static int abc_btn_borderless_material = 2131230762;

  public static int abc_btn_check_material = 2131230763;

  public static int abc_btn_check_material_anim = 2131230764;

  /**
   * The values rise by exactly one per field from the top down to here, from 2131230760 to
   * 2131230765.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 2131230765;

  /**
   * Suffixes 000 and 015 still get neighbouring values, 2131230765 and 2131230766, because values
   * follow name order and not the numbers inside the names.
   */
  public static int abc_btn_check_to_on_mtrl_015 = 2131230766;

  public static int abc_btn_colored_material = 2131230767;

  public static int abc_btn_default_mtrl_shape = 2131230768;

  public static int abc_btn_radio_material = 2131230769;

  public static int abc_btn_radio_material_anim = 2131230770;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230771;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230772;

  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230773;

  /**
   * Likewise, 00001 and 00012 map to 2131230773 and 2131230774, although their suffixes differ by
   * eleven.
   */
  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230774;

  public static int abc_cab_background_internal_bg = 2131230775;

  public static int abc_cab_background_top_material = 2131230776;

  public static int abc_cab_background_top_mtrl_alpha = 2131230777;

  public static int abc_control_background_material = 2131230778;

  public static int abc_dialog_material_background = 2131230779;

  public static int abc_edit_text_material = 2131230780;

  public static int abc_ic_ab_back_material = 2131230781;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230782;

  public static int abc_ic_clear_material = 2131230783;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230784;

  public static int abc_ic_go_search_api_material = 2131230785;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230786;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230787;

  public static int abc_ic_menu_overflow_material = 2131230788;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230789;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230790;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230791;

  public static int abc_ic_search_api_material = 2131230792;

  public static int abc_ic_voice_search_api_material = 2131230793;

  public static int abc_item_background_holo_dark = 2131230794;

  public static int abc_item_background_holo_light = 2131230795;

  public static int abc_list_divider_material = 2131230796;

  public static int abc_list_divider_mtrl_alpha = 2131230797;

  public static int abc_list_focused_holo = 2131230798;

  public static int abc_list_longpressed_holo = 2131230799;

  public static int abc_list_pressed_holo_dark = 2131230800;

  public static int abc_list_pressed_holo_light = 2131230801;

  public static int abc_list_selector_background_transition_holo_dark = 2131230802;

  public static int abc_list_selector_background_transition_holo_light = 2131230803;

  public static int abc_list_selector_disabled_holo_dark = 2131230804;

  public static int abc_list_selector_disabled_holo_light = 2131230805;

  public static int abc_list_selector_holo_dark = 2131230806;

  public static int abc_list_selector_holo_light = 2131230807;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230808;

  public static int abc_popup_background_mtrl_mult = 2131230809;

  public static int abc_ratingbar_indicator_material = 2131230810;

  public static int abc_ratingbar_material = 2131230811;

  public static int abc_ratingbar_small_material = 2131230812;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230813;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230814;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230815;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230816;

  public static int abc_scrubber_track_mtrl_alpha = 2131230817;

  public static int abc_seekbar_thumb_material = 2131230818;

  public static int abc_seekbar_tick_mark_material = 2131230819;

  public static int abc_seekbar_track_material = 2131230820;

  public static int abc_spinner_mtrl_am_alpha = 2131230821;

  public static int abc_spinner_textfield_background_material = 2131230822;

  public static int abc_star_black_48dp = 2131230823;

  public static int abc_star_half_black_48dp = 2131230824;

  public static int abc_switch_thumb_material = 2131230825;

  public static int abc_switch_track_mtrl_alpha = 2131230826;

  public static int abc_tab_indicator_material = 2131230827;

  public static int abc_tab_indicator_mtrl_alpha = 2131230828;

  public static int abc_text_cursor_material = 2131230829;

  public static int abc_text_select_handle_left_mtrl = 2131230830;

  public static int abc_text_select_handle_middle_mtrl = 2131230831;

  public static int abc_text_select_handle_right_mtrl = 2131230832;

  public static int abc_textfield_activated_mtrl_alpha = 2131230833;

  public static int abc_textfield_default_mtrl_alpha = 2131230834;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230835;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230836;

  public static int abc_textfield_search_material = 2131230837;

  public static int abc_vector_test = 2131230838;

  /**
   * The unbroken run of +1 steps that began at the first field ends here at 2131230839.
   */
  public static int admob_close_button_black_circle_white_cross = 2131230839;

  public static int admob_close_button_white_circle_black_cross = 2131230840;

  /**
   * 2131230841 belongs to no field: this value follows 2131230840 directly. A value therefore
   * cannot be found by adding one to the previous field's value.
   */
  public static int adoceansdk_close_interstitial_button = 2131230842;

  public static int animation_onboarding_papers_multi_download = 2131230843;

  public static int animation_onboarding_papers_papers_toggle = 2131230844;

  public static int animation_onboarding_papers_pinch_to_overview = 2131230845;

  public static int animation_onboarding_papers_swipe_between_articles = 2131230846;

  public static int animation_onboarding_papers_swipe_to_bottom_navigation = 2131230847;

  public static int animation_onboarding_papers_tap_article_to_open = 2131230848;

  public static int arrow_down = 2131230849;

  /**
   * The step from the previous field is six, from 2131230849 to 2131230855.
   */
  public static int avd_hide_password = 2131230855;

  public static int avd_show_password = 2131230856;

  public static int baseline_checklist_rtl_24 = 2131230858;

  public static int baseline_content_copy_24 = 2131230859;

  public static int baseline_done_24 = 2131230860;

  public static int baseline_key_24 = 2131230861;

  public static int baseline_link_24 = 2131230862;

  /**
   * The step from the previous field is thirteen, from 2131230862 to 2131230875.
   */
  public static int btn_checkbox_checked_mtrl = 2131230875;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230876;

  public static int btn_checkbox_unchecked_mtrl = 2131230877;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230878;

  public static int btn_clear = 2131230879;

  public static int btn_radio_off_mtrl = 2131230880;

  public static int btn_radio_off_to_on_mtrl_animation = 2131230881;

  public static int btn_radio_on_mtrl = 2131230882;

  public static int btn_radio_on_to_off_mtrl_animation = 2131230883;

  public static int button_close_dark = 2131230884;

  public static int button_close_light = 2131230885;

  public static int button_next_dark = 2131230886;

  public static int button_next_light = 2131230887;

  public static int chevron_right = 2131230892;

  public static int collapse = 2131230895;

  public static int common_full_open_on_phone = 2131230896;

  public static int common_google_signin_btn_icon_dark = 2131230897;

  public static int common_google_signin_btn_icon_dark_focused = 2131230898;

  public static int common_google_signin_btn_icon_dark_normal = 2131230899;

  public static int common_google_signin_btn_icon_dark_normal_background = 2131230900;

  public static int common_google_signin_btn_icon_disabled = 2131230901;

  public static int common_google_signin_btn_icon_light = 2131230902;

  public static int common_google_signin_btn_icon_light_focused = 2131230903;

  public static int common_google_signin_btn_icon_light_normal = 2131230904;

  public static int common_google_signin_btn_icon_light_normal_background = 2131230905;

  public static int common_google_signin_btn_text_dark = 2131230906;

  public static int common_google_signin_btn_text_dark_focused = 2131230907;

  public static int common_google_signin_btn_text_dark_normal = 2131230908;

  public static int common_google_signin_btn_text_dark_normal_background = 2131230909;

  public static int common_google_signin_btn_text_disabled = 2131230910;

  public static int common_google_signin_btn_text_light = 2131230911;

  public static int common_google_signin_btn_text_light_focused = 2131230912;

  public static int common_google_signin_btn_text_light_normal = 2131230913;

  public static int common_google_signin_btn_text_light_normal_background = 2131230914;

  public static int design_fab_background = 2131230915;

  public static int design_ic_visibility = 2131230916;

  public static int design_ic_visibility_off = 2131230917;

  public static int design_password_eye = 2131230918;

  public static int design_snackbar_background = 2131230919;

  public static int dpg_account = 2131230921;

  public static int dpg_media_account_header_logo_dark = 2131230922;

  public static int dpg_media_account_header_logo_light = 2131230923;

  public static int dpg_media_account_logo = 2131230924;

  public static int dpg_media_account_logo_dark = 2131230925;

  public static int error_generic_icon = 2131230930;

  public static int error_message_icon = 2131230931;

  public static int error_no_connection_icon = 2131230932;

  /**
   * The step here is 86, from 2131230932 to 2131231018, the widest jump so far.
   */
  public static int gf_getfeedback_logo = 2131231018;

  public static int googleg_disabled_color_18 = 2131231021;

  public static int googleg_standard_color_18 = 2131231022;

  public static int humo_onboarding = 2131231023;

  public static int ic_arrow_back_black_24 = 2131231025;

  public static int ic_arrow_down_24dp = 2131231026;

  public static int ic_baseline_person_outline_24 = 2131231029;

  public static int ic_call_answer = 2131231036;

  public static int ic_call_answer_low = 2131231037;

  public static int ic_call_answer_video = 2131231038;

  public static int ic_call_answer_video_low = 2131231039;

  public static int ic_call_decline = 2131231040;

  public static int ic_call_decline_low = 2131231041;

  public static int ic_clear_black_24 = 2131231046;

  public static int ic_clock_black_24dp = 2131231047;

  public static int ic_close = 2131231048;

  public static int ic_close_24dp = 2131231049;

  public static int ic_close_always_light_24dp = 2131231050;

  public static int ic_downloaded_indicator = 2131231051;

  /**
   * The six downloaded-indicator fields take the consecutive values 2131231051 to 2131231056, so
   * they differ only by the suffix in their names.
   */
  public static int ic_downloaded_indicator_dm = 2131231052;

  public static int ic_downloaded_indicator_hp = 2131231053;

  public static int ic_downloaded_indicator_hu = 2131231054;

  public static int ic_downloaded_indicator_tr = 2131231055;

  public static int ic_downloaded_indicator_vk = 2131231056;

  public static int ic_font_scale = 2131231060;

  public static int ic_font_scale_big = 2131231061;

  public static int ic_font_scale_small = 2131231062;

  public static int ic_keyboard_black_24dp = 2131231066;

  public static int ic_m3_chip_check = 2131231070;

  public static int ic_m3_chip_checked_circle = 2131231071;

  public static int ic_m3_chip_close = 2131231072;

  public static int ic_mtrl_checked_circle = 2131231077;

  public static int ic_mtrl_chip_checked_black = 2131231078;

  public static int ic_mtrl_chip_checked_circle = 2131231079;

  public static int ic_mtrl_chip_close_circle = 2131231080;

  public static int ic_not_downloaded_indicator = 2131231082;

  public static int ic_not_downloaded_indicator_dark = 2131231083;

  public static int ic_notification_bell_empty = 2131231084;

  public static int ic_notification_bell_filled = 2131231085;

  public static int ic_play = 2131231096;

  public static int ic_premium_label_parool = 2131231097;

  public static int ic_premium_label_vk = 2131231098;

  public static int ic_profile_guest = 2131231099;

  public static int ic_profile_logged_in = 2131231100;

  public static int ic_rubriek_about_vk = 2131231102;

  public static int ic_rubriek_bookmarking = 2131231103;

  public static int ic_rubriek_cook = 2131231104;

  public static int ic_rubriek_edition = 2131231105;

  public static int ic_rubriek_memorials = 2131231106;

  public static int ic_rubriek_newsletter = 2131231107;

  public static int ic_rubriek_puzzles = 2131231108;

  public static int ic_rubriek_video = 2131231109;

  public static int ic_search_black_24 = 2131231111;

  public static int image_placeholder = 2131231129;

  public static int indeterminate_static = 2131231132;

  public static int light_gray_placeholder = 2131231138;

  public static int long_button = 2131231150;

  public static int long_button_text_color = 2131231151;

  /**
   * The m3 fields come before the material fields because the character 3 sorts before the letter
   * a, and the values follow that same order.
   */
  public static int m3_avd_hide_password = 2131231152;

  public static int m3_avd_show_password = 2131231153;

  public static int m3_bottom_sheet_drag_handle = 2131231154;

  public static int m3_password_eye = 2131231155;

  public static int m3_popupmenu_background_overlay = 2131231156;

  public static int m3_radiobutton_ripple = 2131231157;

  public static int m3_selection_control_ripple = 2131231158;

  public static int m3_tabs_background = 2131231159;

  public static int m3_tabs_line_indicator = 2131231160;

  public static int m3_tabs_rounded_line_indicator = 2131231161;

  public static int m3_tabs_transparent_background = 2131231162;

  public static int material_cursor_drawable = 2131231163;

  public static int material_ic_calendar_black_24dp = 2131231164;

  public static int material_ic_clear_black_24dp = 2131231165;

  public static int material_ic_edit_black_24dp = 2131231166;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231167;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231168;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231169;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231170;

  public static int material_ic_menu_arrow_down_black_24dp = 2131231171;

  public static int material_ic_menu_arrow_up_black_24dp = 2131231172;

  /**
   * The step here is 206, from 2131231172 to 2131231378.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231378;

  public static int mtrl_checkbox_button = 2131231379;

  public static int mtrl_checkbox_button_checked_unchecked = 2131231380;

  public static int mtrl_checkbox_button_icon = 2131231381;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231382;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231383;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231384;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231385;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231386;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231387;

  public static int mtrl_checkbox_button_unchecked_checked = 2131231388;

  public static int mtrl_dialog_background = 2131231389;

  public static int mtrl_dropdown_arrow = 2131231390;

  public static int mtrl_ic_arrow_drop_down = 2131231391;

  public static int mtrl_ic_arrow_drop_up = 2131231392;

  public static int mtrl_ic_cancel = 2131231393;

  public static int mtrl_ic_check_mark = 2131231394;

  public static int mtrl_ic_checkbox_checked = 2131231395;

  public static int mtrl_ic_checkbox_unchecked = 2131231396;

  public static int mtrl_ic_error = 2131231397;

  public static int mtrl_ic_indeterminate = 2131231398;

  public static int mtrl_navigation_bar_item_background = 2131231399;

  public static int mtrl_popupmenu_background = 2131231400;

  public static int mtrl_popupmenu_background_overlay = 2131231401;

  public static int mtrl_switch_thumb = 2131231402;

  public static int mtrl_switch_thumb_checked = 2131231403;

  public static int mtrl_switch_thumb_checked_pressed = 2131231404;

  public static int mtrl_switch_thumb_checked_unchecked = 2131231405;

  public static int mtrl_switch_thumb_pressed = 2131231406;

  public static int mtrl_switch_thumb_pressed_checked = 2131231407;

  public static int mtrl_switch_thumb_pressed_unchecked = 2131231408;

  public static int mtrl_switch_thumb_unchecked = 2131231409;

  public static int mtrl_switch_thumb_unchecked_checked = 2131231410;

  public static int mtrl_switch_thumb_unchecked_pressed = 2131231411;

  public static int mtrl_switch_track = 2131231412;

  public static int mtrl_switch_track_decoration = 2131231413;

  public static int mtrl_tabs_default_indicator = 2131231414;

  /**
   * From this field down through the notification fields, the values again rise by one per field,
   * from 2131231416 to 2131231429.
   */
  public static int navigation_empty_icon = 2131231416;

  public static int notification_action_background = 2131231417;

  public static int notification_bg = 2131231418;

  public static int notification_bg_low = 2131231419;

  public static int notification_bg_low_normal = 2131231420;

  public static int notification_bg_low_pressed = 2131231421;

  public static int notification_bg_normal = 2131231422;

  public static int notification_bg_normal_pressed = 2131231423;

  public static int notification_icon_background = 2131231424;

  public static int notification_oversize_large_icon_bg = 2131231425;

  public static int notification_template_icon_bg = 2131231426;

  public static int notification_template_icon_low_bg = 2131231427;

  public static int notification_tile_bg = 2131231428;

  public static int notify_panel_notification_icon_bg = 2131231429;

  public static int placeholder_image = 2131231434;

  public static int preference_list_divider_material = 2131231440;

  public static int preview_image_placeholder = 2131231441;

  /**
   * The step here is 234, from 2131231441 to 2131231675, the widest jump in the class.
   */
  public static int rocket_launch = 2131231675;

  public static int rounded_layout = 2131231676;

  public static int test_level_drawable = 2131231682;

  public static int tooltip_frame_dark = 2131231683;

  public static int tooltip_frame_light = 2131231684;

  /**
   * 2131231685 is left unused between the last tooltip field and this one.
   */
  public static int ub_arrow_drop_down = 2131231686;

  public static int ub_banner_shadow_bottom = 2131231687;

  public static int ub_banner_shadow_bottom_line = 2131231688;

  public static int ub_banner_shadow_top = 2131231689;

  public static int ub_banner_shadow_top_line = 2131231690;

  public static int ub_button_screenshot_add = 2131231691;

  public static int ub_checkbox_mark = 2131231692;

  public static int ub_checkbox_selected = 2131231693;

  public static int ub_checkbox_unselected = 2131231694;

  public static int ub_color_picker_item = 2131231695;

  public static int ub_ic_camera = 2131231696;

  public static int ub_ic_check_confirm = 2131231697;

  public static int ub_ic_close = 2131231698;

  public static int ub_ic_pencil = 2131231699;

  public static int ub_ic_photo_gallery = 2131231700;

  public static int ub_ic_trash = 2131231701;

  public static int ub_ic_trash_close = 2131231702;

  public static int ub_ic_trash_open = 2131231703;

  public static int ub_ic_undo = 2131231704;

  public static int ub_marker_color = 2131231705;

  public static int ub_marker_inactive = 2131231706;

  public static int ub_marker_outline = 2131231707;

  /**
   * ub_mood_1 to ub_mood_5 take the values 2131231708 to 2131231712, and the five bmp fields below
   * take the next five. Each bmp value is its mood value plus five, for example 2131231708 + 5 =
   * 2131231713.
   */
  public static int ub_mood_1 = 2131231708;

  public static int ub_mood_2 = 2131231709;

  public static int ub_mood_3 = 2131231710;

  public static int ub_mood_4 = 2131231711;

  public static int ub_mood_5 = 2131231712;

  public static int ub_mood_bmp_1 = 2131231713;

  public static int ub_mood_bmp_2 = 2131231714;

  public static int ub_mood_bmp_3 = 2131231715;

  public static int ub_mood_bmp_4 = 2131231716;

  public static int ub_mood_bmp_5 = 2131231717;

  public static int ub_pencil_color = 2131231718;

  public static int ub_pencil_inactive = 2131231719;

  public static int ub_pencil_outline = 2131231720;

  public static int ub_shape_oval = 2131231721;

  public static int ub_slider_view_thumb = 2131231722;

  public static int ub_star_bar = 2131231723;

  public static int ub_star_blank = 2131231724;

  public static int ub_star_empty = 2131231725;

  /**
   * This last field holds the highest value, 2131231726. From 2131230760 to here there are 967
   * possible values but only 322 fields, so 645 values in the range belong to no field.
   */
  public static int ub_star_full = 2131231726;
}
