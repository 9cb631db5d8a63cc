/*
 * Holds the integer identifiers of the app's mipmap image resources, one public static final int
 * per image, so that code can refer to an image by a compile-time constant instead of a name
 * string. Each value follows the Android resource id layout 0xPPTTEEEE: 0x7f is the app's own
 * package byte, 0x0d is the type byte that this table gives to mipmaps, and the low 16 bits are
 * the entry index. The entries run one after another from index 0 to 0x020a, which is 522, so
 * there are 523 constants in alphabetical order of their names. Callers pass these ids to Android
 * APIs such as setImageResource or Resources.getDrawable, and the platform looks up the matching
 * image at run time.
 */
package net.jalvinex.store;

/**
 * The class is final and its only constructor is private, so it can't be subclassed or
 * instantiated and works only as a namespace for the constants. Because each field is static final
 * and set from a constant expression, Java inlines its value into every class that reads it. Any
 * class that reads these fields must therefore be compiled against the same table as the resources
 * packaged with it. Otherwise an old inlined number would point at a different image, or at none,
 * and Resources would throw Resources.NotFoundException.
 */
public final class R$mipmap {
  /**
   * Entry index 0 comes first because the entries are sorted by name. The whole id is 0x7f0d0000,
   * which is 2131558400 in decimal, a positive int that no other resource type in this package
   * shares. The value 0 is never a valid resource id, and Android APIs use it to mean "no
   * resource", so no constant here can be mistaken for that sentinel.
   */
  public static final int ic_about = 0x7f0d0000;

  public static final int ic_add = 0x7f0d0001;

  public static final int ic_add_device = 0x7f0d0002;

  public static final int ic_alert_empty = 0x7f0d0003;

  public static final int ic_alert_not_purchased = 0x7f0d0004;

  public static final int ic_attention_dark = 0x7f0d0005;

  public static final int ic_back = 0x7f0d0006;

  public static final int ic_back_white = 0x7f0d0007;

  /**
   * These five ids are adjacent, 0x7f0d0008 through 0x7f0d000c, only because their names sort next
   * to each other. Code that picks one by arithmetic, such as ic_battery_1 + (level - 1), gets
   * 0x08 + 2 = 0x0a for level 3, which matches ic_battery_3 today. That arithmetic silently lands
   * on the wrong image if an entry whose name sorts between them is ever added. A switch or an
   * array of these constants keeps working either way.
   */
  public static final int ic_battery_1 = 0x7f0d0008;

  public static final int ic_battery_2 = 0x7f0d0009;

  public static final int ic_battery_3 = 0x7f0d000a;

  public static final int ic_battery_4 = 0x7f0d000b;

  public static final int ic_battery_5 = 0x7f0d000c;

  /**
   * The ic_bind_ run takes indices 0x0d to 0x19, thirteen entries. Each id differs from the one
   * before it by exactly one. The ordering comes only from the names, so there is nothing to rely
   * on in how far apart any two of them are.
   */
  public static final int ic_bind_bound = 0x7f0d000d;

  public static final int ic_bind_cable = 0x7f0d000e;

  public static final int ic_bind_confirm_cable = 0x7f0d000f;

  public static final int ic_bind_flash = 0x7f0d0010;

  public static final int ic_bind_not_flashing = 0x7f0d0011;

  public static final int ic_bind_not_hear = 0x7f0d0012;

  public static final int ic_bind_problem_1 = 0x7f0d0013;

  public static final int ic_bind_problem_2 = 0x7f0d0014;

  public static final int ic_bind_scan = 0x7f0d0015;

  public static final int ic_bind_soundwave = 0x7f0d0016;

  public static final int ic_bind_success = 0x7f0d0017;

  public static final int ic_bind_wait = 0x7f0d0018;

  public static final int ic_bind_wifi = 0x7f0d0019;

  /**
   * From here the ids keep rising by one per field. To find the index of any entry, subtract
   * 0x7f0d0000 from its value. For ic_buy that gives 0x1a, so it is the 27th entry counting from
   * one.
   */
  public static final int ic_buy = 0x7f0d001a;

  public static final int ic_call_accept = 0x7f0d001b;

  public static final int ic_call_decline = 0x7f0d001c;

  public static final int ic_camera = 0x7f0d001d;

  public static final int ic_camera_white = 0x7f0d001e;

  public static final int ic_card = 0x7f0d001f;

  public static final int ic_card_light = 0x7f0d0020;

  public static final int ic_chosen = 0x7f0d0021;

  public static final int ic_close = 0x7f0d0022;

  public static final int ic_close_white = 0x7f0d0023;

  public static final int ic_cloud_color = 0x7f0d0024;

  public static final int ic_cloud_mid = 0x7f0d0025;

  /**
   * The numbered suffixes _1 to _5 sort before _b_3, because the character "b" sorts after the
   * digits. That is why ic_cloud_storage_benefit_b_3 gets 0x2b, right after benefit_5 at 0x2a, and
   * not a slot next to benefit_3. Any code that assumes numbered names are contiguous must allow
   * for entries that sort in between like this.
   */
  public static final int ic_cloud_storage_benefit_1 = 0x7f0d0026;

  public static final int ic_cloud_storage_benefit_2 = 0x7f0d0027;

  public static final int ic_cloud_storage_benefit_3 = 0x7f0d0028;

  public static final int ic_cloud_storage_benefit_4 = 0x7f0d0029;

  public static final int ic_cloud_storage_benefit_5 = 0x7f0d002a;

  public static final int ic_cloud_storage_benefit_b_3 = 0x7f0d002b;

  public static final int ic_cloud_storage_buy_1 = 0x7f0d002c;

  public static final int ic_cloud_storage_buy_2 = 0x7f0d002d;

