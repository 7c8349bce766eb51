/*
 * Maps drawable resource names to integer identifiers through one abstract holder of public static
 * int fields, with no methods and no logic of its own. Other code reads a field by name, such as
 * R$drawable.mcdpg_ic_play, and passes the int on wherever a drawable identifier is expected;
 * nothing here turns an identifier into an image. Every value shares the same upper half, 0x7f08,
 * and the values rise in the same order as the field names sort as strings, with gaps between some
 * neighbours. There is nothing to call, so no call order applies, and the fields are the only
 * shared state.
 */
package nl.garnolin.mcdpg.amalia.player.audio;

/**
 * Declared abstract so it cannot be instantiated, and it has no instance members to use. Every
 * field is public static int but none is final, so javac treats none of them as a compile-time
 * constant. Each reference therefore compiles to a field read when the class is used, and no field
 * name can appear as a case label in a switch statement. Code that has to branch on these
 * identifiers needs an if/else chain or a map keyed by the field values.
 */
public abstract class R$drawable {
  /**
   * Lowest value in the table. As a decimal int, 0x7f080028 is 2131230760: 0x7f080000 is
   * 2131230720, plus 0x28, which is 40. That decimal form is what String.valueOf or string
   * concatenation prints for this identifier. Converting a logged number back to hex is the
   * quickest way to find its field here.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;
  
  public static int abc_action_bar_item_background_material = 0x7f080029;
  
  public static int abc_btn_borderless_material = 0x7f08002a;
  
  public static int abc_btn_check_material = 0x7f08002b;
  
  /**
   * A field ending in _anim directly follows its plain counterpart only because of string sorting.
   * The table records no link between a still drawable and its animated variant, so code that
   * needs both must name both fields.
   */
  public static int abc_btn_check_material_anim = 0x7f08002c;
  
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;
  
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;
  
  public static int abc_btn_colored_material = 0x7f08002f;
  
  public static int abc_btn_default_mtrl_shape = 0x7f080030;
  
  public static int abc_btn_radio_material = 0x7f080031;
  
  public static int abc_btn_radio_material_anim = 0x7f080032;
  
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;
  
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;
  
  /**
   * The numeric suffixes belong to the name only and do not feed into the value. Here _00001 gets
   * 0x7f080035 and _00012 gets the next value, 0x7f080036, because the two names are adjacent in
   * sorted order.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;
  
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;
  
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
  
  public static int abc_item_background_holo_dark = 0x7f08004a;
  
  public static int abc_item_background_holo_light = 0x7f08004b;
  
  public static int abc_list_divider_material = 0x7f08004c;
  
  public static int abc_list_divider_mtrl_alpha = 0x7f08004d;
  
  public static int abc_list_focused_holo = 0x7f08004e;
  
  public static int abc_list_longpressed_holo = 0x7f08004f;
  
  public static int abc_list_pressed_holo_dark = 0x7f080050;
  
  public static int abc_list_pressed_holo_light = 0x7f080051;
  
  /**
   * The _dark and _light pairs in this stretch always have separate values one apart, dark first.
   * Switching a theme therefore means reading a different field, not adjusting a number.
   */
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
  
  public static int abc_vector_test = 0x7f080076;
  
  /**
   * Values are not contiguous. abc_vector_test holds 0x7f080076 and this field holds 0x7f080087, a
   * step of 0x11, or 17. Code must never derive one identifier by adding an offset to another;
   * each one has to be read from its own field.
   */
  public static int avd_hide_password = 0x7f080087;
  
  public static int avd_show_password = 0x7f080088;
  
  public static int btn_checkbox_checked_mtrl = 0x7f08009b;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08009c;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f08009d;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009e;
  
  /**
   * Another break: the field before holds 0x7f08009e and this one holds 0x7f0800a0, so 0x7f08009f
   * belongs to no field in this class. Looking up 0x7f08009f through this table finds nothing.
   */
  public static int btn_radio_off_mtrl = 0x7f0800a0;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800a1;
  
  public static int btn_radio_on_mtrl = 0x7f0800a2;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800a3;
  
