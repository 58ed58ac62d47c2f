package com.torrizo.banka;

public final class R$drawable {
    /**
     * Drawable ids share package 0x7f and type byte 0x02. The low 16 bits are the entry index, so
     * gaps such as 0x0003 to 0x0050 are valid.
     */
    public static final int ab_item_bg = 0x7f020000;
    public static final int ab_item_pressed = 0x7f020001;
    public static final int ab_left_indicator_dark = 0x7f020002;
    public static final int asset_button_line = 0x7f020003;
    public static final int banka_title_bar = 0x7f020050;
    public static final int contacts_item_selector = 0x7f020064;
    public static final int custom_progress = 0x7f020065;
    public static final int dialog_progress_bg = 0x7f020067;
    public static final int icon = 0x7f02006f;
    public static final int loading_dalog_bg = 0x7f0200ab;
    public static final int progress_bg = 0x7f0200b1;
    public static final int transparent_drawable = 0x7f0200de;
    public static final int u51_icon_back = 0x7f0200df;
    public static final int u51_title_btn_bg = 0x7f0200e0;
    public static final int u51_title_btn_pressed_drawable = 0x7f0200e1;
}
