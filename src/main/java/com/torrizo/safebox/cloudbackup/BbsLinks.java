/*
 * Template for the forum link: String.format fills in user id, token, then target URL.
 */
package com.torrizo.safebox.cloudbackup;

public final class BbsLinks {

    public static String bbsUrlFormat = "https://www.backend.example/bbs.html?userid=%s&token=%s&gotourl=%s";

}
