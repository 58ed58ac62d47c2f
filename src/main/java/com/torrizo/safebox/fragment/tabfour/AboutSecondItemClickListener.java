package com.torrizo.safebox.fragment.tabfour;

import com.torrizo.safebox.widget.LinearListView.LinearListItemListener;

/**
 * Row of the second About list: copies the QQ number and offers to open QQ.
 */
final class AboutSecondItemClickListener implements LinearListItemListener {

    final AboutFragment fragment;

    AboutSecondItemClickListener(AboutFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index) {
        fragment.showContactDialog(index);
    }
}