  public static final int ic_cloud_storage_buy_3 = 0x7f0d002e;

  public static final int ic_cloud_storage_buy_4 = 0x7f0d002f;

  public static final int ic_cloud_storage_buy_bottom = 0x7f0d0030;

  public static final int ic_cloud_storage_buy_head = 0x7f0d0031;

  /**
   * The six cancel ids run from 0x32 to 0x37. Like the other numbered runs, they are consecutive
   * only as long as no new name sorts inside the range.
   */
  public static final int ic_cloud_storage_cancel_1 = 0x7f0d0032;

  public static final int ic_cloud_storage_cancel_2 = 0x7f0d0033;

  public static final int ic_cloud_storage_cancel_3 = 0x7f0d0034;

  public static final int ic_cloud_storage_cancel_4 = 0x7f0d0035;

  public static final int ic_cloud_storage_cancel_5 = 0x7f0d0036;

  public static final int ic_cloud_storage_cancel_6 = 0x7f0d0037;

  public static final int ic_cloud_storage_ok = 0x7f0d0038;

  public static final int ic_cloud_storage_pic = 0x7f0d0039;

  /**
   * Names that share a prefix with the entries at 0x4b and later still get separate ids because
   * their full names differ. For example, ic_cloud_storage_plan_basic is 0x3a, while
   * ic_cloudstorage_plan_basic is 0x4b. Code must use the exact field it means, since the two
   * values are never interchangeable.
   */
  public static final int ic_cloud_storage_plan_basic = 0x7f0d003a;

  public static final int ic_cloud_storage_plan_battery_basic = 0x7f0d003b;

  public static final int ic_cloud_storage_plan_battery_extended = 0x7f0d003c;

  public static final int ic_cloud_storage_plan_battery_pro = 0x7f0d003d;

  public static final int ic_cloud_storage_plan_extence = 0x7f0d003e;

  public static final int ic_cloud_storage_plan_pro = 0x7f0d003f;

  public static final int ic_cloud_storage_recommend = 0x7f0d0040;

  public static final int ic_cloud_storage_recommend_pop = 0x7f0d0041;

  /**
   * These two names sort here because the text after ic_cloud_ in them sorts after that of the
   * storage entries above. That gives them indices 0x42 and 0x43, ahead of ic_cloudstorage at
   * 0x44. The underscore character sorts before letters, which is why every ic_cloud_ name comes
   * before ic_cloudstorage.
   */
  public static final int ic_cloud_strage_25_off = 0x7f0d0042;

  public static final int ic_cloud_strage_unpaid = 0x7f0d0043;

  public static final int ic_cloudstorage = 0x7f0d0044;

  /**
   * The _bg_ and _bg_s_ variants are distinct entries with their own ids, 0x45 to 0x4a for the
   * battery set. Choosing the variant is up to the caller; nothing in this table maps one to the
   * other.
   */
  public static final int ic_cloudstorage_battery_plan_bg_basic = 0x7f0d0045;

  public static final int ic_cloudstorage_battery_plan_bg_extended = 0x7f0d0046;

  public static final int ic_cloudstorage_battery_plan_bg_pro = 0x7f0d0047;

  public static final int ic_cloudstorage_battery_plan_bg_s_basic = 0x7f0d0048;

  public static final int ic_cloudstorage_battery_plan_bg_s_extended = 0x7f0d0049;

  public static final int ic_cloudstorage_battery_plan_bg_s_pro = 0x7f0d004a;

  public static final int ic_cloudstorage_plan_basic = 0x7f0d004b;

  public static final int ic_cloudstorage_plan_bg_basic = 0x7f0d004c;

  /**
   * The spelling "extented" is part of the field name and has to be typed exactly that way. A
   * reference spelled any other way is not a field of this class and fails to compile.
   */
  public static final int ic_cloudstorage_plan_bg_extented = 0x7f0d004d;

  public static final int ic_cloudstorage_plan_bg_pro = 0x7f0d004e;

  public static final int ic_cloudstorage_plan_bg_s_basic = 0x7f0d004f;

  public static final int ic_cloudstorage_plan_bg_s_extented = 0x7f0d0050;

  public static final int ic_cloudstorage_plan_bg_s_pro = 0x7f0d0051;

  public static final int ic_cloudstorage_plan_extence = 0x7f0d0052;

  public static final int ic_cloudstorage_plan_pro = 0x7f0d0053;

  public static final int ic_coin = 0x7f0d0054;

  public static final int ic_collect = 0x7f0d0055;

  public static final int ic_collection_empty = 0x7f0d0056;

  public static final int ic_configuration_fail = 0x7f0d0057;

  /**
   * The trailing underscore is part of this identifier, so a reference written without it does not
   * compile. Its value is 0x7f0d0058, index 88.
   */
  public static final int ic_console_color_ = 0x7f0d0058;

  public static final int ic_console_mid = 0x7f0d0059;

  public static final int ic_copy = 0x7f0d005a;

  public static final int ic_delete_dark = 0x7f0d005b;

  public static final int ic_delete_mid = 0x7f0d005c;

  public static final int ic_delete_white = 0x7f0d005d;

  public static final int ic_device_bubble_triangle = 0x7f0d005e;

  public static final int ic_device_color = 0x7f0d005f;

  public static final int ic_device_default = 0x7f0d0060;

  public static final int ic_device_empty = 0x7f0d0061;

  public static final int ic_device_mid = 0x7f0d0062;

  public static final int ic_device_no_data = 0x7f0d0063;

  public static final int ic_device_refresh = 0x7f0d0064;

  /**
   * The three timelineguide entries take 0x65, 0x66 and 0x67. An index computed as
   * ic_device_timelineguide_1 + step holds for step values 0 to 2 only. Step 3 reaches 0x68, which
   * is ic_device_tip and not a guide image.
   */
  public static final int ic_device_timelineguide_1 = 0x7f0d0065;

