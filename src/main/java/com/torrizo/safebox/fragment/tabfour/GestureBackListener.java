/*
 * Back control of the gesture password settings page. It keeps the page it was made for and, on a
 * click, pops it from the fragment stack.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.view.View;

final class GestureBackListener implements View.OnClickListener {

    final GesturePwdSettingFragment fragment;

    GestureBackListener(GesturePwdSettingFragment fragment){
        super();
        this.fragment = fragment;
    }

    /**
     * Only pops the fragment. Nothing is saved here.
     */
    @Override
    public final void onClick(View v) {
        fragment.popFragment();
    }
}
