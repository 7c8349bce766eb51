/*
 * Maps drawable resource names to int IDs held in public static, non-final fields. Because they
 * are not compile-time constants, other classes read the current value at run time, any code can
 * reassign one, and none can serve as a switch case label. Every value has the form 0x7f08xxxx,
 * and the values rise in the same order as the names. Gaps appear between some of them, so an ID
 * cannot be computed from its neighbour. In decimal the first, 0x7f080028, equals 2131230760.
 */
package nl.pellatix.edition.foundation.ui.components;

public abstract class R$drawable {
  /**
   * Starts a run of 79 abc_ IDs with no gaps, 0x7f080028 through 0x7f080076 (0x76 - 0x28 + 1 =
   * 0x4f = 79), one per field down to abc_vector_test.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;

  public static int abc_action_bar_item_background_material = 0x7f080029;

  public static int abc_btn_borderless_material = 0x7f08002a;

  public static int abc_btn_check_material = 0x7f08002b;

  public static int abc_btn_check_material_anim = 0x7f08002c;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;

  public static int abc_btn_colored_material = 0x7f08002f;

  public static int abc_btn_default_mtrl_shape = 0x7f080030;

  public static int abc_btn_radio_material = 0x7f080031;

  public static int abc_btn_radio_material_anim = 0x7f080032;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;

  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;

  /**
   * Inside the abc_ run each ID is the previous one plus one, so this field, 15 places after the
   * first, holds 0x7f080028 + 0x0f = 0x7f080037.
   */
  public static int abc_cab_background_internal_bg = 0x7f080037;

  public static int abc_cab_background_top_material = 0x7f080038;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;

  public static int abc_control_background_material = 0x7f08003a;

  public static int abc_dialog_material_background = 0x7f08003b;

  public static int abc_edit_text_material = 0x7f08003c;

  public static int abc_ic_ab_back_material = 0x7f08003d;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;

  public static int abc_ic_clear_material = 0x7f08003f;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;

  public static int abc_ic_go_search_api_material = 0x7f080041;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;

  public static int abc_ic_menu_overflow_material = 0x7f080044;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;

  public static int abc_ic_search_api_material = 0x7f080048;

  public static int abc_ic_voice_search_api_material = 0x7f080049;

  /**
   * 34 places into the run: 0x4a - 0x28 = 0x22 = 34, which matches its position as the 35th abc_
   * field.
   */
  public static int abc_item_background_holo_dark = 0x7f08004a;

  public static int abc_item_background_holo_light = 0x7f08004b;

  public static int abc_list_divider_material = 0x7f08004c;

  public static int abc_list_divider_mtrl_alpha = 0x7f08004d;

  public static int abc_list_focused_holo = 0x7f08004e;

  public static int abc_list_longpressed_holo = 0x7f08004f;

  public static int abc_list_pressed_holo_dark = 0x7f080050;

  public static int abc_list_pressed_holo_light = 0x7f080051;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080053;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080054;

  public static int abc_list_selector_disabled_holo_light = 0x7f080055;

  public static int abc_list_selector_holo_dark = 0x7f080056;

  public static int abc_list_selector_holo_light = 0x7f080057;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;

  public static int abc_popup_background_mtrl_mult = 0x7f080059;

  public static int abc_ratingbar_indicator_material = 0x7f08005a;

  public static int abc_ratingbar_material = 0x7f08005b;

  public static int abc_ratingbar_small_material = 0x7f08005c;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;

  public static int abc_seekbar_thumb_material = 0x7f080062;

  public static int abc_seekbar_tick_mark_material = 0x7f080063;

  public static int abc_seekbar_track_material = 0x7f080064;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080065;

  public static int abc_spinner_textfield_background_material = 0x7f080066;

  public static int abc_star_black_48dp = 0x7f080067;

  public static int abc_star_half_black_48dp = 0x7f080068;

  public static int abc_switch_thumb_material = 0x7f080069;

  public static int abc_switch_track_mtrl_alpha = 0x7f08006a;

  public static int abc_tab_indicator_material = 0x7f08006b;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;

  public static int abc_text_cursor_material = 0x7f08006d;

  public static int abc_text_select_handle_left_mtrl = 0x7f08006e;

  public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;

  public static int abc_text_select_handle_right_mtrl = 0x7f080070;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080072;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;

  public static int abc_textfield_search_material = 0x7f080075;

  /**
   * Last of the abc_ run. The next field jumps by 11 (0x81 - 0x76 = 0x0b), so a field's position
   * no longer predicts its ID from here on.
   */
  public static int abc_vector_test = 0x7f080076;

  public static int arrow_down = 0x7f080081;

  /**
   * Four btn_checkbox IDs run 0x7f08009b to 0x7f08009e. Two higher come four btn_radio IDs,
   * 0x7f0800a0 to 0x7f0800a3. Neither group has an inner gap.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f08009b;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08009c;

  public static int btn_checkbox_unchecked_mtrl = 0x7f08009d;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009e;

  public static int btn_radio_off_mtrl = 0x7f0800a0;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800a1;

  public static int btn_radio_on_mtrl = 0x7f0800a2;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800a3;

  public static int chevron_right = 0x7f0800ac;

  /**
   * error_generic_icon (0x7f0800d2) and error_no_connection_icon (0x7f0800d4) differ by 2, not 1.
   */
  public static int error_generic_icon = 0x7f0800d2;