  public static final int ic_device_timelineguide_2 = 0x7f0d0066;

  public static final int ic_device_timelineguide_3 = 0x7f0d0067;

  public static final int ic_device_tip = 0x7f0d0068;

  public static final int ic_diagnosis = 0x7f0d0069;

  public static final int ic_diagnosis_light = 0x7f0d006a;

  public static final int ic_diagnosis_still_not = 0x7f0d006b;

  public static final int ic_dialog_warning = 0x7f0d006c;

  /**
   * The direction ids pair a _color and a _mid entry for each of down, left, right and up, eight
   * in all, from 0x6d to 0x74. Because _color sorts before _mid, the _color id of each pair is
   * always the lower, odd-offset one in this range. For example, down is 0x6d and 0x6e, and up is
   * 0x73 and 0x74.
   */
  public static final int ic_direction_down_color = 0x7f0d006d;

  public static final int ic_direction_down_mid = 0x7f0d006e;

  public static final int ic_direction_left_color = 0x7f0d006f;

  public static final int ic_direction_left_mid = 0x7f0d0070;

  public static final int ic_direction_right_color = 0x7f0d0071;

  public static final int ic_direction_right_mid = 0x7f0d0072;

  public static final int ic_direction_up_color = 0x7f0d0073;

  public static final int ic_direction_up_mid = 0x7f0d0074;

  public static final int ic_display = 0x7f0d0075;

  public static final int ic_distance_long = 0x7f0d0076;

  public static final int ic_distance_pic_1 = 0x7f0d0077;

  public static final int ic_distance_pic_2 = 0x7f0d0078;

  public static final int ic_distance_pic_3 = 0x7f0d0079;

  public static final int ic_distance_short = 0x7f0d007a;

  public static final int ic_download = 0x7f0d007b;

  public static final int ic_download_dark = 0x7f0d007c;

  public static final int ic_download_white = 0x7f0d007d;

  public static final int ic_edit_dark = 0x7f0d007e;

  public static final int ic_edit_light = 0x7f0d007f;

  public static final int ic_edit_mid = 0x7f0d0080;

  public static final int ic_edit_white = 0x7f0d0081;

  public static final int ic_email = 0x7f0d0082;

  public static final int ic_email_recommend = 0x7f0d0083;

  public static final int ic_email_success = 0x7f0d0084;

  public static final int ic_enter_white = 0x7f0d0085;

  public static final int ic_expired_1 = 0x7f0d0086;

  public static final int ic_expired_2 = 0x7f0d0087;

  public static final int ic_expired_3 = 0x7f0d0088;

  public static final int ic_expired_4 = 0x7f0d0089;

  public static final int ic_faq = 0x7f0d008a;

  public static final int ic_full_screen_dark = 0x7f0d008b;

  public static final int ic_full_screen_white = 0x7f0d008c;

  public static final int ic_google = 0x7f0d008d;

  /**
   * Each guide page has a base entry plus four suffixed entries, each with its own id. For page 1
   * these are 0x8e for the base name and 0x8f to 0x92 for the suffixes. The platform does not
   * switch between them on its own, as it would with one name under several configuration folders,
   * so the caller must choose which constant to pass. Moving from page n to page n+1 adds 5 to
   * every id: 0x8e becomes 0x93.
   */
  public static final int ic_guide_page_1 = 0x7f0d008e;

  public static final int ic_guide_page_1_de = 0x7f0d008f;

  public static final int ic_guide_page_1_fr = 0x7f0d0090;

  public static final int ic_guide_page_1_it = 0x7f0d0091;

  public static final int ic_guide_page_1_ja = 0x7f0d0092;

  public static final int ic_guide_page_2 = 0x7f0d0093;

  public static final int ic_guide_page_2_de = 0x7f0d0094;

  public static final int ic_guide_page_2_fr = 0x7f0d0095;

  public static final int ic_guide_page_2_it = 0x7f0d0096;

  public static final int ic_guide_page_2_ja = 0x7f0d0097;

  public static final int ic_guide_page_3 = 0x7f0d0098;

  public static final int ic_guide_page_3_de = 0x7f0d0099;

  public static final int ic_guide_page_3_fr = 0x7f0d009a;

  public static final int ic_guide_page_3_it = 0x7f0d009b;

  public static final int ic_guide_page_3_ja = 0x7f0d009c;

  public static final int ic_high_frequency = 0x7f0d009d;

  public static final int ic_history = 0x7f0d009e;

  public static final int ic_home = 0x7f0d009f;

  public static final int ic_image = 0x7f0d00a0;

  public static final int ic_image_light = 0x7f0d00a1;

  public static final int ic_inbox_color = 0x7f0d00a2;

  public static final int ic_inbox_mid = 0x7f0d00a3;

  public static final int ic_information = 0x7f0d00a4;

  public static final int ic_know_more = 0x7f0d00a5;

  public static final int ic_know_more_dark = 0x7f0d00a6;

  /**
   * ic_launcher and ic_launcher_dev are separate ids, 0xa7 and 0xa8. Anything that refers to the
   * app icon by resource, such as a manifest entry, points at one of them by name, not by this
   * number.
   */
  public static final int ic_launcher = 0x7f0d00a7;

  public static final int ic_launcher_dev = 0x7f0d00a8;

  public static final int ic_link = 0x7f0d00a9;

  public static final int ic_live_shared_card = 0x7f0d00aa;

  public static final int ic_local = 0x7f0d00ab;

  public static final int ic_long_time = 0x7f0d00ac;

  public static final int ic_low_frequency = 0x7f0d00ad;

  public static final int ic_mail_verification = 0x7f0d00ae;

