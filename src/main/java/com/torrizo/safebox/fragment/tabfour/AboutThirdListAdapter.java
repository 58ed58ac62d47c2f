package com.torrizo.safebox.fragment.tabfour;

import android.app.Activity;

/**
 * Third list of the About page: WeChat subscription and service accounts and Weibo (contact
 * types 1 to 3).
 */
final class AboutThirdListAdapter extends AboutFirstListAdapter {

    AboutThirdListAdapter(AboutFragment fragment, Activity activity) {
        super(activity, new String[] {"微信订阅号", "ExampleAccount_Daily", "微信服务号", "ExampleAccount", "官方微博", "ExampleAccount"});
    }
}
