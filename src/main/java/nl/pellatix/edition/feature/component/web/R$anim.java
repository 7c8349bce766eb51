/*
 * Table of integer ids for animation resources, one public static field per name, for use wherever
 * an animation resource id is expected. The ids rise strictly from the first field to the last, in
 * the same order as the alphabetical names. The fields are not final, so each read fetches the
 * field's current value at run time instead of a constant folded in by the compiler.
 */
package nl.pellatix.edition.feature.component.web;

public abstract class R$anim {
    /**
     * 2130771968 is 0x7F010000. In Android's resource id layout, the top byte 0x7F is the app
     * package, the next byte 0x01 is the resource type and the low 16 bits are the entry, here 0.
     */
    public static int abc_fade_in = 2130771968;
    
    /**
     * Each following id adds 1 to the entry: 2130771969 is 0x7F010001, entry 1.
     */
    public static int abc_fade_out = 2130771969;
    
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    
    public static int abc_popup_enter = 2130771971;
    
    public static int abc_popup_exit = 2130771972;
    
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    
    public static int abc_slide_in_bottom = 2130771974;
    
    public static int abc_slide_in_top = 2130771975;
    
    public static int abc_slide_out_bottom = 2130771976;
    
    public static int abc_slide_out_top = 2130771977;
    
    public static int abc_tooltip_enter = 2130771978;
    
    public static int abc_tooltip_exit = 2130771979;
    
    /**
     * The sequence skips here. The previous field, abc_tooltip_exit, is 2130771979 (entry 11), and
     * this one is 2130771999, entry 0x1F or 31, so entries 12 through 30 are not named in this
     * class.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771999;
    
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130772000;
    
    public static int btn_checkbox_to_checked_icon_null_animation = 2130772001;
    
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772002;
    
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772003;
    
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130772004;
    
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130772005;
    
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130772006;
    
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772007;
    
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130772008;
    
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130772009;
    
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772010;
    
    public static int design_bottom_sheet_slide_in = 2130772011;
    
    public static int design_bottom_sheet_slide_out = 2130772012;
    
    public static int design_snackbar_in = 2130772013;
    
    public static int design_snackbar_out = 2130772014;
    
    public static int fade_in = 2130772015;
    
    public static int fade_in_fast = 2130772016;
    
    public static int fade_in_slide_in_10_percent_bottom = 2130772017;
    
    public static int fade_in_slide_in_5_percent_right = 2130772018;
    
    public static int fade_out = 2130772019;
    
    public static int fade_out_fast = 2130772020;
    
    public static int fade_out_slide_out_10_percent_bottom = 2130772021;
    
    public static int fade_out_slide_out_5_percent_right = 2130772022;
    
    public static int fragment_fast_out_extra_slow_in = 2130772023;
    
    public static int hold_position = 2130772024;
    
    public static int interpolator = 2130772025;
    
    public static int linear_indeterminate_line1_head_interpolator = 2130772026;
    
    public static int linear_indeterminate_line1_tail_interpolator = 2130772027;
    
    public static int linear_indeterminate_line2_head_interpolator = 2130772028;
    
    public static int linear_indeterminate_line2_tail_interpolator = 2130772029;
    
    /**
     * The m3_ ids run consecutively from entry 62 (2130772030) to entry 69.
     */
    public static int m3_bottom_sheet_slide_in = 2130772030;
    
    public static int m3_bottom_sheet_slide_out = 2130772031;
    
    public static int m3_motion_fade_enter = 2130772032;
    
    public static int m3_motion_fade_exit = 2130772033;
    
    public static int m3_side_sheet_enter_from_left = 2130772034;
    
    public static int m3_side_sheet_enter_from_right = 2130772035;
    
    public static int m3_side_sheet_exit_to_left = 2130772036;
    
    public static int m3_side_sheet_exit_to_right = 2130772037;
    
    /**
     * Another skip: m3_side_sheet_exit_to_right is 2130772037 (entry 69), and this id is
     * 2130772042 (entry 74).
     */
    public static int mtrl_bottom_sheet_slide_in = 2130772042;
    
    public static int mtrl_bottom_sheet_slide_out = 2130772043;
    
    public static int mtrl_card_lowers_interpolator = 2130772044;
    
    /**
     * 2130772044 to 2130772048 jumps from entry 76 to entry 80.
     */
    public static int slide_down = 2130772048;
    
    public static int slide_in_from_bottom = 2130772049;
    
    public static int slide_in_from_left = 2130772050;
    
    public static int slide_in_from_right = 2130772051;
    
    public static int slide_in_left = 2130772052;
    
    public static int slide_out_right = 2130772053;
    
    public static int slide_out_to_bottom = 2130772054;
    
    public static int slide_out_to_left = 2130772055;
    
    /**
     * Entry 89 (0x59). The field before it, slide_out_to_left, is entry 87, and
     * ub_bottom_banner_enter below is entry 91.
     */
    public static int slide_up = 2130772057;
    
    public static int ub_bottom_banner_enter = 2130772059;
    
    public static int ub_bottom_banner_exit = 2130772060;
    
    public static int ub_bottom_dialog_enter = 2130772061;
    
    public static int ub_bottom_dialog_exit = 2130772062;
    
    public static int ub_fade_out = 2130772063;
    
    public static int ub_top_banner_enter = 2130772064;
    
    public static int ub_top_banner_exit = 2130772065;
    
    public static int ub_top_dialog_enter = 2130772066;
    
    public static int ub_top_dialog_exit = 2130772067;
    
    public static int zoom_in_fade_out = 2130772068;
    
    /**
     * Last and highest id, 0x7F010065, entry 101. The 74 fields name 74 of the 102 entry values
     * from 0 to 101.
     */
    public static int zoom_out_fade_out = 2130772069;
}