  public static final int ic_maintenance = 0x7f0d00af;

  public static final int ic_me_about = 0x7f0d00b0;

  public static final int ic_me_color = 0x7f0d00b1;

  public static final int ic_me_contact_customer_service = 0x7f0d00b2;

  public static final int ic_me_entrance_message = 0x7f0d00b3;

  public static final int ic_me_entrance_photo = 0x7f0d00b4;

  public static final int ic_me_entrance_video = 0x7f0d00b5;

  public static final int ic_me_logo = 0x7f0d00b6;

  public static final int ic_me_mid = 0x7f0d00b7;

  public static final int ic_me_portrait = 0x7f0d00b8;

  public static final int ic_me_portrait_google = 0x7f0d00b9;

  public static final int ic_member = 0x7f0d00ba;

  public static final int ic_member_light = 0x7f0d00bb;

  public static final int ic_message = 0x7f0d00bc;

  /**
   * The microphone entries come in two sorted groups of three. The _b_ group takes 0xbd to 0xbf
   * and the plain group 0xc0 to 0xc2, each ordered color, dark, light. So ic_microphone_b_light is
   * 0xbf, right before ic_microphone_color at 0xc0.
   */
  public static final int ic_microphone_b_color = 0x7f0d00bd;

  public static final int ic_microphone_b_dark = 0x7f0d00be;

  public static final int ic_microphone_b_light = 0x7f0d00bf;

  public static final int ic_microphone_color = 0x7f0d00c0;

  public static final int ic_microphone_dark = 0x7f0d00c1;

  public static final int ic_microphone_light = 0x7f0d00c2;

  public static final int ic_minus_dark = 0x7f0d00c3;

  /**
   * The ic_model_ entries, 0xc4 to 0xd2, are fifteen ids whose suffixes are the short codes used
   * throughout the pairing names below. Those suffixes are used as they stand here. A lookup keyed
   * on such a code has to list each constant explicitly, because the gaps between codes do not
   * match gaps between ids.
   */
  public static final int ic_model_b1 = 0x7f0d00c4;

  public static final int ic_model_b2 = 0x7f0d00c5;

  public static final int ic_model_b3 = 0x7f0d00c6;

  public static final int ic_model_d1 = 0x7f0d00c7;

  public static final int ic_model_k3 = 0x7f0d00c8;

  public static final int ic_model_k5 = 0x7f0d00c9;

  public static final int ic_model_q3 = 0x7f0d00ca;

  public static final int ic_model_q5 = 0x7f0d00cb;

  public static final int ic_model_q6 = 0x7f0d00cc;

  public static final int ic_model_t1 = 0x7f0d00cd;

  public static final int ic_model_w2 = 0x7f0d00ce;

  public static final int ic_model_w4 = 0x7f0d00cf;

  public static final int ic_model_w5 = 0x7f0d00d0;

  public static final int ic_model_w6 = 0x7f0d00d1;

  public static final int ic_model_w9 = 0x7f0d00d2;

  public static final int ic_more_big = 0x7f0d00d3;

  public static final int ic_motion_alarms = 0x7f0d00d4;

  public static final int ic_motion_alert = 0x7f0d00d5;

  public static final int ic_motion_alert_light = 0x7f0d00d6;

  public static final int ic_motion_color = 0x7f0d00d7;

  public static final int ic_motion_mid = 0x7f0d00d8;

  public static final int ic_name = 0x7f0d00d9;

  public static final int ic_no_display = 0x7f0d00da;

  public static final int ic_notification = 0x7f0d00db;

  public static final int ic_onoff = 0x7f0d00dc;

  public static final int ic_onoff_light = 0x7f0d00dd;

  public static final int ic_onvif = 0x7f0d00de;

  public static final int ic_onvif_light = 0x7f0d00df;

  public static final int ic_operate = 0x7f0d00e0;

  public static final int ic_operate_light = 0x7f0d00e1;

  /**
   * The pairing images are laid out by prefix first and code second, for example ic_pair_already_,
   * ic_pair_failure_ and ic_pair_success_. Not every prefix has an entry for every code.
   * ic_pair_failure_ has t1, w4, w6 and w9, but ic_pair_already_ has none of those. Code that
   * builds a per-code table should expect missing combinations rather than assume one id per
   * prefix and code.
   */
  public static final int ic_pair_already_b = 0x7f0d00e2;

  public static final int ic_pair_already_gw = 0x7f0d00e3;

  public static final int ic_pair_already_k = 0x7f0d00e4;

  public static final int ic_pair_already_k5 = 0x7f0d00e5;

  public static final int ic_pair_already_q = 0x7f0d00e6;

  public static final int ic_pair_already_q5 = 0x7f0d00e7;

  public static final int ic_pair_already_q6 = 0x7f0d00e8;

  public static final int ic_pair_already_w = 0x7f0d00e9;

  public static final int ic_pair_already_w5 = 0x7f0d00ea;

  public static final int ic_pair_confirm_b = 0x7f0d00eb;

  public static final int ic_pair_confirm_d1 = 0x7f0d00ec;

  public static final int ic_pair_double_click = 0x7f0d00ed;

  public static final int ic_pair_enter_b = 0x7f0d00ee;

  /**
   * The failure run covers 0xef to 0xfe, sixteen ids. Adding 1 to ic_pair_failure_b gives 0xf0,
   * which is ic_pair_failure_b1 and not a different state for the same code. This is why
   * neighbouring ids can't stand in for a state change.
   */
  public static final int ic_pair_failure_b = 0x7f0d00ef;

  public static final int ic_pair_failure_b1 = 0x7f0d00f0;

  public static final int ic_pair_failure_b2 = 0x7f0d00f1;

  public static final int ic_pair_failure_b3 = 0x7f0d00f2;

