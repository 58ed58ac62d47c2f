package com.torrizo.safebox;

/**
 * Array resource IDs. An array's contents are read through Resources, never from these values.
 */
public final class R$array {
    public static final int banka_select_photo = 0x7f060000;
    public static final int card_bg_colors = 0x7f060001;
    public static final int icon_res_tabs = 0x7f060002;
    public static final int main_fragment_tabs = 0x7f060003;
    public static final int card_picture_action_pos = 0x7f060004;
    public static final int card_picture_action_pos_del = 0x7f060005;
    public static final int card_picture_action_back = 0x7f060006;
    public static final int card_picture_action_back_del = 0x7f060007;
  }
