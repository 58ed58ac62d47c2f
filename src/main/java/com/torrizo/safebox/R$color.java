package com.torrizo.safebox;

/**
 * Color resource IDs, type byte 0x07. A value here is an ID, not an ARGB color. Passing it where a
 * color int is expected draws an arbitrary color, so resolve it first through Resources or
 * ContextCompat getColor.
 */
public final class R$color {
		public static final int white = 0x7f070000;
		public static final int gray = 0x7f070001;
		public static final int blue = 0x7f070002;
		public static final int transparent = 0x7f070003;
		public static final int half_transparent = 0x7f070004;
		public static final int black = 0x7f070005;
		public static final int red = 0x7f070006;
		public static final int holoblue = 0x7f070007;
		public static final int holoblue_light = 0x7f070008;
		
		public static final int golden = 0x7f070009;
		
		/**
		 * Five card background colors at entries 0x0a to 0x0e. They are numbered 01 to 05 in their
		 * names, and each name also carries its own color word.
		 */
		public static final int card_bg_color_01_blue = 0x7f07000a;
		public static final int card_bg_color_02_blue = 0x7f07000b;
		public static final int card_bg_color_03_green = 0x7f07000c;
		public static final int card_bg_color_04_yellow = 0x7f07000d;
		public static final int card_bg_color_05_red = 0x7f07000e;
		
		public static final int background_primary = 0x7f07000f;
		public static final int background_primarydark = 0x7f070010;
		public static final int background_primarylight = 0x7f070011;
		public static final int background_primarylightmore = 0x7f070012;
		public static final int background_gray = 0x7f070013;
		public static final int background_graydark = 0x7f070014;
		public static final int background_half_transparent = 0x7f070015;
		public static final int background_white = 0x7f070016;
		
		public static final int text_color_dark = 0x7f070017;
		public static final int text_color_gray = 0x7f070018;
		public static final int text_color_gray_light = 0x7f070019;
		public static final int text_color_white = 0x7f07001a;
		public static final int text_color_primary = 0x7f07001b;
		public static final int text_color_red = 0x7f07001c;
		
		public static final int main_tab_bg_pressed = 0x7f07001d;
		public static final int main_tab_bg_normal = 0x7f07001e;
		public static final int main_tab_text_pressed = 0x7f07001f;
		public static final int main_tab_text_normal = 0x7f070020;
		public static final int main_tab_bg = 0x7f070021;
		
		public static final int cardview_light_background = 0x7f070022;
		public static final int cardview_dark_background = 0x7f070023;
		public static final int cardview_shadow_start_color = 0x7f070024;
		public static final int cardview_shadow_end_color = 0x7f070025;
		
		/**
		 * button_gray, entry 0x26, is the last of 39 colors.
		 */
		public static final int button_gray = 0x7f070026;
	}