  public static final int ic_pair_failure_d1 = 0x7f0d00f3;

  public static final int ic_pair_failure_k = 0x7f0d00f4;

  public static final int ic_pair_failure_k5 = 0x7f0d00f5;

  public static final int ic_pair_failure_q = 0x7f0d00f6;

  public static final int ic_pair_failure_q5 = 0x7f0d00f7;

  public static final int ic_pair_failure_q6 = 0x7f0d00f8;

  public static final int ic_pair_failure_t1 = 0x7f0d00f9;

  public static final int ic_pair_failure_w = 0x7f0d00fa;

  public static final int ic_pair_failure_w4 = 0x7f0d00fb;

  public static final int ic_pair_failure_w5 = 0x7f0d00fc;

  public static final int ic_pair_failure_w6 = 0x7f0d00fd;

  public static final int ic_pair_failure_w9 = 0x7f0d00fe;

  public static final int ic_pair_hot_spot = 0x7f0d00ff;

  public static final int ic_pair_hotspots_g = 0x7f0d0100;

  public static final int ic_pair_led_single_w = 0x7f0d0101;

  public static final int ic_pair_led_single_w9 = 0x7f0d0102;

  public static final int ic_pair_led_two_w = 0x7f0d0103;

  public static final int ic_pair_led_two_w9 = 0x7f0d0104;

  /**
   * The numbered ic_pair_model_1 to _7 take 0x105 to 0x10b. The coded entries start at 0x10c
   * because digits sort before letters. Entry 0x105 is index 261, past the 255 a single byte could
   * hold, so code that stores these ids must keep all 16 entry bits, as an int does.
   */
  public static final int ic_pair_model_1 = 0x7f0d0105;

  public static final int ic_pair_model_2 = 0x7f0d0106;

  public static final int ic_pair_model_3 = 0x7f0d0107;

  public static final int ic_pair_model_4 = 0x7f0d0108;

  public static final int ic_pair_model_5 = 0x7f0d0109;

  public static final int ic_pair_model_6 = 0x7f0d010a;

  public static final int ic_pair_model_7 = 0x7f0d010b;

  public static final int ic_pair_model_b1 = 0x7f0d010c;

  public static final int ic_pair_model_b2 = 0x7f0d010d;

  public static final int ic_pair_model_b3 = 0x7f0d010e;

  public static final int ic_pair_model_d1 = 0x7f0d010f;

  public static final int ic_pair_model_k = 0x7f0d0110;

  public static final int ic_pair_model_k5 = 0x7f0d0111;

  public static final int ic_pair_model_q = 0x7f0d0112;

  public static final int ic_pair_model_q5 = 0x7f0d0113;

  public static final int ic_pair_model_q6 = 0x7f0d0114;

  public static final int ic_pair_model_t1 = 0x7f0d0115;

  public static final int ic_pair_model_w4 = 0x7f0d0116;

  public static final int ic_pair_model_w5 = 0x7f0d0117;

  public static final int ic_pair_model_w6 = 0x7f0d0118;

  public static final int ic_pair_model_w9 = 0x7f0d0119;

  public static final int ic_pair_no_gateway_b1 = 0x7f0d011a;

  public static final int ic_pair_no_gateway_b3 = 0x7f0d011b;

  public static final int ic_pair_no_gateway_d1 = 0x7f0d011c;

  public static final int ic_pair_not_flashing_b = 0x7f0d011d;

  public static final int ic_pair_not_flashing_b1 = 0x7f0d011e;

  public static final int ic_pair_not_flashing_b3 = 0x7f0d011f;

  public static final int ic_pair_not_flashing_k = 0x7f0d0120;

  public static final int ic_pair_not_flashing_k5 = 0x7f0d0121;

  public static final int ic_pair_not_flashing_q = 0x7f0d0122;

  public static final int ic_pair_not_flashing_q5 = 0x7f0d0123;

  public static final int ic_pair_not_flashing_q6 = 0x7f0d0124;

  public static final int ic_pair_not_flashing_t1 = 0x7f0d0125;

  public static final int ic_pair_not_flashing_w = 0x7f0d0126;

  public static final int ic_pair_not_flashing_w4 = 0x7f0d0127;

  public static final int ic_pair_not_flashing_w5 = 0x7f0d0128;

  public static final int ic_pair_not_flashing_w6 = 0x7f0d0129;

  public static final int ic_pair_not_flashing_w9 = 0x7f0d012a;

  /**
   * Only two not_hear entries exist, 0x12b and 0x12c. A lookup for any other code finds no
   * constant here.
   */
  public static final int ic_pair_not_hear_k = 0x7f0d012b;

  public static final int ic_pair_not_hear_q = 0x7f0d012c;

  public static final int ic_pair_power_on_b = 0x7f0d012d;

  public static final int ic_pair_power_on_b3 = 0x7f0d012e;

  public static final int ic_pair_power_on_k = 0x7f0d012f;

  public static final int ic_pair_power_on_q = 0x7f0d0130;

  /**
   * The _cable variants sort right after their base names, so ic_pair_power_on_q is 0x130 and
   * ic_pair_power_on_q_cable is 0x131. The same pattern holds for w9 and w9_cable at 0x133 and
   * 0x134. Because ic_pair_power_on_w9 sorts before ic_pair_power_on_w_cable, the w variants are
   * not contiguous: w is 0x132, w9 0x133, w9_cable 0x134 and w_cable 0x135.
   */
  public static final int ic_pair_power_on_q_cable = 0x7f0d0131;

  public static final int ic_pair_power_on_w = 0x7f0d0132;

  public static final int ic_pair_power_on_w9 = 0x7f0d0133;

  public static final int ic_pair_power_on_w9_cable = 0x7f0d0134;

