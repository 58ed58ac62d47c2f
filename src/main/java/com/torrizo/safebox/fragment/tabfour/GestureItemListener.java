/*
 * Handles taps on the gesture setting list, where only row 1 reacts. That row opens
 * GesturePwdActivity from the fragment's activity, passing 1 under "func_type". Every other row is
 * ignored here.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.content.Intent;

import com.torrizo.safebox.activitiy.setting.GesturePwdActivity;
import com.torrizo.safebox.widget.LinearListView.LinearListItemListener;

final class GestureItemListener implements LinearListItemListener {

    final GesturePwdSettingFragment fragment;

    GestureItemListener(GesturePwdSettingFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index) {
        if(index==1){
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(),
                    GesturePwdActivity.class);
            intent.putExtra("func_type", 1);
            fragment.getActivity().startActivity(intent);
        }
    }
}
