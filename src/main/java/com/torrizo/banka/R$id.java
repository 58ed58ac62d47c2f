package com.torrizo.banka;

public final class R$id {
    /**
     * Each id is 0x7f package, 0x0a type, then entry index. The entries are not listed in numeric
     * order, but every value must stay unique, or findViewById could return the wrong view.
     */
    public static final int ImageView_Ab_Left_Indicator = 0x7f0a001c;
    public static final int ImageView_Bg = 0x7f0a0014;
    public static final int ImageView_Line = 0x7f0a0061;
    public static final int ImageView_Title_Icon = 0x7f0a0012;
    public static final int ImageView_Title_Left = 0x7f0a000f;
    public static final int ProgressBar_Webview = 0x7f0a001f;
    public static final int RelativeLayout_Ab_Title = 0x7f0a001a;
    public static final int RelativeLayout_Content = 0x7f0a000c;
    public static final int RelativeLayout_Title = 0x7f0a000d;
    public static final int RelativeLayout_Title_Place = 0x7f0a0010;
    public static final int TextView_Ab_Title = 0x7f0a001d;
    public static final int TextView_Name = 0x7f0a0060;
    public static final int TextView_Number = 0x7f0a0111;
    public static final int TextView_Title_Center_Text = 0x7f0a0011;
    public static final int WebView = 0x7f0a001e;
    public static final int WebView_Test = 0x7f0a003d;
    public static final int CustomWebView_Main = 0x7f0a0013;
    public static final int ProgressBar_Main = 0x7f0a0015;
    public static final int LinearLayout_Title_Left = 0x7f0a000e;
    public static final int LinearLayout_Ab_Left_Indicator = 0x7f0a001b;
    public static final int RelativeLayout_NetError = 0x7f0a0016;
    public static final int TextView_NetError = 0x7f0a0017;
    public static final int Button_Exit = 0x7f0a0018;
    public static final int Button_Retry = 0x7f0a0019;
    public static final int ListView_Numbers = 0x7f0a0062;
}