  public static final int ic_pair_power_on_w_cable = 0x7f0d0135;

  public static final int ic_pair_qr_code = 0x7f0d0136;

  public static final int ic_pair_scan_b = 0x7f0d0137;

  public static final int ic_pair_scan_k = 0x7f0d0138;

  public static final int ic_pair_scan_q = 0x7f0d0139;

  public static final int ic_pair_scan_w = 0x7f0d013a;

  public static final int ic_pair_scan_w9 = 0x7f0d013b;

  public static final int ic_pair_signal_1 = 0x7f0d013c;

  public static final int ic_pair_signal_2 = 0x7f0d013d;

  public static final int ic_pair_signal_3 = 0x7f0d013e;

  public static final int ic_pair_success_b = 0x7f0d013f;

  public static final int ic_pair_success_b1 = 0x7f0d0140;

  public static final int ic_pair_success_b2 = 0x7f0d0141;

  public static final int ic_pair_success_b3 = 0x7f0d0142;

  public static final int ic_pair_success_d1 = 0x7f0d0143;

  public static final int ic_pair_success_k = 0x7f0d0144;

  public static final int ic_pair_success_k5 = 0x7f0d0145;

  public static final int ic_pair_success_q = 0x7f0d0146;

  public static final int ic_pair_success_q5 = 0x7f0d0147;

  public static final int ic_pair_success_q6 = 0x7f0d0148;

  public static final int ic_pair_success_t1 = 0x7f0d0149;

  public static final int ic_pair_success_w = 0x7f0d014a;

  public static final int ic_pair_success_w4 = 0x7f0d014b;

  public static final int ic_pair_success_w5 = 0x7f0d014c;

  public static final int ic_pair_success_w6 = 0x7f0d014d;

  public static final int ic_pair_success_w9 = 0x7f0d014e;

  public static final int ic_pair_type_w9_tail = 0x7f0d014f;

  public static final int ic_pair_type_w9_tailless = 0x7f0d0150;

  /**
   * The spelling "waitting" belongs to these five field names and must be matched exactly. Their
   * ids run from 0x151 to 0x155.
   */
  public static final int ic_pair_waitting_b = 0x7f0d0151;

  public static final int ic_pair_waitting_k = 0x7f0d0152;

  public static final int ic_pair_waitting_q = 0x7f0d0153;

  public static final int ic_pair_waitting_w = 0x7f0d0154;

  public static final int ic_pair_waitting_w9 = 0x7f0d0155;

  public static final int ic_pair_way_cable = 0x7f0d0156;

  public static final int ic_pair_way_cable_q = 0x7f0d0157;

  public static final int ic_pair_way_cable_w = 0x7f0d0158;

  public static final int ic_pair_way_cable_w4 = 0x7f0d0159;

  public static final int ic_pair_way_cable_w5 = 0x7f0d015a;

  public static final int ic_pair_way_cable_w6 = 0x7f0d015b;

  public static final int ic_pair_way_cable_w9 = 0x7f0d015c;

  public static final int ic_pair_way_soft_k3 = 0x7f0d015d;

  public static final int ic_pair_way_soft_k5 = 0x7f0d015e;

  public static final int ic_pair_way_soft_q = 0x7f0d015f;

  public static final int ic_pair_way_soft_q5 = 0x7f0d0160;

  public static final int ic_pair_way_soft_q6 = 0x7f0d0161;

  public static final int ic_pair_way_soft_w = 0x7f0d0162;

  public static final int ic_pair_way_soft_w4 = 0x7f0d0163;

  public static final int ic_pair_way_soft_w5 = 0x7f0d0164;

  public static final int ic_pair_way_soft_w6 = 0x7f0d0165;

  public static final int ic_pair_way_soft_w9 = 0x7f0d0166;

  public static final int ic_pair_way_wifi_b = 0x7f0d0167;

  public static final int ic_pair_way_wifi_b3 = 0x7f0d0168;

  public static final int ic_pair_way_wifi_k = 0x7f0d0169;

  public static final int ic_pair_way_wifi_k3 = 0x7f0d016a;

  public static final int ic_pair_way_wifi_k5 = 0x7f0d016b;

  public static final int ic_pair_way_wifi_q = 0x7f0d016c;

  public static final int ic_pair_way_wifi_q5 = 0x7f0d016d;

  public static final int ic_pair_way_wifi_q6 = 0x7f0d016e;

  /**
   * The wifi_select entries, 0x16f to 0x177, sit inside the ic_pair_way_wifi_ run because "select"
   * sorts after "q6" and before "t1". As a result, ic_pair_way_wifi_q6 at 0x16e and
   * ic_pair_way_wifi_t1 at 0x178 are ten apart even though nothing else links them.
   */
  public static final int ic_pair_way_wifi_select_k3 = 0x7f0d016f;

  public static final int ic_pair_way_wifi_select_k5 = 0x7f0d0170;

  public static final int ic_pair_way_wifi_select_q = 0x7f0d0171;

  public static final int ic_pair_way_wifi_select_q5 = 0x7f0d0172;

  public static final int ic_pair_way_wifi_select_q6 = 0x7f0d0173;

  public static final int ic_pair_way_wifi_select_w4 = 0x7f0d0174;

  public static final int ic_pair_way_wifi_select_w5 = 0x7f0d0175;

  public static final int ic_pair_way_wifi_select_w6 = 0x7f0d0176;

  public static final int ic_pair_way_wifi_select_w9 = 0x7f0d0177;

  public static final int ic_pair_way_wifi_t1 = 0x7f0d0178;

  public static final int ic_pair_way_wifi_w = 0x7f0d0179;

  public static final int ic_pair_way_wifi_w4 = 0x7f0d017a;

