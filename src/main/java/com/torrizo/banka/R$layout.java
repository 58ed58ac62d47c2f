package com.torrizo.banka;

public final class R$layout {
    /**
     * Written in decimal: 2130903040 is 0x7f030000, type 0x03, entry 0.
     */
    public static final int activity_bank_main_with_u51title = 2130903040;
    public static final int activity_banka_webview = 2130903041;
    public static final int activity_open_login = 2130903046;
    public static final int bk_activity_main = 2130903055;
    public static final int custom_dialog = 2130903056;
    public static final int number_item = 2130903101;
}
