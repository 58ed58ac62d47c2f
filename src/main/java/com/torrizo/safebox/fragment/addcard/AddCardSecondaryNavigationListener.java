/*
 * Row-click listener for the detail rows: positions 0 to 8 each open a new editor fragment for one
 * field, in the same order as AddCardInfoAdapter's rows. The fields are type, valid date, limit,
 * bill day, pay due day, holder, annual fee, balance remind and remark. The chosen fragment gets
 * the fragment's cardInfo under the key cardInfo and is shown through addFragment.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;

import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.widget.LinearListView;

final class AddCardSecondaryNavigationListener implements LinearListView.LinearListItemListener {
    final AddCardFragment fragment;

    AddCardSecondaryNavigationListener(final AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public final void onItemClick(final int n) {
        BaseFragment baseFragment = null;
        if (n == 0) {
            baseFragment = new CardTypeFragment();
        } else if (n == 1) {
            baseFragment = new CardVaildDateFragment();
        } else if (n == 2) {
            baseFragment = new CardLimitFragment();
        } else if (n == 3) {
            baseFragment = new CardBillDateFragment();
        } else if (n == 4) {
            baseFragment = new CardPayDueDateFragment();
        } else if (n == 5) {
            baseFragment = new CardHolderFragment();
        } else if (n == 6) {
            baseFragment = new CardAnnulFreeFragment();
        } else if (n == 7) {
            baseFragment = new CardBalanceRemindFragment();
        } else if (n == 8) {
            baseFragment = new CardRemarkFragment();
        }
        // Positions above 8 leave baseFragment null, so nothing opens.
        if (baseFragment != null) {
            final Bundle mData = new Bundle();
            mData.putSerializable("cardInfo", fragment.cardInfo);
            baseFragment.setArguments(mData);
            fragment.addFragment(baseFragment);
        }
    }
}