  /**
   * The common_ prefixed fields run without gaps from 0x7f0800b0 to 0x7f0800c2, 19 values in all,
   * and design_fab_background continues straight on at 0x7f0800c3. This run is an exception in the
   * table and not a rule.
   */
  public static int common_full_open_on_phone = 0x7f0800b0;
  
  public static int common_google_signin_btn_icon_dark = 0x7f0800b1;
  
  public static int common_google_signin_btn_icon_dark_focused = 0x7f0800b2;
  
  public static int common_google_signin_btn_icon_dark_normal = 0x7f0800b3;
  
  public static int common_google_signin_btn_icon_dark_normal_background = 0x7f0800b4;
  
  public static int common_google_signin_btn_icon_disabled = 0x7f0800b5;
  
  public static int common_google_signin_btn_icon_light = 0x7f0800b6;
  
  public static int common_google_signin_btn_icon_light_focused = 0x7f0800b7;
  
  public static int common_google_signin_btn_icon_light_normal = 0x7f0800b8;
  
  public static int common_google_signin_btn_icon_light_normal_background = 0x7f0800b9;
  
  public static int common_google_signin_btn_text_dark = 0x7f0800ba;
  
  public static int common_google_signin_btn_text_dark_focused = 0x7f0800bb;
  
  public static int common_google_signin_btn_text_dark_normal = 0x7f0800bc;
  
  public static int common_google_signin_btn_text_dark_normal_background = 0x7f0800bd;
  
  public static int common_google_signin_btn_text_disabled = 0x7f0800be;
  
  public static int common_google_signin_btn_text_light = 0x7f0800bf;
  
  public static int common_google_signin_btn_text_light_focused = 0x7f0800c0;
  
  public static int common_google_signin_btn_text_light_normal = 0x7f0800c1;
  
  public static int common_google_signin_btn_text_light_normal_background = 0x7f0800c2;
  
  public static int design_fab_background = 0x7f0800c3;
  
  public static int design_ic_visibility = 0x7f0800c4;
  
  public static int design_ic_visibility_off = 0x7f0800c5;
  
  public static int design_password_eye = 0x7f0800c6;
  
  public static int design_snackbar_background = 0x7f0800c7;
  
  /**
   * Gap of 7 after design_snackbar_background (0x7f0800c7 to 0x7f0800ce). Sorted neighbours in
   * this class are not guaranteed to have neighbouring values.
   */
  public static int drawable_ripple_background = 0x7f0800ce;
  
  public static int error_message_icon = 0x7f0800d3;
  
  /**
   * The jump from error_message_icon (0x7f0800d3) to this field (0x7f08012d) is 0x5a, or 90. It is
   * the second largest step in the table.
   */
  public static int googleg_disabled_color_18 = 0x7f08012d;
  
  public static int googleg_standard_color_18 = 0x7f08012e;
  
  public static int ic_arrow_back_black_24 = 0x7f080131;
  
  public static int ic_arrow_down_24dp = 0x7f080132;
  
  /**
   * The six ic_call_ fields take consecutive values 0x7f08013c to 0x7f080141, and each _low
   * variant sits directly after its base name. The _video variants come between answer and decline
   * because of string order, not any grouping by kind.
   */
  public static int ic_call_answer = 0x7f08013c;
  
  public static int ic_call_answer_low = 0x7f08013d;
  
  public static int ic_call_answer_video = 0x7f08013e;
  
  public static int ic_call_answer_video_low = 0x7f08013f;
  
  public static int ic_call_decline = 0x7f080140;
  
  public static int ic_call_decline_low = 0x7f080141;
  
  public static int ic_clear_black_24 = 0x7f080146;
  
  public static int ic_clock_black_24dp = 0x7f080147;
  
  public static int ic_keyboard_black_24dp = 0x7f08015a;
  
  /**
   * ic_m3_chip_ and ic_mtrl_chip_ are separate families with separate values, for example
   * 0x7f080160 for ic_m3_chip_close and 0x7f080168 for ic_mtrl_chip_close_circle. A name prefix
   * alone does not select an identifier.
   */
  public static int ic_m3_chip_check = 0x7f08015e;
  
