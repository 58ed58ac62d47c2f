package com.torrizo.safebox;

/**
 * Drawable resource IDs, type byte 0x02: 251 entries, numbered 0x00 to 0xfa without gaps and
 * listed in alphabetical order of name. Adding, removing or renaming a drawable can change these
 * numbers at the next build. Never persist them in files, databases or preferences. Store a stable
 * key such as the resource name, and map it back to an ID at run time with getIdentifier or a
 * lookup table.
 */
public final class R$drawable {
		public static final int ab_item_bg = 0x7f020000;
		public static final int ab_item_pressed = 0x7f020001;
		public static final int ab_left_indicator_dark = 0x7f020002;
		public static final int asset_button_line = 0x7f020003;
		/**
		 * bank_icon_* runs from 0x04 to 0x4f, which is 76 entries. bank_icon_default (0x10),
		 * bank_icon_other (0x35) and bank_icon_qita (0x3a) are three distinct images, so code
		 * choosing one of them must name that one explicitly.
		 */
		public static final int bank_icon_baoshang = 0x7f020004;
		public static final int bank_icon_bbw = 0x7f020005;
		public static final int bank_icon_bj = 0x7f020006;
		public static final int bank_icon_bjns = 0x7f020007;
		public static final int bank_icon_caifut = 0x7f020008;
		public static final int bank_icon_cash = 0x7f020009;
		public static final int bank_icon_cd = 0x7f02000a;
		public static final int bank_icon_cdyh = 0x7f02000b;
		public static final int bank_icon_citi = 0x7f02000c;
		public static final int bank_icon_cqc = 0x7f02000d;
		public static final int bank_icon_cqrc = 0x7f02000e;
		public static final int bank_icon_cs = 0x7f02000f;
		public static final int bank_icon_default = 0x7f020010;
		public static final int bank_icon_dl = 0x7f020011;
		public static final int bank_icon_dy = 0x7f020012;
		public static final int bank_icon_fd = 0x7f020013;
		public static final int bank_icon_fjnx = 0x7f020014;
		public static final int bank_icon_fuyou = 0x7f020015;
		public static final int bank_icon_gd = 0x7f020016;
		public static final int bank_icon_gf = 0x7f020017;
		public static final int bank_icon_gs = 0x7f020018;
		public static final int bank_icon_gz = 0x7f020019;
		public static final int bank_icon_gzns = 0x7f02001a;
		public static final int bank_icon_hankou = 0x7f02001b;
		public static final int bank_icon_hb = 0x7f02001c;
		public static final int bank_icon_heb = 0x7f02001d;
		public static final int bank_icon_hs = 0x7f02001e;
		public static final int bank_icon_huarun = 0x7f02001f;
		public static final int bank_icon_hx = 0x7f020020;
		public static final int bank_icon_hz = 0x7f020021;
		public static final int bank_icon_jiangsu = 0x7f020022;
		public static final int bank_icon_jilin = 0x7f020023;
		public static final int bank_icon_jinzhou = 0x7f020024;
		public static final int bank_icon_jj = 0x7f020025;
		public static final int bank_icon_jn = 0x7f020026;
		public static final int bank_icon_jnns = 0x7f020027;
		public static final int bank_icon_js = 0x7f020028;
		public static final int bank_icon_jsnx = 0x7f020029;
		public static final int bank_icon_jt = 0x7f02002a;
		public static final int bank_icon_kl = 0x7f02002b;
		public static final int bank_icon_longjiang = 0x7f02002c;
		public static final int bank_icon_lz = 0x7f02002d;
		public static final int bank_icon_mobile = 0x7f02002e;
		public static final int bank_icon_ms = 0x7f02002f;
		public static final int bank_icon_nb = 0x7f020030;
		public static final int bank_icon_nc = 0x7f020031;
		public static final int bank_icon_nj = 0x7f020032;
		public static final int bank_icon_nx = 0x7f020033;
		public static final int bank_icon_ny = 0x7f020034;
		public static final int bank_icon_other = 0x7f020035;
		public static final int bank_icon_pa = 0x7f020036;
		public static final int bank_icon_pf = 0x7f020037;
		public static final int bank_icon_qd = 0x7f020038;
		public static final int bank_icon_qinghai = 0x7f020039;
		public static final int bank_icon_qita = 0x7f02003a;
		public static final int bank_icon_ql = 0x7f02003b;
		public static final int bank_icon_sf = 0x7f02003c;
		public static final int bank_icon_sh = 0x7f02003d;
		public static final int bank_icon_shangrao = 0x7f02003e;
		public static final int bank_icon_shns = 0x7f02003f;
		public static final int bank_icon_taizhou = 0x7f020040;
		public static final int bank_icon_telecom = 0x7f020041;
		public static final int bank_icon_tj = 0x7f020042;
		public static final int bank_icon_unicom = 0x7f020043;
		public static final int bank_icon_urcb = 0x7f020044;
		public static final int bank_icon_wz = 0x7f020045;
		public static final int bank_icon_xy = 0x7f020046;
		public static final int bank_icon_yc = 0x7f020047;
		public static final int bank_icon_ydns = 0x7f020048;
		public static final int bank_icon_yz = 0x7f020049;
		public static final int bank_icon_zd = 0x7f02004a;
		public static final int bank_icon_zfb = 0x7f02004b;
		public static final int bank_icon_zg = 0x7f02004c;
		public static final int bank_icon_zjtlsy = 0x7f02004d;
		public static final int bank_icon_zs = 0x7f02004e;
		public static final int bank_icon_zx = 0x7f02004f;
		/**
		 * banka_title_bar (0x50) sits right after the last bank icon, but it does not carry the
		 * bank_icon_ prefix.
		 */
		public static final int banka_title_bar = 0x7f020050;
		public static final int bg_bank_icon = 0x7f020051;
		public static final int bg_edit_circle_corner = 0x7f020052;
		public static final int bg_edittext = 0x7f020053;
		public static final int bg_edittext_round = 0x7f020054;
		public static final int bg_take_negative_photo = 0x7f020055;
		public static final int bg_take_positive_photo = 0x7f020056;
		public static final int bg_view_flow1 = 0x7f020057;
		public static final int bg_view_flow2 = 0x7f020058;
		public static final int bg_view_flow3 = 0x7f020059;
		public static final int bg_view_flow4 = 0x7f02005a;
		public static final int bg_view_flow_go = 0x7f02005b;
		public static final int bg_white_round = 0x7f02005c;
		public static final int btn_gray_color = 0x7f02005d;
		public static final int btn_holo_color = 0x7f02005e;
		public static final int btn_primary_color = 0x7f02005f;
		public static final int btn_primary_rect_color = 0x7f020060;
		/**
		 * cloud, cloudcircle and cloudup (0x61 to 0x63) are different entries from ic_cloudup
		 * (0x6d), and swapping one constant for another shows a different image.
		 */
		public static final int cloud = 0x7f020061;
		public static final int cloudcircle = 0x7f020062;
		public static final int cloudup = 0x7f020063;
		public static final int contacts_item_selector = 0x7f020064;
		public static final int custom_progress = 0x7f020065;
		public static final int dialog_custom_backgroud = 0x7f020066;
		public static final int dialog_progress_bg = 0x7f020067;
		public static final int edit_text_buttom_line = 0x7f020068;
		public static final int ic_1_account = 0x7f020069;
		public static final int ic_1_card = 0x7f02006a;
		public static final int ic_1_cloudcard = 0x7f02006b;
		public static final int ic_clouddown = 0x7f02006c;
		public static final int ic_cloudup = 0x7f02006d;
		public static final int ic_launcher = 0x7f02006e;
		public static final int icon = 0x7f02006f;
		public static final int icon_51_banka = 0x7f020070;
		public static final int icon_51_zhangdan = 0x7f020071;
		public static final int icon_arrow_down_gray = 0x7f020072;
		public static final int icon_arrow_right_gray = 0x7f020073;
		public static final int icon_arrow_up_gray = 0x7f020074;
		public static final int icon_bank_copy = 0x7f020075;
		public static final int icon_bank_copy_big = 0x7f020076;
		public static final int icon_bank_edit_big = 0x7f020077;
		public static final int icon_bank_service_sms = 0x7f020078;
		public static final int icon_bank_service_tel = 0x7f020079;
		public static final int icon_bank_sort = 0x7f02007a;
		public static final int icon_banner_download_51zhangdan = 0x7f02007b;
		public static final int icon_camera_flush_off = 0x7f02007c;
		public static final int icon_camera_flush_on = 0x7f02007d;
		/**
		 * icon_card_bg_color_01 to 05 are entries 0x7e to 0x82, one for each suffix from 01 to 05.
		 */
		public static final int icon_card_bg_color_01 = 0x7f02007e;
		public static final int icon_card_bg_color_02 = 0x7f02007f;
		public static final int icon_card_bg_color_03 = 0x7f020080;
		public static final int icon_card_bg_color_04 = 0x7f020081;
		public static final int icon_card_bg_color_05 = 0x7f020082;
		public static final int icon_card_type_by_line = 0x7f020083;
		public static final int icon_delete_card = 0x7f020084;
		public static final int icon_edittext_delete = 0x7f020085;
		public static final int icon_hook = 0x7f020086;
		public static final int icon_horizontal_line = 0x7f020087;
		public static final int icon_more_copy = 0x7f020088;
		public static final int icon_more_copy2 = 0x7f020089;
		public static final int icon_more_delete = 0x7f02008a;
		public static final int icon_more_edit = 0x7f02008b;
		public static final int icon_more_msg = 0x7f02008c;
		public static final int icon_more_qq = 0x7f02008d;
		public static final int icon_more_weixin = 0x7f02008e;
		public static final int icon_remeber_pwd_no_select = 0x7f02008f;
		public static final int icon_remeber_pwd_select = 0x7f020090;
		public static final int icon_remind_huankuan01 = 0x7f020091;
		public static final int icon_remind_huankuan02 = 0x7f020092;
		public static final int icon_remind_huankuan_titile = 0x7f020093;
		public static final int icon_safebox_empty = 0x7f020094;
		public static final int icon_splash_logo = 0x7f020095;
		public static final int icon_star = 0x7f020096;
		/**
		 * Each tab has three IDs: a base name plus _normal and _pressed. For example,
		 * icon_tab_one_bankcard is 0x9a, its _normal is 0x9b and its _pressed is 0x9c. The tabs
		 * are ordered by name, not by tab number: four is 0x97, one 0x9a, three 0x9d and two 0xa0.
		 */
		public static final int icon_tab_four_more = 0x7f020097;
		public static final int icon_tab_four_more_normal = 0x7f020098;
		public static final int icon_tab_four_more_pressed = 0x7f020099;
		public static final int icon_tab_one_bankcard = 0x7f02009a;
		public static final int icon_tab_one_bankcard_normal = 0x7f02009b;
		public static final int icon_tab_one_bankcard_pressed = 0x7f02009c;
		public static final int icon_tab_three_banka = 0x7f02009d;
		public static final int icon_tab_three_banka_normal = 0x7f02009e;
		public static final int icon_tab_three_banka_pressed = 0x7f02009f;
		public static final int icon_tab_two_bankservice = 0x7f0200a0;
		public static final int icon_tab_two_bankservice_normal = 0x7f0200a1;
		public static final int icon_tab_two_bankservice_pressed = 0x7f0200a2;
		public static final int icon_tips_close = 0x7f0200a3;
		public static final int icon_tips_info = 0x7f0200a4;
		public static final int icon_title_add = 0x7f0200a5;
		public static final int icon_title_back = 0x7f0200a6;
		public static final int icon_title_back_white = 0x7f0200a7;
		public static final int icon_title_more = 0x7f0200a8;
		public static final int icon_u51 = 0x7f0200a9;
		public static final int icon_vertical_line = 0x7f0200aa;
		public static final int loading_dalog_bg = 0x7f0200ab;
		public static final int lock_selected = 0x7f0200ac;
		public static final int lock_selected_small = 0x7f0200ad;
		public static final int lock_unselected = 0x7f0200ae;
		public static final int lock_unselected_small = 0x7f0200af;
		public static final int main_activity_tab_bg = 0x7f0200b0;
		public static final int progress_bg = 0x7f0200b1;
		/**
		 * The safebox_* drawables run from 0xb2 to 0xd4 without gaps.
		 */
		public static final int safebox_activated_background_holo_light = 0x7f0200b2;
		public static final int safebox_btn_default_disabled_focused_holo_light = 0x7f0200b3;
		public static final int safebox_btn_default_disabled_holo_light = 0x7f0200b4;
		public static final int safebox_btn_default_focused_holo_light = 0x7f0200b5;
		public static final int safebox_btn_default_holo_light = 0x7f0200b6;
		public static final int safebox_btn_default_normal_holo_light = 0x7f0200b7;
		public static final int safebox_btn_default_pressed_holo_light = 0x7f0200b8;
		public static final int safebox_camera_btnclick = 0x7f0200b9;
		public static final int safebox_edit_text_holo_light = 0x7f0200ba;
		public static final int safebox_item_background_holo_light = 0x7f0200bb;
		public static final int safebox_list_activated_holo = 0x7f0200bc;
		public static final int safebox_list_focused_holo = 0x7f0200bd;
		public static final int safebox_list_longpressed_holo = 0x7f0200be;
		public static final int safebox_list_pressed_holo_light = 0x7f0200bf;
		public static final int safebox_list_selector_background_transition_holo_light = 0x7f0200c0;
		public static final int safebox_list_selector_disabled_holo_light = 0x7f0200c1;
		public static final int safebox_list_selector_holo_light = 0x7f0200c2;
		public static final int safebox_progress_bg_holo_light = 0x7f0200c3;
		public static final int safebox_progress_horizontal_holo_light = 0x7f0200c4;
		public static final int safebox_progress_indeterminate_horizontal_holo_light = 0x7f0200c5;
		public static final int safebox_progress_primary_holo_light = 0x7f0200c6;
		public static final int safebox_progress_secondary_holo_light = 0x7f0200c7;
		/**
		 * holo1 to holo8 are eight consecutive frame IDs, 0xc8 to 0xcf. Code that steps from holo1
		 * by adding an offset depends on that run staying unbroken, and gets the wrong image once
		 * any drawable sorts in between.
		 */
		public static final int safebox_progressbar_indeterminate_holo1 = 0x7f0200c8;
		public static final int safebox_progressbar_indeterminate_holo2 = 0x7f0200c9;
		public static final int safebox_progressbar_indeterminate_holo3 = 0x7f0200ca;
		public static final int safebox_progressbar_indeterminate_holo4 = 0x7f0200cb;
		public static final int safebox_progressbar_indeterminate_holo5 = 0x7f0200cc;
		public static final int safebox_progressbar_indeterminate_holo6 = 0x7f0200cd;
		public static final int safebox_progressbar_indeterminate_holo7 = 0x7f0200ce;
		public static final int safebox_progressbar_indeterminate_holo8 = 0x7f0200cf;
		public static final int safebox_textfield_activated_holo_light = 0x7f0200d0;
		public static final int safebox_textfield_default_holo_light = 0x7f0200d1;
		public static final int safebox_textfield_disabled_focused_holo_light = 0x7f0200d2;
		public static final int safebox_textfield_disabled_holo_light = 0x7f0200d3;
		public static final int safebox_textfield_focused_holo_light = 0x7f0200d4;
		/**
		 * safeboxicon (0xd5) is its own entry, distinct from the safebox_* drawables, from icon
		 * (0x6f) and from ic_launcher (0x6e).
		 */
		public static final int safeboxicon = 0x7f0200d5;
		public static final int switch_btn = 0x7f0200d6;
		public static final int switch_buttom = 0x7f0200d7;
		public static final int switch_frame = 0x7f0200d8;
		public static final int switch_mask = 0x7f0200d9;
		/**
		 * text_view_flow1 to 4 (0xda to 0xdd) are not adjacent to bg_view_flow1 to 4 (0x57 to
		 * 0x5a), so no fixed offset maps one set onto the other.
		 */
		public static final int text_view_flow1 = 0x7f0200da;
		public static final int text_view_flow2 = 0x7f0200db;
		public static final int text_view_flow3 = 0x7f0200dc;
		public static final int text_view_flow4 = 0x7f0200dd;
		public static final int transparent_drawable = 0x7f0200de;
		public static final int u51_icon_back = 0x7f0200df;
		public static final int u51_title_btn_bg = 0x7f0200e0;
		public static final int u51_title_btn_pressed_drawable = 0x7f0200e1;
		/**
		 * The umeng_ entries occupy 0xe2 to 0xf9.
		 */
		public static final int umeng_common_gradient_green = 0x7f0200e2;
		public static final int umeng_common_gradient_orange = 0x7f0200e3;
		public static final int umeng_common_gradient_red = 0x7f0200e4;
		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0200e5;
		public static final int umeng_update_btn_check_off_holo_light = 0x7f0200e6;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0200e7;
		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0200e8;
		public static final int umeng_update_btn_check_on_holo_light = 0x7f0200e9;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0200ea;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f0200eb;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f0200ec;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f0200ed;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f0200ee;
		public static final int umeng_update_button_check_selector = 0x7f0200ef;
		public static final int umeng_update_button_close_bg_selector = 0x7f0200f0;
		public static final int umeng_update_button_ok_bg_focused = 0x7f0200f1;
		public static final int umeng_update_button_ok_bg_normal = 0x7f0200f2;
		public static final int umeng_update_button_ok_bg_selector = 0x7f0200f3;
		public static final int umeng_update_button_ok_bg_tap = 0x7f0200f4;
		public static final int umeng_update_close_bg_normal = 0x7f0200f5;
		public static final int umeng_update_close_bg_tap = 0x7f0200f6;
		public static final int umeng_update_dialog_bg = 0x7f0200f7;
		public static final int umeng_update_title_bg = 0x7f0200f8;
		public static final int umeng_update_wifi_disable = 0x7f0200f9;
		/**
		 * Last drawable entry, 0xfa.
		 */
		public static final int zapya_common_box_complete_default = 0x7f0200fa;
	}
