/*
 * Row-click listener that maps positions 0, 1 and 2 to a new CardNoFragment, CardBankFragment and
 * CardKindFragment. It passes the fragment's cardInfo under the key cardInfo and shows the new
 * screen through addFragment. Any other position does nothing.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;

import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.widget.LinearListView;

final class AddCardPrimaryNavigationListener implements LinearListView.LinearListItemListener {
    final AddCardFragment fragment;

    AddCardPrimaryNavigationListener(final AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public final void onItemClick(final int n) {
        BaseFragment baseFragment = null;
        if (n == 0) {
            baseFragment = new CardNoFragment();
        } else if (n == 1) {
            baseFragment = new CardBankFragment();
        } else if (n == 2) {
            baseFragment = new CardKindFragment();
        }
        // Positions outside 0 to 2 leave baseFragment null, so nothing opens.
        if (baseFragment != null) {
            final Bundle mData = new Bundle();
            mData.putSerializable("cardInfo", fragment.cardInfo);
            baseFragment.setArguments(mData);
            fragment.addFragment(baseFragment);
        }
    }
}
