package com.torrizo.safebox.fragment.tabfour;

import com.torrizo.safebox.widget.LinearListView.LinearListItemListener;

/**
 * Row of the third About list: rows 0-2 are contact types 1-3 (WeChat twice, Weibo).
 */
final class AboutThirdItemClickListener implements LinearListItemListener {

    final AboutFragment fragment;

    AboutThirdItemClickListener(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index) {
        fragment.showContactDialog(index + 1);
    }
}