  public static int ic_m3_chip_checked_circle = 0x7f08015f;
  
  public static int ic_m3_chip_close = 0x7f080160;
  
  public static int ic_mtrl_checked_circle = 0x7f080165;
  
  public static int ic_mtrl_chip_checked_black = 0x7f080166;
  
  public static int ic_mtrl_chip_checked_circle = 0x7f080167;
  
  public static int ic_mtrl_chip_close_circle = 0x7f080168;
  
  public static int ic_search_black_24 = 0x7f080187;
  
  /**
   * img_placeholder, img_placeholder_blur, placeholder_image (0x7f0802ca) and
   * mcdpg_ic_icon_placeholder (0x7f080202) are four distinct values. Nothing in this table says
   * whether they draw the same thing, so they cannot be swapped by value.
   */
  public static int img_placeholder = 0x7f08019a;
  
  public static int img_placeholder_blur = 0x7f08019b;
  
  public static int isb_indicator_rounded_corners = 0x7f0801a0;
  
  public static int isb_indicator_square_corners = 0x7f0801a1;
  
  public static int long_button = 0x7f0801ae;
  
  public static int long_button_text_color = 0x7f0801af;
  
  /**
   * m3_avd_hide_password (0x7f0801b0) differs from avd_hide_password (0x7f080087), though one name
   * contains the other. Between m3_avd_show_password (0x7f0801b1) and m3_password_eye
   * (0x7f0801b3), the value 0x7f0801b2 has no field here.
   */
  public static int m3_avd_hide_password = 0x7f0801b0;
  
  public static int m3_avd_show_password = 0x7f0801b1;
  
  public static int m3_password_eye = 0x7f0801b3;
  
  public static int m3_popupmenu_background_overlay = 0x7f0801b4;
  
  public static int m3_radiobutton_ripple = 0x7f0801b5;
  
  public static int m3_selection_control_ripple = 0x7f0801b6;
  
  public static int m3_tabs_background = 0x7f0801b7;
  
  public static int m3_tabs_line_indicator = 0x7f0801b8;
  
  public static int m3_tabs_rounded_line_indicator = 0x7f0801b9;
  
  public static int m3_tabs_transparent_background = 0x7f0801ba;
  
  public static int material_cursor_drawable = 0x7f0801bb;
  
  public static int material_ic_calendar_black_24dp = 0x7f0801bc;
  
  public static int material_ic_clear_black_24dp = 0x7f0801bd;
  
  public static int material_ic_edit_black_24dp = 0x7f0801be;
  
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801bf;
  
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801c0;
  
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801c1;
  
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801c2;
  
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f0801c3;
  
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f0801c4;
  
  /**
   * The mcdpg_car_ fields start at 0x7f0801c5, directly after material_ic_menu_arrow_up_black_24dp
   * at 0x7f0801c4.
   */
  public static int mcdpg_car_ic_alert = 0x7f0801c5;
  
  public static int mcdpg_car_ic_home = 0x7f0801c6;
  
  public static int mcdpg_car_ic_no_network = 0x7f0801c7;
  
  /**
   * The seven playback speed fields _0_5, _0_8, _1_0, _1_2, _1_5, _1_8 and _2_0 hold the
   * consecutive values 0x7f0801c8 to 0x7f0801ce in that order. Picking one by offset from _0_5,
   * for example 0x7f0801c8 + 2 for 1.0, depends on that contiguity, which the gaps elsewhere show
   * is not a property of the table.
   */
  public static int mcdpg_car_ic_playback_0_5 = 0x7f0801c8;
  
  public static int mcdpg_car_ic_playback_0_8 = 0x7f0801c9;
  
  public static int mcdpg_car_ic_playback_1_0 = 0x7f0801ca;
  
  public static int mcdpg_car_ic_playback_1_2 = 0x7f0801cb;
  
  public static int mcdpg_car_ic_playback_1_5 = 0x7f0801cc;
  
