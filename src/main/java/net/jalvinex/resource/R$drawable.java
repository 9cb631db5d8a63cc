/*
 * Maps drawable names to integer identifiers held as public compile-time constants, read by name
 * from other code; the class has no method, no instance and no mutable state. Each field is a
 * static final int set from a literal, so Java copies the number into every class that reads it,
 * and a changed value takes effect there only after those classes are recompiled. Every value
 * carries the upper 16 bits 0x7f07, which sets all of them apart from the 0x7f05 color constants
 * in the same package. The values climb in the same order as the names' character codes.
 */
package net.jalvinex.resource;

/**
 * Final with a private constructor, so the class only holds static constants and can be neither
 * extended nor created.
 */
public final class R$drawable {
    /**
     * This is the lowest value here, 0x7f07005d; the next field is 0x7f07005e, but
     * bg_black_gradient after it jumps to 0x7f070061, so the ids are ordered but have gaps.
     */
    public static final int album_state = 0x7f07005d;
    public static final int angle_state = 0x7f07005e;
    public static final int bg_black_gradient = 0x7f070061;
    public static final int bg_pop_transparent = 0x7f070062;
    public static final int bg_qr_code_rect = 0x7f070063;
    public static final int bg_ripper_effect = 0x7f070064;
    public static final int blue_button = 0x7f070065;
    public static final int blue_button_disable = 0x7f070066;
    public static final int blue_button_normal = 0x7f070067;
    public static final int blue_button_pressed = 0x7f070068;
    /**
     * The step from blue_button_pressed (0x7f070068) to this field is 0x22, or 34, so names that
     * sit next to each other have no fixed distance between their ids; look each constant up by
     * name, never by offset.
     */
    public static final int dynamic_state = 0x7f07008a;
    public static final int fullscreen_snapshot_state = 0x7f07008b;
    public static final int grident_toolbar = 0x7f07008e;
    public static final int history_img_sharp = 0x7f07008f;
    /**
     * From here the values run without a gap through ic_launcher_foreground at 0x7f070097, eight
     * consecutive ids.
     */
    public static final int ic_add_device = 0x7f070090;
    public static final int ic_all = 0x7f070091;
    public static final int ic_battery_enter_b1 = 0x7f070092;
    public static final int ic_battery_enter_b2 = 0x7f070093;
    public static final int ic_gateway_enter_b = 0x7f070094;
    public static final int ic_gateway_power = 0x7f070095;
    public static final int ic_gateway_volume = 0x7f070096;
    public static final int ic_launcher_foreground = 0x7f070097;
    /**
     * A gap of 5 comes before this field (0x97 to 0x9c); after it, every step is exactly 1 up to
     * loading_bg at 0x7f0700cc, so 49 fields cover 0x30, or 48, increments.
     */
    public static final int ic_network_reconnect_g = 0x7f07009c;
    public static final int ic_pair_power_cable_q = 0x7f07009d;
    public static final int ic_pair_power_cable_w4 = 0x7f07009e;
    public static final int ic_pair_power_cable_w5 = 0x7f07009f;
    public static final int ic_pair_power_cable_w6 = 0x7f0700a0;
    public static final int ic_pair_power_cable_w9 = 0x7f0700a1;
    /**
     * ic_pair_power_k comes after the cable entries and before ic_pair_power_on_d1 because 'c' <
     * 'k' < 'o' in character order, and its id 0x7f0700a2 lies between theirs to match.
     */
    public static final int ic_pair_power_k = 0x7f0700a2;
    public static final int ic_pair_power_on_d1 = 0x7f0700a3;
    public static final int ic_pair_power_wifi_b3 = 0x7f0700a4;
    public static final int ic_pair_power_wifi_d1 = 0x7f0700a5;
    public static final int ic_pair_power_wifi_k5 = 0x7f0700a6;
    public static final int ic_pair_power_wifi_q = 0x7f0700a7;
    public static final int ic_pair_power_wifi_q5 = 0x7f0700a8;
    public static final int ic_pair_power_wifi_q6 = 0x7f0700a9;
    public static final int ic_pair_power_wifi_t1 = 0x7f0700aa;
    public static final int ic_pair_power_wifi_w4 = 0x7f0700ab;
    public static final int ic_pair_power_wifi_w5 = 0x7f0700ac;
    public static final int ic_pair_power_wifi_w6 = 0x7f0700ad;
    public static final int ic_pair_power_wifi_w9 = 0x7f0700ae;
    public static final int ic_pair_scan_b3 = 0x7f0700af;
    public static final int ic_pair_scan_k = 0x7f0700b0;
    public static final int ic_pair_scan_k5 = 0x7f0700b1;
    public static final int ic_pair_scan_q = 0x7f0700b2;
    public static final int ic_pair_scan_q5 = 0x7f0700b3;
    public static final int ic_pair_scan_q6 = 0x7f0700b4;
    public static final int ic_pair_scan_w4 = 0x7f0700b5;
    public static final int ic_pair_scan_w5 = 0x7f0700b6;
    public static final int ic_pair_scan_w6 = 0x7f0700b7;
    public static final int ic_pair_scan_w9 = 0x7f0700b8;
    /**
     * The fourteen ic_pair_wait_ names span 0x7f0700b9 to 0x7f0700c6, a difference of 13, so each
     * name in the group has its own id and none is skipped inside it.
     */
    public static final int ic_pair_wait_b1 = 0x7f0700b9;
    public static final int ic_pair_wait_b2 = 0x7f0700ba;
    public static final int ic_pair_wait_b3 = 0x7f0700bb;
    public static final int ic_pair_wait_d1 = 0x7f0700bc;
    public static final int ic_pair_wait_k = 0x7f0700bd;
    public static final int ic_pair_wait_k5 = 0x7f0700be;
    public static final int ic_pair_wait_q = 0x7f0700bf;
    public static final int ic_pair_wait_q5 = 0x7f0700c0;
    public static final int ic_pair_wait_q6 = 0x7f0700c1;
    public static final int ic_pair_wait_t1 = 0x7f0700c2;
    public static final int ic_pair_wait_w4 = 0x7f0700c3;
    public static final int ic_pair_wait_w5 = 0x7f0700c4;
    public static final int ic_pair_wait_w6 = 0x7f0700c5;
    public static final int ic_pair_wait_w9 = 0x7f0700c6;
    public static final int ic_pair_wifi_b3 = 0x7f0700c7;
    public static final int ic_search = 0x7f0700c8;
    public static final int item_payment_outer_checked = 0x7f0700c9;
    public static final int item_payment_outer_unchecked = 0x7f0700ca;
    public static final int item_video_act = 0x7f0700cb;
    public static final int loading_bg = 0x7f0700cc;
    /**
     * The numbering resumes here after a gap of 8 following loading_bg (0xcc to 0xd4);
     * microphone_state and microphone_state_b form a pair before the next gap, up to 0x7f0700e0.
     */
    public static final int microphone_state = 0x7f0700d4;
    public static final int microphone_state_b = 0x7f0700d5;
    public static final int no_wifi_background = 0x7f0700e0;
    /**
     * Starts an unbroken run of 40 fields, from 0x7f0700ed to selector_voice_uncle at 0x7f070114,
     * with 39 steps of 1.
     */
    public static final int play_state = 0x7f0700ed;
    public static final int po_seekbar = 0x7f0700ee;
    public static final int popwindow_bg = 0x7f0700ef;
    public static final int progress_bg = 0x7f0700f0;
    public static final int progress_bg_red = 0x7f0700f1;
    public static final int progress_bg_white = 0x7f0700f2;
    public static final int progress_bg_yellow = 0x7f0700f3;
    public static final int progress_upload_bg = 0x7f0700f4;
    public static final int ptz_state = 0x7f0700f5;
    public static final int rcd_cancel_bg = 0x7f0700f6;
    public static final int record_video_backgroud = 0x7f0700f7;
    public static final int screen_state_left_check = 0x7f0700f8;
    public static final int screen_state_left_not_check = 0x7f0700f9;
    public static final int screen_state_right_check = 0x7f0700fa;
    public static final int screen_state_right_not_check = 0x7f0700fb;
    public static final int screenshot_state = 0x7f0700fc;
    public static final int selected_background = 0x7f0700fd;
    public static final int selector_button = 0x7f0700fe;
    public static final int selector_button_check = 0x7f0700ff;
    /**
     * At 0x7f070100 the low byte wraps around, yet the value is still exactly one more than
     * selector_button_check at 0x7f0700ff, so the order holds across the carry.
     */
    public static final int selector_button_red = 0x7f070100;
    public static final int selector_button_stroke = 0x7f070101;
    public static final int selector_checkbox = 0x7f070102;
    public static final int selector_ic_card = 0x7f070103;
    public static final int selector_ic_diagnosis = 0x7f070104;
    public static final int selector_ic_image = 0x7f070105;
    public static final int selector_ic_member = 0x7f070106;
    public static final int selector_ic_motion_alert = 0x7f070107;
    public static final int selector_ic_onoff = 0x7f070108;
    public static final int selector_ic_onvif = 0x7f070109;
    public static final int selector_ic_set_child = 0x7f07010a;
    public static final int selector_ic_timezone = 0x7f07010b;
    public static final int selector_ic_warn = 0x7f07010c;
    public static final int selector_pickerview_btn = 0x7f07010d;
    public static final int selector_screen_state_left = 0x7f07010e;
    public static final int selector_screen_state_right = 0x7f07010f;
    public static final int selector_text_color_gray_first = 0x7f070110;
    public static final int selector_text_color_gray_second = 0x7f070111;
    public static final int selector_voice_funny = 0x7f070112;
    public static final int selector_voice_origin = 0x7f070113;
    public static final int selector_voice_uncle = 0x7f070114;
    /**
     * After selector_voice_uncle at 0x7f070114, three ids are skipped; the shape_ fields then
     * continue one apart through shape_yellow_first_fill_t80 at 0x7f070146, giving 47 fields over
     * 46 steps.
     */
    public static final int shape_baclground = 0x7f070118;
    public static final int shape_blue_fill = 0x7f070119;
    public static final int shape_blue_fill_t16 = 0x7f07011a;
    public static final int shape_blue_fill_t80 = 0x7f07011b;
    public static final int shape_blue_stroke = 0x7f07011c;
    public static final int shape_blue_stroke_rect = 0x7f07011d;
    public static final int shape_button_checked = 0x7f07011e;
    public static final int shape_button_unchecked = 0x7f07011f;
    public static final int shape_circle_blue = 0x7f070120;
    public static final int shape_circle_blue_double = 0x7f070121;
    public static final int shape_circle_gray = 0x7f070122;
    public static final int shape_circle_gray_stroke = 0x7f070123;
    public static final int shape_circle_gray_trans = 0x7f070124;
    public static final int shape_circle_gray_trans_30 = 0x7f070125;
    public static final int shape_circle_progress_gray = 0x7f070126;
    public static final int shape_circle_red = 0x7f070127;
    public static final int shape_circle_white = 0x7f070128;
    public static final int shape_circle_white_light = 0x7f070129;
    public static final int shape_edit_title_bg = 0x7f07012a;
    public static final int shape_gray_fill = 0x7f07012b;
    public static final int shape_gray_new_fill = 0x7f07012c;
    public static final int shape_gray_round = 0x7f07012d;
    public static final int shape_gray_round_stroke = 0x7f07012e;
    public static final int shape_gray_second_fill = 0x7f07012f;
    public static final int shape_gray_second_fill_t80 = 0x7f070130;
    public static final int shape_gray_stroke = 0x7f070131;
    public static final int shape_gray_stroke2 = 0x7f070132;
    public static final int shape_gray_thrid_fill = 0x7f070133;
    public static final int shape_gray_thrid_fill_t80 = 0x7f070134;
    public static final int shape_left_bottom_blue = 0x7f070135;
    public static final int shape_left_bottom_corner_blue = 0x7f070136;
    public static final int shape_left_top_corner_blue = 0x7f070137;
    public static final int shape_left_top_corner_gray = 0x7f070138;
    public static final int shape_left_top_corner_yellow = 0x7f070139;
    public static final int shape_rect_round_white = 0x7f07013a;
    public static final int shape_red_fill = 0x7f07013b;
    public static final int shape_red_stroke = 0x7f07013c;
    public static final int shape_shadow_top = 0x7f07013d;
    public static final int shape_signin_more = 0x7f07013e;
    public static final int shape_white_fill = 0x7f07013f;
    public static final int shape_white_fill_t40 = 0x7f070140;
    public static final int shape_white_full = 0x7f070141;
    public static final int shape_white_round = 0x7f070142;
    public static final int shape_white_side = 0x7f070143;
    public static final int shape_white_stroke = 0x7f070144;
    public static final int shape_yellow_cloud_off_bg = 0x7f070145;
    public static final int shape_yellow_first_fill_t80 = 0x7f070146;
    /**
     * This field stands alone between gaps: 0x7f070147 is skipped before it, and 0x7f070149 and
     * 0x7f07014a are skipped after it.
     */
    public static final int today_background = 0x7f070148;
    /**
     * From here to the end each step is 1, covering 20 fields from 0x7f07014b to 0x7f07015e.
     */
    public static final int vciv_paste_bg = 0x7f07014b;
    public static final int video_download_select_bg = 0x7f07014c;
    public static final int video_download_select_left_bg = 0x7f07014d;
    public static final int video_download_select_right_bg = 0x7f07014e;
    public static final int video_quality_backgroud = 0x7f07014f;
    public static final int videotape_state = 0x7f070150;
    public static final int view_syllabus_active_mark_background = 0x7f070151;
    public static final int view_syllabus_mark_background = 0x7f070152;
    public static final int view_syllabus_unactive_mark_background = 0x7f070153;
    public static final int voice_rcd_hint_bg = 0x7f070154;
    public static final int volume_on_state = 0x7f070155;
    public static final int white_button = 0x7f070156;
    public static final int white_button_disable = 0x7f070157;
    public static final int white_button_normal = 0x7f070158;
    public static final int white_button_pressed = 0x7f070159;
    public static final int white_text_bg_20 = 0x7f07015a;
    public static final int white_text_button = 0x7f07015b;
    public static final int white_text_button_disable = 0x7f07015c;
    public static final int white_text_button_normal = 0x7f07015d;
    /**
     * This is the highest value in the class, 0x7f07015e; as with every entry, the sign bit is
     * clear, so the constant is a positive int.
     */
    public static final int white_text_button_pressed = 0x7f07015e;

    /**
     * The constructor is empty and private, and the class declares no other, so no instance can be
     * made and the members are reached only statically.
     */
    private R$drawable() {
    }
}
