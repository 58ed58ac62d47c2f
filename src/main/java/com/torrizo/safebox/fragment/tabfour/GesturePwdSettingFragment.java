/*
 * Gesture password settings screen that shows a GestureSettingAdapter in a LinearListView under a
 * title bar with a back button. mode is computed from AccountPrefs when the view is built. It is
 * computed again on event 2 with non-null data, and the adapter is then refreshed. Taps on list
 * items go to GestureItemListener.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.AccountPrefs;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.LinearListView.LinearListItemListener;
import com.torrizo.safebox.widget.LinearListView;
import com.torrizo.safebox.widget.TitleLayout;

/**
 * 手势密码设置界面
 *
 */
public class GesturePwdSettingFragment extends BaseFragment {
    private GestureSettingAdapter adapter;
    private LinearListView listView;
    /**
     * Set to 1 when no gesture password is stored and the app gesture lock is off, and to 2
     * otherwise. The initial 2 is overwritten in onCreateView.
     */
    int mode=2;

    /**
     * Created along with the instance, so this one listener serves every view the fragment builds.
     */
    LinearListItemListener itemListener=new GestureItemListener(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.more_gesture_setting, null);
        titleLayout = (TitleLayout) rootView.findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.color.background_white);
        titleLayout.showLeftIcon(R.drawable.icon_title_back);
        titleLayout.getLeftContainer().setOnClickListener(new GestureBackListener(this));
        titleLayout.setTitle(R.string.more_gesture_title);
        titleLayout.getTitleContainer().setOnClickListener(new GestureNoOpListener(this));
        listView=(LinearListView)rootView.findViewById(R.id.line_listview);
        // For example, a blank stored gesture with the lock off gives 1. A stored gesture, or the
        // lock switched on with none stored, gives 2.
        if(AppUtils.isBlank(AccountPrefs.getGesturePwd(getActivity())) && !AccountPrefs.isOpenAppGesturePwd(getActivity()))
            mode=1;
        else
            mode=2;
        adapter=new GestureSettingAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemListener);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }



    @Override
    public void onEvent(int eventId, Bundle data, Object dataParam) {
        // Event 2 with a null Bundle is ignored. The adapter null check covers events that arrive
        // before onCreateView has run.
        if(eventId==2){
            if(data!=null){
                if(AppUtils.isBlank(AccountPrefs.getGesturePwd(getActivity())) && !AccountPrefs.isOpenAppGesturePwd(getActivity()))
                    mode=1;
                else
                    mode=2;
                if(adapter!=null)
                    adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onPageShown() {

    }

}
