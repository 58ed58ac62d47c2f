package com.torrizo.safebox.cloudbackup;

public final class BbsLinks {

    public static String bbsUrlFormat = "http://www.backend.example/bbs.html?userid=%s&token=%s&gotourl=%s";

}