  public static int error_no_connection_icon = 0x7f0800d4;

  public static int humo_onboarding = 0x7f08012f;

  public static int ic_arrow_down_24dp = 0x7f080132;

  /**
   * The six ic_call IDs run one apart from 0x7f08013c to 0x7f080141. ic_close then starts 7
   * higher, at 0x7f080148.
   */
  public static int ic_call_answer = 0x7f08013c;

  public static int ic_call_answer_low = 0x7f08013d;

  public static int ic_call_answer_video = 0x7f08013e;

  public static int ic_call_answer_video_low = 0x7f08013f;

  public static int ic_call_decline = 0x7f080140;

  public static int ic_call_decline_low = 0x7f080141;

  public static int ic_close = 0x7f080148;

  public static int ic_close_24dp = 0x7f080149;

  public static int ic_close_always_light_24dp = 0x7f08014a;

  /**
   * ic_downloaded_indicator and its five suffixed variants hold six consecutive IDs, 0x7f08014b to
   * 0x7f080150.
   */
  public static int ic_downloaded_indicator = 0x7f08014b;

  public static int ic_downloaded_indicator_dm = 0x7f08014c;

  public static int ic_downloaded_indicator_hp = 0x7f08014d;

  public static int ic_downloaded_indicator_hu = 0x7f08014e;

  public static int ic_downloaded_indicator_tr = 0x7f08014f;

  public static int ic_downloaded_indicator_vk = 0x7f080150;

  /**
   * Three consecutive ic_font_scale IDs, 0x7f080154 to 0x7f080156.
   */
  public static int ic_font_scale = 0x7f080154;

  public static int ic_font_scale_big = 0x7f080155;

  public static int ic_font_scale_small = 0x7f080156;

  /**
   * Four consecutive IDs, 0x7f08016a to 0x7f08016d, cover the two not_downloaded and the two
   * notification_bell drawables.
   */
  public static int ic_not_downloaded_indicator = 0x7f08016a;

  public static int ic_not_downloaded_indicator_dark = 0x7f08016b;

  public static int ic_notification_bell_empty = 0x7f08016c;

  public static int ic_notification_bell_filled = 0x7f08016d;

  public static int ic_play = 0x7f080178;

  public static int ic_premium_label_parool = 0x7f080179;

  public static int ic_premium_label_vk = 0x7f08017a;

  public static int ic_profile_guest = 0x7f08017b;

  public static int ic_profile_logged_in = 0x7f08017c;

  /**
   * Eight ic_rubriek IDs run one apart from 0x7f08017e to 0x7f080185: 0x185 - 0x17e + 1 = 8.
   */
  public static int ic_rubriek_about_vk = 0x7f08017e;

  public static int ic_rubriek_bookmarking = 0x7f08017f;

  public static int ic_rubriek_cook = 0x7f080180;

  public static int ic_rubriek_edition = 0x7f080181;

  public static int ic_rubriek_memorials = 0x7f080182;

  public static int ic_rubriek_newsletter = 0x7f080183;

  public static int ic_rubriek_puzzles = 0x7f080184;

  public static int ic_rubriek_video = 0x7f080185;

  /**
   * After ic_rubriek_video at 0x7f080185 the IDs jump by 29 (0x1a2 - 0x185 = 0x1d) to 0x7f0801a2.
   */
  public static int light_gray_placeholder = 0x7f0801a2;

  /**
   * Thirteen notification IDs run one apart from here through notify_panel_notification_icon_bg,
   * 0x7f0802b9 to 0x7f0802c5: 0x2c5 - 0x2b9 + 1 = 13.
   */
  public static int notification_action_background = 0x7f0802b9;

  public static int notification_bg = 0x7f0802ba;

  public static int notification_bg_low = 0x7f0802bb;

  public static int notification_bg_low_normal = 0x7f0802bc;

  public static int notification_bg_low_pressed = 0x7f0802bd;

  public static int notification_bg_normal = 0x7f0802be;

  public static int notification_bg_normal_pressed = 0x7f0802bf;

  public static int notification_icon_background = 0x7f0802c0;

  public static int notification_oversize_large_icon_bg = 0x7f0802c1;

  public static int notification_template_icon_bg = 0x7f0802c2;

  public static int notification_template_icon_low_bg = 0x7f0802c3;

  public static int notification_tile_bg = 0x7f0802c4;

  public static int notify_panel_notification_icon_bg = 0x7f0802c5;

  /**
   * preference_list_divider_material and preview_image_placeholder take the adjacent IDs
   * 0x7f0802d0 and 0x7f0802d1.
   */
  public static int preference_list_divider_material = 0x7f0802d0;

  public static int preview_image_placeholder = 0x7f0802d1;

  /**
   * Starts the last run of three consecutive IDs, 241 above preview_image_placeholder (0x3c2 -
   * 0x2d1 = 962 - 721).
   */
  public static int test_level_drawable = 0x7f0803c2;

  public static int tooltip_frame_dark = 0x7f0803c3;

  /**
   * Highest ID in the class, 0x7f0803c4, which is 2131231684 in decimal.
   */
  public static int tooltip_frame_light = 0x7f0803c4;
}
