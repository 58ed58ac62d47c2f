/*
 * Handles the actions on a card's detail list by action number. Action 1 opens a bank-service
 * fragment for the card's bank. Action 2 shows a dialog that offers to open the bank's mobile
 * website. Both actions look up the bank in the session's bank map using the card's bank id, and
 * both show a toast when there is no usable entry. Any other action number does nothing.
 */
package com.torrizo.safebox.fragment.addcard;

import android.app.AlertDialog;
import android.os.Bundle;

import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.fragment.tabtwo.BankServiceFragment;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.LinearListView;

import java.util.Map;

final class CardInfoItemActionListener implements LinearListView.LinearListItemListener {
    final CardInfoFragment fragment;

    CardInfoItemActionListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int action) {
        // For action 1, a missing card info or an unloaded bank map leaves nothing to look up, so
        // the method returns without a toast.
        if (action == 1) {
            Map<Integer, BankInfo> bankMap = UserSession.getInstance().getItemMap();
            if (fragment.cardInfo == null || bankMap == null)
                return;
            BankInfo bankInfo = bankMap.get(fragment.cardInfo.getBankId());
            if (bankInfo != null) {
                BankServiceFragment serviceListFragment = new BankServiceFragment();
                Bundle args = new Bundle();
                // The new fragment receives the bank id, the bank name from AppUtils, the card
                // type and the card itself as arguments.
                args.putInt("bank_id", bankInfo.getId());
                args.putString("bank_name", AppUtils.getBankName(fragment.cardInfo));
                args.putInt("card_type", fragment.cardInfo.getCardType());
                args.putSerializable("cardInfo", fragment.cardInfo);
                serviceListFragment.setArguments(args);
                fragment.addFragment(serviceListFragment);
            } else {
                AppUtils.showToastText(fragment.getActivity(), true, "暂无此银行或机构相关信息");
            }
        } else if (action == 2) {
            // For action 2, a missing bank map returns silently, while an unknown bank or a blank
            // website shows a toast instead of the dialog.
            int bankId = fragment.cardInfo.getBankId();
            Map<Integer, BankInfo> bankMap = UserSession.getInstance().getItemMap();
            if (bankMap == null)
                return;
            BankInfo bank = bankMap.get(bankId);
            if (bank == null || AppUtils.isBlank(bank.getWebsite())) {
                AppUtils.showToastText(fragment.getActivity(), false, "暂时还不支持该银行");
                return;
            }
            // Confirming opens the site through OpenOfficialSiteListener; cancelling only
            // dismisses the dialog.
            AlertDialog.Builder openBrowserDialog = new AlertDialog.Builder(
                    fragment.getActivity()).setIcon(R.drawable.menu_icon)
                    .setTitle("手机官网")
                    .setMessage(bank.getWebsite())
                    .setPositiveButton(R.string.ok,
                            new OpenOfficialSiteListener(this, bank))
                    .setNegativeButton(R.string.cancel,
                            new CancelDialogListener(this));
            openBrowserDialog.create().show();
        }
    }
}
