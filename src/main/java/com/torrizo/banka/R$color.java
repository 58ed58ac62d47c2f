package com.torrizo.banka;

public final class R$color {
    /**
     * Type byte 0x07; entries 0 to 2 must stay unique.
     */
    public static final int blue = 0x7f070002;
    public static final int gray = 0x7f070001;
    public static final int white = 0x7f070000;
}