  public static final int ic_pair_way_wifi_w5 = 0x7f0d017b;

  public static final int ic_pair_way_wifi_w6 = 0x7f0d017c;

  public static final int ic_pair_way_wifi_w9 = 0x7f0d017d;

  public static final int ic_pair_wifi_password = 0x7f0d017e;

  public static final int ic_pass = 0x7f0d017f;

  public static final int ic_payment = 0x7f0d0180;

  public static final int ic_phone = 0x7f0d0181;

  public static final int ic_photo = 0x7f0d0182;

  public static final int ic_play_color = 0x7f0d0183;

  /**
   * The names here include ic_play_dar, and code has to use it exactly as written. Its id, 0x184,
   * falls between ic_play_color at 0x183 and ic_play_mid at 0x185.
   */
  public static final int ic_play_dar = 0x7f0d0184;

  public static final int ic_play_mid = 0x7f0d0185;

  public static final int ic_play_white = 0x7f0d0186;

  public static final int ic_playing = 0x7f0d0187;

  public static final int ic_quad_screen = 0x7f0d0188;

  public static final int ic_record_color = 0x7f0d0189;

  public static final int ic_record_dark = 0x7f0d018a;

  public static final int ic_record_light = 0x7f0d018b;

  public static final int ic_record_white = 0x7f0d018c;

  public static final int ic_refresh = 0x7f0d018d;

  public static final int ic_refresh_light = 0x7f0d018e;

  public static final int ic_refresh_white = 0x7f0d018f;

  public static final int ic_replay_color = 0x7f0d0190;

  public static final int ic_replay_light = 0x7f0d0191;

  public static final int ic_replay_mid = 0x7f0d0192;

  public static final int ic_replay_white = 0x7f0d0193;

  public static final int ic_reset = 0x7f0d0194;

  public static final int ic_reshare = 0x7f0d0195;

  public static final int ic_scan_bar = 0x7f0d0196;

  public static final int ic_scan_box = 0x7f0d0197;

  public static final int ic_scan_flashlight = 0x7f0d0198;

  public static final int ic_screenshots_dark = 0x7f0d0199;

  public static final int ic_screenshots_light = 0x7f0d019a;

  public static final int ic_screenshots_white = 0x7f0d019b;

  public static final int ic_security = 0x7f0d019c;

  public static final int ic_selected = 0x7f0d019d;

  public static final int ic_sensitivity = 0x7f0d019e;

  public static final int ic_sensitivity_high = 0x7f0d019f;

  public static final int ic_sensitivity_low = 0x7f0d01a0;

  public static final int ic_service = 0x7f0d01a1;

  /**
   * The battery-level images take 0x1a2 to 0x1a6 and the signal images 0x1a7 to 0x1aa. The signal
   * set starts at _0, so ic_set_battery_signal_0 + n gives the right id for n from 0 to 3. Any n
   * above 3 reaches ic_set_child at 0x1ab.
   */
  public static final int ic_set_battery_1 = 0x7f0d01a2;

  public static final int ic_set_battery_2 = 0x7f0d01a3;

  public static final int ic_set_battery_3 = 0x7f0d01a4;

  public static final int ic_set_battery_4 = 0x7f0d01a5;

  public static final int ic_set_battery_5 = 0x7f0d01a6;

  public static final int ic_set_battery_signal_0 = 0x7f0d01a7;

  public static final int ic_set_battery_signal_1 = 0x7f0d01a8;

  public static final int ic_set_battery_signal_2 = 0x7f0d01a9;

  public static final int ic_set_battery_signal_3 = 0x7f0d01aa;

  public static final int ic_set_child = 0x7f0d01ab;

  public static final int ic_set_child_light = 0x7f0d01ac;

  public static final int ic_setting = 0x7f0d01ad;

  public static final int ic_setting_5g = 0x7f0d01ae;

  public static final int ic_setting_ac = 0x7f0d01af;

  /**
   * The add and subtract circle ids each come in color, dark and light, in that order. Adds take
   * 0x1b0 to 0x1b2 and subtracts 0x1bb to 0x1bd, with the other setting names sorted in between.
   * That gap of 11 depends on those names, so the two sets can't be paired by a fixed offset that
   * would survive a new entry.
   */
  public static final int ic_setting_add_color_circle = 0x7f0d01b0;

  public static final int ic_setting_add_dark_circle = 0x7f0d01b1;

  public static final int ic_setting_add_light_circle = 0x7f0d01b2;

  public static final int ic_setting_added = 0x7f0d01b3;

  public static final int ic_setting_change_timezone = 0x7f0d01b4;

  public static final int ic_setting_drag_box = 0x7f0d01b5;

  public static final int ic_setting_g_delete = 0x7f0d01b6;

  public static final int ic_setting_inverted_not_selected = 0x7f0d01b7;

  public static final int ic_setting_inverted_selected = 0x7f0d01b8;

  public static final int ic_setting_light = 0x7f0d01b9;

  public static final int ic_setting_mid = 0x7f0d01ba;

  public static final int ic_setting_subtract_color_circle = 0x7f0d01bb;

  public static final int ic_setting_subtract_dark_circle = 0x7f0d01bc;

  public static final int ic_setting_subtract_light_circle = 0x7f0d01bd;

  public static final int ic_setting_upright_not_selected = 0x7f0d01be;

  public static final int ic_setting_upright_selected = 0x7f0d01bf;

  public static final int ic_setting_white = 0x7f0d01c0;

  public static final int ic_share = 0x7f0d01c1;

  public static final int ic_share_portrait_deleted = 0x7f0d01c2;

  public static final int ic_share_portrait_new = 0x7f0d01c3;

  public static final int ic_share_portrait_received = 0x7f0d01c4;

  public static final int ic_share_portrait_wait = 0x7f0d01c5;