  public static int mcdpg_car_ic_playback_1_8 = 0x7f0801cd;
  
  public static int mcdpg_car_ic_playback_2_0 = 0x7f0801ce;
  
  public static int mcdpg_car_ic_podcasts = 0x7f0801cf;
  
  public static int mcdpg_car_ic_radio = 0x7f0801d0;
  
  public static int mcdpg_car_ic_recently_played = 0x7f0801d1;
  
  /**
   * Gap of 12 after mcdpg_car_ic_recently_played (0x7f0801d1 to 0x7f0801dd). This field opens the
   * mcdpg_drawable_ family.
   */
  public static int mcdpg_drawable_ad_container_bg = 0x7f0801dd;
  
  public static int mcdpg_drawable_clickout_background = 0x7f0801de;
  
  public static int mcdpg_drawable_duration_bg = 0x7f0801df;
  
  public static int mcdpg_drawable_live_indicator = 0x7f0801e0;
  
  public static int mcdpg_drawable_minified_ad_indicator = 0x7f0801e1;
  
  /**
   * Despite its name, this field holds the nonzero value 0x7f0801e2. A check that treats 0 as
   * meaning no drawable will never match it, and a comparison against this field will never match
   * 0.
   */
  public static int mcdpg_drawable_null = 0x7f0801e2;
  
  public static int mcdpg_drawable_pip_border = 0x7f0801e3;
  
  public static int mcdpg_drawable_pip_shader_gradient = 0x7f0801e4;
  
  public static int mcdpg_drawable_seekbar_background = 0x7f0801e5;
  
  public static int mcdpg_drawable_shader_gradient = 0x7f0801e6;
  
  public static int mcdpg_drawable_unmute_bg = 0x7f0801e7;
  
  public static int mcdpg_drawable_ziggo_play_pause_bg = 0x7f0801e8;
  
  public static int mcdpg_drawable_ziggo_replay_container = 0x7f0801e9;
  
  /**
   * The mcdpg_ic_ad_ fields begin at 0x7f0801eb, skipping 0x7f0801ea after the previous family's
   * last value, 0x7f0801e9. Their play, pause, volume and fullscreen values are all distinct from
   * the unprefixed mcdpg_ic_ equivalents further down, such as mcdpg_ic_play at 0x7f080217.
   */
  public static int mcdpg_ic_ad_fullscreen_enter = 0x7f0801eb;
  
  public static int mcdpg_ic_ad_fullscreen_exit = 0x7f0801ec;
  
  public static int mcdpg_ic_ad_pause = 0x7f0801ed;
  
  public static int mcdpg_ic_ad_play = 0x7f0801ee;
  
  public static int mcdpg_ic_ad_volume_off = 0x7f0801ef;
  
  public static int mcdpg_ic_ad_volume_on = 0x7f0801f0;
  
  public static int mcdpg_ic_adr_logo = 0x7f0801f1;
  
  public static int mcdpg_ic_arrow_back = 0x7f0801f2;
  
  public static int mcdpg_ic_baseline_drag_indicator = 0x7f0801f3;
  
  public static int mcdpg_ic_bell_checked = 0x7f0801f4;
  
  public static int mcdpg_ic_bell_outline = 0x7f0801f5;
  
  public static int mcdpg_ic_bell_solid = 0x7f0801f6;
  
  public static int mcdpg_ic_chevron_down = 0x7f0801f7;
  
  public static int mcdpg_ic_chevron_right = 0x7f0801f8;
  
  public static int mcdpg_ic_clickout = 0x7f0801f9;
  
  public static int mcdpg_ic_close = 0x7f0801fa;
  
  public static int mcdpg_ic_double_arrow_down = 0x7f0801fb;
  
  public static int mcdpg_ic_double_arrow_up = 0x7f0801fc;
  
  public static int mcdpg_ic_feedback = 0x7f0801fd;
  
  public static int mcdpg_ic_feedback_legacy = 0x7f0801fe;
  
  public static int mcdpg_ic_forward_10s = 0x7f0801ff;
  
