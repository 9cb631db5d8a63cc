/*
 * Holds integer identifiers for named colors as public compile-time constants, read directly by
 * name from other code. The class has no method and no state; it only maps each name to a fixed
 * int. Each field is a static final int set from a literal, so Java copies the number into every
 * class that reads it, and a changed value reaches those readers only after they are recompiled.
 * Every value shares the upper 16 bits 0x7f05, and the values rise in the same order as the names'
 * character codes.
 */
package net.jalvinex.resource;

/**
 * Final and given only a private constructor, so it can be neither subclassed nor instantiated;
 * the class serves purely as a namespace for constants.
 */
public final class R$color {
    /**
     * This is the lowest value in the class; the low 16 bits run from 0x001b here to 0x012e on the
     * last field, and because every value is distinct the constants can serve as switch case
     * labels without collision.
     */
    public static final int alpha_white = 0x7f05001b;
    public static final int black = 0x7f050022;
    public static final int black_26 = 0x7f050023;
    public static final int black_30 = 0x7f050024;
    public static final int black_overlay = 0x7f050025;
    public static final int black_overlay_light = 0x7f050026;
    public static final int blue = 0x7f050027;
    public static final int blue_light = 0x7f050028;
    /**
     * The values are not contiguous: blue_light above is 0x7f050028 and this field is 0x7f05002f,
     * a step of 7, so no code may derive a neighboring color's id by adding 1.
     */
    public static final int button_disable_blue = 0x7f05002f;
    public static final int button_disable_white = 0x7f050030;
    public static final int button_normal_blue = 0x7f050033;
    public static final int button_normal_white = 0x7f050034;
    public static final int button_pressed_blue = 0x7f050035;
    public static final int button_pressed_white = 0x7f050036;
    /**
     * The order follows character codes, not case-insensitive spelling: colorPrimaryDark
     * (0x7f05003e) comes before colorPrimary_16 (0x7f05003f) because 'D' is 0x44 and '_' is 0x5f.
     */
    public static final int colorAccent = 0x7f05003c;
    public static final int colorPrimary = 0x7f05003d;
    public static final int colorPrimaryDark = 0x7f05003e;
    public static final int colorPrimary_16 = 0x7f05003f;
    public static final int colorPrimary_80 = 0x7f050040;
    public static final int colorPrimary_light = 0x7f050041;
    public static final int colorPrimary_transparent = 0x7f050042;
    /**
     * Another gap: the previous value is 0x7f050042 and this one is 0x7f050085, so the distance
     * between the ids of two adjacent names carries nothing that code may rely on.
     */
    public static final int gesture_error_inner_red = 0x7f050085;
    public static final int gesture_error_outer_red = 0x7f050086;
    public static final int gesture_select_outer_blue = 0x7f050087;
    public static final int gray_first = 0x7f050088;
    public static final int gray_first_33 = 0x7f050089;
    public static final int gray_first_66 = 0x7f05008a;
    public static final int gray_first_translate = 0x7f05008b;
    public static final int gray_first_translate_dark = 0x7f05008c;
    public static final int gray_line = 0x7f05008d;
    public static final int gray_line_new = 0x7f05008e;
    public static final int gray_second = 0x7f05008f;
    public static final int gray_second_80 = 0x7f050090;
    public static final int gray_third = 0x7f050091;
    public static final int gray_third_80 = 0x7f050092;
    public static final int history_image_shadow = 0x7f050095;
    public static final int history_image_shadow_begin = 0x7f050096;
    public static final int line_divider_normal = 0x7f050097;
    public static final int mv_line_divider_normal = 0x7f0500e7;
    public static final int mv_second_bg = 0x7f0500e8;
    public static final int pickerview_bgColor_default = 0x7f0500ec;
    public static final int pickerview_bgColor_overlay = 0x7f0500ed;
    public static final int pickerview_bg_topbar = 0x7f0500ee;
    public static final int pickerview_timebtn_nor = 0x7f0500ef;
    public static final int pickerview_timebtn_pre = 0x7f0500f0;
    public static final int pickerview_topbar_title = 0x7f0500f1;
    public static final int pickerview_wheelview_textcolor_center = 0x7f0500f2;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f0500f3;
    public static final int pickerview_wheelview_textcolor_out = 0x7f0500f4;
    public static final int recordRectColor = 0x7f0500fe;
    public static final int red_dot = 0x7f0500ff;
    public static final int review_green = 0x7f050100;
    public static final int second_gray_bg = 0x7f050103;
    public static final int selectedRectColor = 0x7f050108;
    public static final int steerview_inner_circle = 0x7f050109;
    public static final int stroke_color = 0x7f05010a;
    public static final int theme_black_7f = 0x7f050114;
    public static final int toolBar_color = 0x7f050115;
    public static final int transparent = 0x7f050118;
    public static final int white = 0x7f050119;
    public static final int white_20 = 0x7f05011a;
    public static final int white_40_per = 0x7f05011b;
    public static final int white_second = 0x7f05011c;
    public static final int white_translate_1 = 0x7f05011d;
    public static final int white_translate_2 = 0x7f05011e;
    public static final int white_translate_3 = 0x7f05011f;
    public static final int white_translate_4 = 0x7f050120;
    public static final int wv_colorConfirmPress = 0x7f050121;
    public static final int wv_colorTextAccent = 0x7f050122;
    public static final int wv_colorTextLight = 0x7f050123;
    public static final int wv_colorTextPrimary = 0x7f050124;
    public static final int wv_colorTextSecondary = 0x7f050125;
    public static final int wv_colorTextTitle = 0x7f050126;
    public static final int wv_colorWhiteBack = 0x7f050127;
    public static final int wv_direction_inner_circle = 0x7f050128;
    public static final int wv_direction_paint1 = 0x7f050129;
    public static final int wv_direction_paint2 = 0x7f05012a;
    public static final int wv_line_divider_normal = 0x7f05012b;
    public static final int wv_second_bg = 0x7f05012c;
    public static final int yellow_first = 0x7f05012d;
    public static final int yellow_first_80 = 0x7f05012e;

    /**
     * The constructor is private and empty, so the constants are reached only statically and no
     * instance can exist.
     */
    private R$color() {
    }
}
