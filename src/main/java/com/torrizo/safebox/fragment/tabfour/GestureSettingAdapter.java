/*
 * Builds the gesture settings list from the fragment's mode and the clear-data preference, and
 * acts on its switches. getView reads fragment.mode and AccountPrefs each time a row is made. A
 * switch change either saves the preference or opens GesturePwdActivity with a func_type chosen
 * from the mode.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.activitiy.setting.GesturePwdActivity;
import com.torrizo.safebox.data.AccountPrefs;

/**
 * Rows of the gesture settings: 0 the lock switch, and with a lock (mode 2) also 1 "change
 * pattern" (GestureItemListener) and 2 the switch that wipes the data after ten wrong patterns.
 * Turning the lock on draws a new pattern (func_type 0); turning it off asks for the old one
 * (func_type 2).
 */
final class GestureSettingAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

    private static final String[] TITLES = {"手势密码", "修改手势密码", "输错10次清空数据"};

    final GesturePwdSettingFragment fragment;

    final Activity activity;

    GestureSettingAdapter(GesturePwdSettingFragment fragment, Activity activity) {
        super();
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Any mode other than 1 gives all three rows.
        return fragment.mode == 1 ? 1 : 3;
    }

    @Override
    public final Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.more_list_item, parent, false);
        ((TextView) row.findViewById(R.id.more_item_title)).setText(TITLES[position]);
        // Row 1 gets no switch made visible here.
        if (position != 1) {
            CompoundButton switchView = (CompoundButton) row.findViewById(R.id.more_item_switch);
            switchView.setVisibility(View.VISIBLE);
            // The checked state is set before the listener is attached, so filling a new row does
            // not fire onCheckedChanged, which would open the activity or write the preference.
            switchView.setChecked(position == 0 ? fragment.mode == 2 : AccountPrefs.isClearData(activity));
            switchView.setTag(position);
            switchView.setOnCheckedChangeListener(this);
        }
        return row;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The tag set in getView tells the rows apart, and only rows 0 and 2 carry a switch.
        if ((Integer) button.getTag() == 2) {
            AccountPrefs.setClearData(activity, checked);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GesturePwdActivity.class);
        // The new checked value is not passed on, and func_type depends only on the mode. For
        // example, mode 1 sends 0 and mode 2 sends 2.
        intent.putExtra("func_type", fragment.mode == 1 ? 0 : 2);
        activity.startActivity(intent);
    }
}