  public static int mcdpg_ic_fullscreen_enter = 0x7f080200;
  
  public static int mcdpg_ic_fullscreen_exit = 0x7f080201;
  
  public static int mcdpg_ic_icon_placeholder = 0x7f080202;
  
  public static int mcdpg_ic_lock = 0x7f080203;
  
  /**
   * Jump of 8 from mcdpg_ic_lock (0x7f080203) to this field (0x7f08020b), so 0x7f080204 to
   * 0x7f08020a belong to no field here.
   */
  public static int mcdpg_ic_notification_dismiss = 0x7f08020b;
  
  public static int mcdpg_ic_notification_forward = 0x7f08020c;
  
  public static int mcdpg_ic_notification_icon = 0x7f08020d;
  
  public static int mcdpg_ic_notification_pause = 0x7f08020e;
  
  public static int mcdpg_ic_notification_play = 0x7f08020f;
  
  public static int mcdpg_ic_notification_rewind = 0x7f080210;
  
  public static int mcdpg_ic_overlay_pause = 0x7f080211;
  
  public static int mcdpg_ic_overlay_stop = 0x7f080212;
  
  /**
   * mcdpg_ic_pause and mcdpg_ic_pause_black are adjacent values (0x7f080213, 0x7f080214), and the
   * play and stop pairs follow the same pattern. Choosing the _black form means reading its own
   * field, not adding one.
   */
  public static int mcdpg_ic_pause = 0x7f080213;
  
  public static int mcdpg_ic_pause_black = 0x7f080214;
  
  public static int mcdpg_ic_pip_enter = 0x7f080215;
  
  public static int mcdpg_ic_pip_mode = 0x7f080216;
  
  public static int mcdpg_ic_play = 0x7f080217;
  
  public static int mcdpg_ic_play_black = 0x7f080218;
  
  public static int mcdpg_ic_play_circle = 0x7f080219;
  
  public static int mcdpg_ic_podcast_bookmark_add = 0x7f08021a;
  
  public static int mcdpg_ic_podcast_bookmark_saved = 0x7f08021b;
  
  /**
   * Gap of 4 after mcdpg_ic_podcast_bookmark_saved (0x7f08021b to 0x7f08021f). The four
   * mcdpg_ic_premium fields that follow are consecutive.
   */
  public static int mcdpg_ic_premium = 0x7f08021f;
  
  public static int mcdpg_ic_premium_game = 0x7f080220;
  
  public static int mcdpg_ic_premium_toolbar_dark_mode = 0x7f080221;
  
  public static int mcdpg_ic_premium_toolbar_light_mode = 0x7f080222;
  
  public static int mcdpg_ic_quality = 0x7f080223;
  
  public static int mcdpg_ic_replay = 0x7f080224;
  
  public static int mcdpg_ic_rewind_10s = 0x7f080225;
  
  public static int mcdpg_ic_share = 0x7f080226;
  
  /**
   * The speedometer fields sort as fast, medium, slow and take values in that order, 0x7f080227 to
   * 0x7f080229. Their value order follows spelling, not speed.
   */
  public static int mcdpg_ic_speedometer_fast = 0x7f080227;
  
  public static int mcdpg_ic_speedometer_medium = 0x7f080228;
  
  public static int mcdpg_ic_speedometer_slow = 0x7f080229;
  
  public static int mcdpg_ic_star_checked = 0x7f08022a;
  
  public static int mcdpg_ic_star_outline = 0x7f08022b;
  
  public static int mcdpg_ic_star_solid = 0x7f08022c;
  
  public static int mcdpg_ic_stop = 0x7f08022d;
  
  public static int mcdpg_ic_stop_black = 0x7f08022e;
  
  public static int mcdpg_ic_subtitles_off = 0x7f08022f;
  
  public static int mcdpg_ic_subtitles_on = 0x7f080230;
  
  public static int mcdpg_ic_volume_off = 0x7f080231;
  
  public static int mcdpg_ic_volume_on = 0x7f080232;
  
  public static int mcdpg_ic_ziggo_backward = 0x7f080233;
  
