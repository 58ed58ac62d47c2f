/*
 * Tab four's menu page: it inflates three entries, makes itself their click listener, and on a
 * click pushes a new page through addFragment chosen by the view id. The page-shown, page-hidden
 * and event hooks do nothing here.
 */
package com.torrizo.safebox.fragment.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.fragment.tabfour.AboutFragment;
import com.torrizo.safebox.fragment.tabfour.BackupFragment;
import com.torrizo.safebox.fragment.tabfour.GesturePwdSettingFragment;

/**
 * 更多: opens the cloud backup, gesture password and about pages.
 */
public class TabFourMoreFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited rootView field before it is returned.
        rootView = inflater.inflate(R.layout.tab_four_more, container, false);
        rootView.findViewById(R.id.more_backup).setOnClickListener(this);
        rootView.findViewById(R.id.more_gesture).setOnClickListener(this);
        rootView.findViewById(R.id.more_about).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a fresh page instance; an id outside the three matches does nothing.
        int id = v.getId();
        if (id == R.id.more_backup) {
            addFragment(new BackupFragment());
        } else if (id == R.id.more_gesture) {
            addFragment(new GesturePwdSettingFragment());
        } else if (id == R.id.more_about) {
            addFragment(new AboutFragment());
        }
    }

    @Override
    public void onEvent(int eventCode, Bundle data, Object payload) {
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageHidden() {
    }
}
