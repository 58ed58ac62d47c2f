/*
 * Routes taps on the about-page list to actions by row position. Rows 0 and 1 open
 * BaseWebActivity, passing a page address under "key_url" and a heading under "title". Row 2 dials
 * a phone number through AppUtils, and any other index does nothing.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.content.Intent;

import com.torrizo.safebox.activitiy.web.BaseWebActivity;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.LinearListView.LinearListItemListener;

/**
 * 关于页面列表项点击事件监听器
 *
 */
final class AboutItemClickListener implements LinearListItemListener {

    final AboutFragment fragment;

    AboutItemClickListener(AboutFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index) {
        // Indexes are row positions in the list, so adding or moving a row changes which action
        // each tap runs.
        if(index==0){
            Intent intent=new Intent();
            intent.setClass(fragment.getActivity(), BaseWebActivity.class);
            intent.putExtra("key_url", "http://www.cardbox.example");
            intent.putExtra("title", "卡包助手");
            fragment.startActivity(intent);
        }
        else if(index==1){
            Intent intent=new Intent();
            intent.setClass(fragment.getActivity(), BaseWebActivity.class);
            intent.putExtra("key_url", "http://bbs.cardbox.example");
            intent.putExtra("title", "卡友社区");
            fragment.startActivity(intent);
        }
        else if(index==2)
            AppUtils.dialPhone(fragment.getActivity(), "4000000000");

    }
}
