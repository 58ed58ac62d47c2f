package com.torrizo.safebox.fragment.tabfour;

import android.app.Activity;

/**
 * Second list of the About page: the support QQ (contact type 0).
 */
final class AboutSecondListAdapter extends AboutFirstListAdapter {

    AboutSecondListAdapter(AboutFragment fragment, Activity activity) {
        super(activity, new String[] {"客服QQ", "100000000"});
    }
}