  public static int mcdpg_ic_ziggo_fullscreen_enter = 0x7f080234;
  
  public static int mcdpg_ic_ziggo_fullscreen_exit = 0x7f080235;
  
  public static int mcdpg_ic_ziggo_pause = 0x7f080236;
  
  public static int mcdpg_ic_ziggo_pause_orange = 0x7f080237;
  
  public static int mcdpg_ic_ziggo_play = 0x7f080238;
  
  public static int mcdpg_ic_ziggo_play_orange = 0x7f080239;
  
  public static int mcdpg_ic_ziggo_volume_off = 0x7f08023a;
  
  public static int mcdpg_ic_ziggo_volume_on = 0x7f08023b;
  
  public static int mcdpg_live_banner = 0x7f08023c;
  
  public static int mcdpg_media_notification_forward = 0x7f08023d;
  
  public static int mcdpg_media_notification_rewind = 0x7f08023e;
  
  /**
   * Three families of notification play and pause fields exist with unrelated values:
   * mcdpg_ic_notification_play is 0x7f08020f, this family's mcdpg_notification_play is 0x7f080240,
   * and media3_notification_play is 0x7f08028e. Code that compares a stored identifier must
   * compare against the same family it was taken from.
   */
  public static int mcdpg_notification_pause = 0x7f08023f;
  
  public static int mcdpg_notification_play = 0x7f080240;
  
  /**
   * The media3_icon_ fields run without gaps from 0x7f080243 to 0x7f08028c, 74 values. The
   * media3_notification_ fields and the single media_session_ field continue the run up to
   * 0x7f080290.
   */
  public static int media3_icon_album = 0x7f080243;
  
  public static int media3_icon_artist = 0x7f080244;
  
  public static int media3_icon_block = 0x7f080245;
  
  public static int media3_icon_bookmark_filled = 0x7f080246;
  
  public static int media3_icon_bookmark_unfilled = 0x7f080247;
  
  public static int media3_icon_check_circle_filled = 0x7f080248;
  
  public static int media3_icon_check_circle_unfilled = 0x7f080249;
  
  public static int media3_icon_circular_play = 0x7f08024a;
  
  public static int media3_icon_closed_captions = 0x7f08024b;
  
  public static int media3_icon_closed_captions_off = 0x7f08024c;
  
  public static int media3_icon_fast_forward = 0x7f08024d;
  
  public static int media3_icon_feed = 0x7f08024e;
  
  public static int media3_icon_flag_filled = 0x7f08024f;
  
  public static int media3_icon_flag_unfilled = 0x7f080250;
  
  public static int media3_icon_heart_filled = 0x7f080251;
  
  public static int media3_icon_heart_unfilled = 0x7f080252;
  
  public static int media3_icon_minus = 0x7f080253;
  
  public static int media3_icon_minus_circle_filled = 0x7f080254;
  
  public static int media3_icon_minus_circle_unfilled = 0x7f080255;
  
  public static int media3_icon_next = 0x7f080256;
  
  public static int media3_icon_pause = 0x7f080257;
  
  public static int media3_icon_play = 0x7f080258;
  
  public static int media3_icon_playback_speed = 0x7f080259;
  
  /**
   * The media3 playback speed fields mirror the mcdpg_car_ ones in naming but hold different
   * values, 0x7f08025a to 0x7f080260 against 0x7f0801c8 to 0x7f0801ce. Between the two families, a
   * matching suffix never implies a matching identifier.
   */
  public static int media3_icon_playback_speed_0_5 = 0x7f08025a;
  
  public static int media3_icon_playback_speed_0_8 = 0x7f08025b;
  
  public static int media3_icon_playback_speed_1_0 = 0x7f08025c;
  
  public static int media3_icon_playback_speed_1_2 = 0x7f08025d;
  
  public static int media3_icon_playback_speed_1_5 = 0x7f08025e;
  
  public static int media3_icon_playback_speed_1_8 = 0x7f08025f;
  
  public static int media3_icon_playback_speed_2_0 = 0x7f080260;
  