  public static final int ic_share_receive = 0x7f0d01c6;

  public static final int ic_short_time = 0x7f0d01c7;

  public static final int ic_sign_out = 0x7f0d01c8;

  public static final int ic_sign_up_verification = 0x7f0d01c9;

  public static final int ic_signin_logo = 0x7f0d01ca;

  public static final int ic_small_screen_dark = 0x7f0d01cb;

  public static final int ic_small_screen_white = 0x7f0d01cc;

  public static final int ic_sound_wave = 0x7f0d01cd;

  public static final int ic_speaker_off_dark = 0x7f0d01ce;

  public static final int ic_speaker_off_white = 0x7f0d01cf;

  public static final int ic_speaker_on_dark = 0x7f0d01d0;

  public static final int ic_speaker_on_light = 0x7f0d01d1;

  public static final int ic_speaker_on_white = 0x7f0d01d2;

  public static final int ic_splash = 0x7f0d01d3;

  public static final int ic_splash_bg = 0x7f0d01d4;

  public static final int ic_splash_logo = 0x7f0d01d5;

  public static final int ic_star = 0x7f0d01d6;

  public static final int ic_stop_dark = 0x7f0d01d7;

  public static final int ic_stop_light = 0x7f0d01d8;

  public static final int ic_stop_white = 0x7f0d01d9;

  public static final int ic_store_banner = 0x7f0d01da;

  public static final int ic_store_normal = 0x7f0d01db;

  public static final int ic_store_selected = 0x7f0d01dc;

  public static final int ic_store_uk = 0x7f0d01dd;

  public static final int ic_store_us = 0x7f0d01de;

  public static final int ic_system_ad = 0x7f0d01df;

  public static final int ic_system_setting = 0x7f0d01e0;

  public static final int ic_time = 0x7f0d01e1;

  public static final int ic_time_white = 0x7f0d01e2;

  /**
   * The spelling "timezome" in these two names is part of the identifiers. The entry
   * ic_setting_change_timezone at 0x1b4 is a different image with its own id.
   */
  public static final int ic_timezome = 0x7f0d01e3;

  public static final int ic_timezome_light = 0x7f0d01e4;

  public static final int ic_type_humanoid = 0x7f0d01e5;

  public static final int ic_unselected = 0x7f0d01e6;

  public static final int ic_update = 0x7f0d01e7;

  public static final int ic_update_dark = 0x7f0d01e8;

  public static final int ic_update_light = 0x7f0d01e9;

  public static final int ic_upload_failure = 0x7f0d01ea;

  public static final int ic_upload_success = 0x7f0d01eb;

  public static final int ic_uploading = 0x7f0d01ec;

  public static final int ic_vedio = 0x7f0d01ed;

  public static final int ic_version = 0x7f0d01ee;

  public static final int ic_viewangle_color = 0x7f0d01ef;

  public static final int ic_viewangle_mid = 0x7f0d01f0;

  public static final int ic_voice_change_color = 0x7f0d01f1;

  public static final int ic_voice_change_mid = 0x7f0d01f2;

  /**
   * The voice entries come in groups of three per style, ordered disable, off, on, because those
   * words sort that way. Within each group, on = disable + 2. For the origin style that is 0x1f6 +
   * 2 = 0x1f8. That relationship holds only while no new name sorts inside a group.
   */
  public static final int ic_voice_funny_disable = 0x7f0d01f3;

  public static final int ic_voice_funny_off = 0x7f0d01f4;

  public static final int ic_voice_funny_on = 0x7f0d01f5;

  public static final int ic_voice_origin_disable = 0x7f0d01f6;

  public static final int ic_voice_origin_off = 0x7f0d01f7;

  public static final int ic_voice_origin_on = 0x7f0d01f8;

  public static final int ic_voice_uncle_disable = 0x7f0d01f9;

  public static final int ic_voice_uncle_off = 0x7f0d01fa;

  public static final int ic_voice_uncle_on = 0x7f0d01fb;

  public static final int ic_volume_high = 0x7f0d01fc;

  public static final int ic_volume_low = 0x7f0d01fd;

  public static final int ic_warn = 0x7f0d01fe;

  public static final int ic_warn_light = 0x7f0d01ff;

  public static final int ic_wifi = 0x7f0d0200;

  /**
   * The signal images take 0x201 to 0x203. Unlike the battery signal set, they start at _1, so for
   * levels 1 to 3 the offset from ic_wifi_signal_1 is level minus one. Level 0 would give 0x200,
   * which is ic_wifi and not a signal image.
   */
  public static final int ic_wifi_signal_1 = 0x7f0d0201;

  public static final int ic_wifi_signal_2 = 0x7f0d0202;

  public static final int ic_wifi_signal_3 = 0x7f0d0203;

  /**
   * The icon_ names sort after every ic_ name because "o" sorts after "_", so they follow the
   * ic_wifi_ run at 0x204 through 0x208.
   */
  public static final int icon_delete = 0x7f0d0204;

  public static final int icon_loading = 0x7f0d0205;

  public static final int icon_record = 0x7f0d0206;

  public static final int icon_recording = 0x7f0d0207;

  public static final int icon_search = 0x7f0d0208;

  public static final int qr_code_scan_line = 0x7f0d0209;

  /**
   * This is the last and highest entry, index 0x20a, or 522. Any mipmap id from this package above
   * 0x7f0d020a is not in this table. For this package, a valid mipmap id v here satisfies
   * 0x7f0d0000 <= v <= 0x7f0d020a.
   */
  public static final int zxing_shadow = 0x7f0d020a;

  /**
   * An empty private constructor is enough to prevent instances. Nothing in the class needs an
   * object, since every member is static.
   */
  private R$mipmap() {}
}
