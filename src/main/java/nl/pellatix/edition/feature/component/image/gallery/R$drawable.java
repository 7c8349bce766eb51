/*
 * Maps drawable resource names to int ids through one abstract class made only of public static
 * int fields, with no methods and no logic shared between members. A field is read statically, for
 * example R$drawable.ic_close, and its int is the kind of id that Android drawable lookups take;
 * the class itself never loads an image. Ids rise strictly from top to bottom but leave gaps, so
 * they name resources and carry no arithmetic meaning. No call order applies, and the only state
 * is the fields themselves, which are not final.
 */
package nl.pellatix.edition.feature.component.image.gallery;

/**
 * Being abstract, the class cannot be created with new, so every use is a static field read. Its
 * name contains a dollar sign, which makes it a top-level class that source refers to as
 * R$drawable, not as a nested R.drawable.
 */
public abstract class R$drawable {
    /**
     * Every field here is static but not final, so none is a Java constant expression. A value
     * cannot be a switch case label or an annotation argument, it is read from this class at run
     * time rather than copied into other classes, and an assignment anywhere changes it for every
     * reader. From this field through abc_vector_test, 79 fields take consecutive ids: 2131230760
     * up to 2131230760 + 78 = 2131230838.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230760;
    public static int abc_action_bar_item_background_material = 2131230761;
    public static int abc_btn_borderless_material = 2131230762;
    public static int abc_btn_check_material = 2131230763;
    public static int abc_btn_check_material_anim = 2131230764;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230765;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230766;
    public static int abc_btn_colored_material = 2131230767;
    public static int abc_btn_default_mtrl_shape = 2131230768;
    public static int abc_btn_radio_material = 2131230769;
    public static int abc_btn_radio_material_anim = 2131230770;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230771;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230772;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230773;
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
     * The id jumps from 2131230838 to 2131230849, skipping ten values. Ids here are therefore not
     * contiguous, so code must not reach one drawable by adding an offset to another's id.
     */
    public static int arrow_down = 2131230849;
    /**
     * These four checkbox ids run 2131230875 to 2131230878. The radio group that follows starts at
     * 2131230880, so 2131230879 is not a field of this class.
     */
    public static int btn_checkbox_checked_mtrl = 2131230875;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230876;
    public static int btn_checkbox_unchecked_mtrl = 2131230877;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230878;
    public static int btn_radio_off_mtrl = 2131230880;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230881;
    public static int btn_radio_on_mtrl = 2131230882;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230883;
    public static int chevron_right = 2131230892;
    /**
     * The two error icons are 2131230930 and 2131230932, with nothing declared at 2131230931
     * between them.
     */
    public static int error_generic_icon = 2131230930;
    public static int error_no_connection_icon = 2131230932;
    public static int humo_onboarding = 2131231023;
    public static int ic_arrow_down_24dp = 2131231026;
    /**
     * Six call icons take the consecutive ids 2131231036 to 2131231041. Each plain name and its
     * _low or _video partner is a separate id, so one variant is not found from another.
     */
    public static int ic_call_answer = 2131231036;
    public static int ic_call_answer_low = 2131231037;
    public static int ic_call_answer_video = 2131231038;
    public static int ic_call_answer_video_low = 2131231039;
    public static int ic_call_decline = 2131231040;
    public static int ic_call_decline_low = 2131231041;
    public static int ic_close = 2131231048;
    public static int ic_close_24dp = 2131231049;
    public static int ic_close_always_light_24dp = 2131231050;
    /**
     * Six downloaded-indicator variants hold 2131231051 to 2131231056. The suffix picks the
     * resource only through its own field, so a missing suffix field has no fallback to the plain
     * indicator.
     */
    public static int ic_downloaded_indicator = 2131231051;
    public static int ic_downloaded_indicator_dm = 2131231052;
    public static int ic_downloaded_indicator_hp = 2131231053;
    public static int ic_downloaded_indicator_hu = 2131231054;
    public static int ic_downloaded_indicator_tr = 2131231055;
    public static int ic_downloaded_indicator_vk = 2131231056;
    public static int ic_font_scale = 2131231060;
    public static int ic_font_scale_big = 2131231061;
    public static int ic_font_scale_small = 2131231062;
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
    /**
     * After ic_rubriek_video at 2131231109, the next id is 2131231138, a gap of 29.
     */
    public static int light_gray_placeholder = 2131231138;
    /**
     * Thirteen notification drawables take the consecutive ids 2131231417 through 2131231429.
     */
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
    public static int preference_list_divider_material = 2131231440;
    public static int preview_image_placeholder = 2131231441;
    /**
     * This field follows preview_image_placeholder at 2131231441 with 2131231682, a gap of 241,
     * the widest in this class.
     */
    public static int test_level_drawable = 2131231682;
    public static int tooltip_frame_dark = 2131231683;
    /**
     * This is the last and largest id, 2131231684. All values lie between 2131230760 and
     * 2131231684, are positive, and fit well inside int. They rise strictly in declaration order,
     * so no two drawable fields share an id.
     */
    public static int tooltip_frame_light = 2131231684;
}