  public static int media3_icon_playlist_add = 0x7f080261;
  
  public static int media3_icon_playlist_remove = 0x7f080262;
  
  public static int media3_icon_plus = 0x7f080263;
  
  public static int media3_icon_plus_circle_filled = 0x7f080264;
  
  public static int media3_icon_plus_circle_unfilled = 0x7f080265;
  
  public static int media3_icon_previous = 0x7f080266;
  
  public static int media3_icon_quality = 0x7f080267;
  
  public static int media3_icon_queue_add = 0x7f080268;
  
  public static int media3_icon_queue_next = 0x7f080269;
  
  public static int media3_icon_queue_remove = 0x7f08026a;
  
  public static int media3_icon_radio = 0x7f08026b;
  
  public static int media3_icon_repeat_all = 0x7f08026c;
  
  public static int media3_icon_repeat_off = 0x7f08026d;
  
  public static int media3_icon_repeat_one = 0x7f08026e;
  
  public static int media3_icon_rewind = 0x7f08026f;
  
  public static int media3_icon_settings = 0x7f080270;
  
  public static int media3_icon_share = 0x7f080271;
  
  public static int media3_icon_shuffle_off = 0x7f080272;
  
  public static int media3_icon_shuffle_on = 0x7f080273;
  
  public static int media3_icon_shuffle_star = 0x7f080274;
  
  public static int media3_icon_signal = 0x7f080275;
  
  public static int media3_icon_skip_back = 0x7f080276;
  
  public static int media3_icon_skip_back_10 = 0x7f080277;
  
  public static int media3_icon_skip_back_15 = 0x7f080278;
  
  public static int media3_icon_skip_back_30 = 0x7f080279;
  
  /**
   * Names sort as strings, so skip_back_5 comes after skip_back_30 and holds the higher value,
   * 0x7f08027a against 0x7f080279. Ordering these fields by value does not order them by skip
   * length; the skip_forward_ group behaves the same way.
   */
  public static int media3_icon_skip_back_5 = 0x7f08027a;
  
  public static int media3_icon_skip_forward = 0x7f08027b;
  
  public static int media3_icon_skip_forward_10 = 0x7f08027c;
  
  public static int media3_icon_skip_forward_15 = 0x7f08027d;
  
  public static int media3_icon_skip_forward_30 = 0x7f08027e;
  
  public static int media3_icon_skip_forward_5 = 0x7f08027f;
  
  public static int media3_icon_star_filled = 0x7f080280;
  
  public static int media3_icon_star_unfilled = 0x7f080281;
  
  public static int media3_icon_stop = 0x7f080282;
  
  public static int media3_icon_subtitles = 0x7f080283;
  
  public static int media3_icon_subtitles_off = 0x7f080284;
  
  public static int media3_icon_sync = 0x7f080285;
  
  public static int media3_icon_thumb_down_filled = 0x7f080286;
  
  public static int media3_icon_thumb_down_unfilled = 0x7f080287;
  
  public static int media3_icon_thumb_up_filled = 0x7f080288;
  
  public static int media3_icon_thumb_up_unfilled = 0x7f080289;
  
  public static int media3_icon_volume_down = 0x7f08028a;
  
  public static int media3_icon_volume_off = 0x7f08028b;
  
  public static int media3_icon_volume_up = 0x7f08028c;
  
  public static int media3_notification_pause = 0x7f08028d;
  
  public static int media3_notification_play = 0x7f08028e;
  
  public static int media3_notification_small_icon = 0x7f08028f;
  
  public static int media_session_service_notification_ic_music_note = 0x7f080290;
  
  /**
   * media_session_service_notification_ic_music_note holds 0x7f080290 and this field holds
   * 0x7f080292, so 0x7f080291 has no field in this class.
   */
  public static int mtrl_bottomsheet_drag_handle = 0x7f080292;
  
