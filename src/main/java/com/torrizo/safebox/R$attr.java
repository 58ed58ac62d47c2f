package com.torrizo.safebox;

/**
 * Attribute resource IDs. Every ID in these classes has the layout 0xPPTTEEEE: PP is 0x7f for the
 * application package, TT is the resource type and EEEE is the entry index. Here TT is 0x01, so
 * 0x7f010051 is attribute entry 0x51, which is 81. As static final ints, these values are copied
 * into each calling class at compile time. Callers must be rebuilt with the resource table, or
 * they keep stale numbers.
 */
public final class R$attr {
			/**
			 * pstsIndicatorColor through pstsTextAllCaps take eleven consecutive entries, 0x00 to
			 * 0x0a.
			 */
			public static final int pstsIndicatorColor = 0x7f010000;
			public static final int pstsUnderlineColor = 0x7f010001;
			public static final int pstsDividerColor = 0x7f010002;
			public static final int pstsIndicatorHeight = 0x7f010003;
			public static final int pstsUnderlineHeight = 0x7f010004;
			public static final int pstsDividerPadding = 0x7f010005;
			public static final int pstsTabPaddingLeftRight = 0x7f010006;
			public static final int pstsScrollOffset = 0x7f010007;
			public static final int pstsTabBackground = 0x7f010008;
			public static final int pstsShouldExpand = 0x7f010009;
			public static final int pstsTextAllCaps = 0x7f01000a;
			public static final int centerTextColor = 0x7f01000b;
			public static final int leftTextColor = 0x7f01000c;
			public static final int rightTextColor = 0x7f01000d;
			public static final int rightTextColor2 = 0x7f01000e;
			public static final int collapsed_height = 0x7f01000f;
			public static final int drag_scroll_start = 0x7f010010;
			public static final int max_drag_scroll_speed = 0x7f010011;
			public static final int float_background_color = 0x7f010012;
			public static final int remove_mode = 0x7f010013;
			public static final int track_drag_sort = 0x7f010014;
			public static final int float_alpha = 0x7f010015;
			public static final int slide_shuffle_speed = 0x7f010016;
			public static final int remove_animation_duration = 0x7f010017;
			public static final int drop_animation_duration = 0x7f010018;
			public static final int drag_enabled = 0x7f010019;
			public static final int sort_enabled = 0x7f01001a;
			public static final int remove_enabled = 0x7f01001b;
			public static final int drag_start_mode = 0x7f01001c;
			public static final int drag_handle_id = 0x7f01001d;
			public static final int fling_handle_id = 0x7f01001e;
			public static final int click_remove_id = 0x7f01001f;
			public static final int use_default_controller = 0x7f010020;
			public static final int drag_edge = 0x7f010021;
			public static final int horizontalSwipeOffset = 0x7f010022;
			public static final int verticalSwipeOffset = 0x7f010023;
			public static final int show_mode = 0x7f010024;
			public static final int cardBackgroundColor = 0x7f010025;
			public static final int cardCornerRadius = 0x7f010026;
			public static final int cardElevation = 0x7f010027;
			public static final int cardMaxElevation = 0x7f010028;
			public static final int cardUseCompatPadding = 0x7f010029;
			public static final int cardPreventCornerOverlap = 0x7f01002a;
			public static final int contentPadding = 0x7f01002b;
			public static final int contentPaddingLeft = 0x7f01002c;
			public static final int contentPaddingRight = 0x7f01002d;
			public static final int contentPaddingTop = 0x7f01002e;
			public static final int contentPaddingBottom = 0x7f01002f;
			public static final int dividerThickness = 0x7f010030;
			public static final int dividerPaddingLeft = 0x7f010031;
			public static final int dividerPaddingRight = 0x7f010032;
			public static final int dividerPaddingTop = 0x7f010033;
			public static final int dividerPaddingBottom = 0x7f010034;
			public static final int dividerPadding = 0x7f010035;
			public static final int sb_bottom = 0x7f010036;
			public static final int sb_frame = 0x7f010037;
			public static final int sb_mask = 0x7f010038;
			public static final int sb_btn_normal = 0x7f010039;
			public static final int sb_btn_pressed = 0x7f01003a;
			public static final int lockSelectedDrawable = 0x7f01003b;
			public static final int lockUnselectedDrawable = 0x7f01003c;
			public static final int radius = 0x7f01003d;
			public static final int strokeWidth = 0x7f01003e;
			public static final int circleColor = 0x7f01003f;
			public static final int ringColor = 0x7f010040;
			public static final int sidebuffer = 0x7f010041;
			public static final int activeColor = 0x7f010042;
			public static final int inactiveColor = 0x7f010043;
			public static final int spacing = 0x7f010044;
			public static final int centered = 0x7f010045;
			public static final int fadeOut = 0x7f010046;
			public static final int inactiveType = 0x7f010047;
			public static final int activeType = 0x7f010048;
			public static final int snap = 0x7f010049;
			/**
			 * radiuss (0x7f01004a) is a separate attribute from radius (0x7f01003d). Reading one
			 * never returns a value that was set for the other.
			 */
			public static final int radiuss = 0x7f01004a;
			public static final int titlePadding = 0x7f01004b;
			public static final int clipPadding = 0x7f01004c;
			public static final int selectedColor = 0x7f01004d;
			public static final int selectedBold = 0x7f01004e;
			public static final int selectedSize = 0x7f01004f;
			public static final int textColor = 0x7f010050;
			public static final int textSize = 0x7f010051;
			public static final int footerLineHeight = 0x7f010052;
			public static final int footerColor = 0x7f010053;
			public static final int footerTriangleHeight = 0x7f010054;
			/**
			 * Last attribute entry, 0x55: 86 attributes in all, numbered from 0x00 without gaps.
			 */
			public static final int customTypeface = 0x7f010055;
		}
