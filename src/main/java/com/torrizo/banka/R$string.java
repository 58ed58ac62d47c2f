package com.torrizo.banka;

public final class R$string {
    /**
     * 2131230720 is 0x7f080000, so strings use type byte 0x08.
     */
    public static final int app_name = 2131230724;
    public static final int install_weixin_client_hint = 2131230723;
    public static final int no_sdcard = 2131230720;
    public static final int ok = 2131230721;
    public static final int weixin_not_support = 2131230722;
}