  /**
   * The mtrl_checkbox_button_ fields cover each pair of checked, unchecked and indeterminate
   * states as separate names with consecutive values 0x7f080293 to 0x7f08029c. Each direction of a
   * transition, such as checked_unchecked and unchecked_checked, has its own identifier.
   */
  public static int mtrl_checkbox_button = 0x7f080293;
  
  public static int mtrl_checkbox_button_checked_unchecked = 0x7f080294;
  
  public static int mtrl_checkbox_button_icon = 0x7f080295;
  
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080296;
  
  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080297;
  
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080298;
  
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080299;
  
  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08029a;
  
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08029b;
  
  public static int mtrl_checkbox_button_unchecked_checked = 0x7f08029c;
  
  public static int mtrl_dialog_background = 0x7f08029d;
  
  public static int mtrl_dropdown_arrow = 0x7f08029e;
  
  public static int mtrl_ic_arrow_drop_down = 0x7f08029f;
  
  public static int mtrl_ic_arrow_drop_up = 0x7f0802a0;
  
  public static int mtrl_ic_cancel = 0x7f0802a1;
  
  public static int mtrl_ic_check_mark = 0x7f0802a2;
  
  public static int mtrl_ic_checkbox_checked = 0x7f0802a3;
  
  public static int mtrl_ic_checkbox_unchecked = 0x7f0802a4;
  
  public static int mtrl_ic_error = 0x7f0802a5;
  
  public static int mtrl_ic_indeterminate = 0x7f0802a6;
  
  public static int mtrl_navigation_bar_item_background = 0x7f0802a7;
  
  public static int mtrl_popupmenu_background = 0x7f0802a8;
  
  public static int mtrl_popupmenu_background_overlay = 0x7f0802a9;
  
  /**
   * Word order in these names matters. mtrl_switch_thumb_checked_pressed (0x7f0802ac) and
   * mtrl_switch_thumb_pressed_checked (0x7f0802af) are different fields with different values, and
   * the same holds for the unchecked pairs.
   */
  public static int mtrl_switch_thumb = 0x7f0802aa;
  
  public static int mtrl_switch_thumb_checked = 0x7f0802ab;
  
  public static int mtrl_switch_thumb_checked_pressed = 0x7f0802ac;
  
  public static int mtrl_switch_thumb_checked_unchecked = 0x7f0802ad;
  
  public static int mtrl_switch_thumb_pressed = 0x7f0802ae;
  
  public static int mtrl_switch_thumb_pressed_checked = 0x7f0802af;
  
  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f0802b0;
  
  public static int mtrl_switch_thumb_unchecked = 0x7f0802b1;
  
  public static int mtrl_switch_thumb_unchecked_checked = 0x7f0802b2;
  
  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f0802b3;
  
  public static int mtrl_switch_track = 0x7f0802b4;
  
  public static int mtrl_switch_track_decoration = 0x7f0802b5;
  
  public static int mtrl_tabs_default_indicator = 0x7f0802b6;
  
  /**
   * navigation_empty_icon is 0x7f0802b8 and mtrl_tabs_default_indicator is 0x7f0802b6, leaving
   * 0x7f0802b7 without a field here.
   */
  public static int navigation_empty_icon = 0x7f0802b8;
  
  /**
   * The notification_ and notify_ fields run without gaps from 0x7f0802b9 to 0x7f0802c5, 13
   * values. This field starts that run.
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
  
  public static int placeholder_image = 0x7f0802ca;
  
  public static int preference_list_divider_material = 0x7f0802d0;
  
  /**
   * The largest step in the table: preference_list_divider_material holds 0x7f0802d0 and this
   * field holds 0x7f0803c2, a difference of 0xf2, or 242.
   */
  public static int test_level_drawable = 0x7f0803c2;
  
  public static int tooltip_frame_dark = 0x7f0803c3;
  
  /**
   * Highest value in the table: 0x7f080000 (2131230720) plus 0x3c4 (964) gives 2131231684. Every
   * identifier here therefore lies between 2131230760 and 2131231684. All are positive and fit in
   * an int, so sorting or comparing them as signed ints gives the same order as their hex values.
   */
  public static int tooltip_frame_light = 0x7f0803c4;
}
