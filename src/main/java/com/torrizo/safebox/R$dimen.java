package com.torrizo.safebox;

/**
 * Dimension resource IDs, type byte 0x0b. A value here is an ID, not a size. Read the size through
 * Resources, for example with getDimensionPixelSize, which applies the device density.
 */
public final class R$dimen {
		public static final int Ui_Tab_Height = 0x7f0b0000;
		public static final int Ui_Margin = 0x7f0b0001;
		public static final int Ui_Margin_Medium = 0x7f0b0002;
		public static final int Ui_Padding = 0x7f0b0003;
		public static final int Ui_DividerHeight = 0x7f0b0004;
		public static final int Ui_ProgressBarMinHeight = 0x7f0b0005;
		public static final int Ui_ProgressBarMaxHeight = 0x7f0b0006;
		public static final int Ui_ButtonMinHeight = 0x7f0b0007;
		public static final int Ui_ButtonMinWidth = 0x7f0b0008;
		public static final int Ui_ListItem_Height = 0x7f0b0009;
		
		/**
		 * Six text sizes, entries 0x0a to 0x0f, from TooSmall to BigLarge.
		 */
		public static final int Ui_TextAppearance_TooSmall = 0x7f0b000a;
		public static final int Ui_TextAppearance_Small = 0x7f0b000b;
		public static final int Ui_TextAppearance_Normal = 0x7f0b000c;
		public static final int Ui_TextAppearance_Medium = 0x7f0b000d;
		public static final int Ui_TextAppearance_Large = 0x7f0b000e;
		public static final int Ui_TextAppearance_BigLarge = 0x7f0b000f;
		
		/**
		 * The three cardview_ dimensions are the last entries, 0x10 to 0x12, 19 dimensions in all.
		 */
		public static final int cardview_default_radius = 0x7f0b0010;
		public static final int cardview_default_elevation = 0x7f0b0011;
		public static final int cardview_compat_inset_shadow = 0x7f0b0012;
	}
