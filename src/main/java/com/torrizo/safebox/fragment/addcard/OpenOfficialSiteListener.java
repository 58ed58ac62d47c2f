/*
 * Handles the confirm button of the bank-website dialog. It starts BaseWebActivity from the
 * card-info fragment, passing the bank's website as key_url and a title, and then closes the
 * dialog.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.DialogInterface;
import android.content.Intent;

import com.torrizo.safebox.activitiy.web.BaseWebActivity;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.util.AppUtils;

final class OpenOfficialSiteListener implements DialogInterface.OnClickListener {
    final CardInfoItemActionListener listener;
    final BankInfo bank;

    OpenOfficialSiteListener(CardInfoItemActionListener listener, BankInfo bank) {
        this.listener = listener;
        this.bank = bank;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent openBrowser = new Intent();
        openBrowser.setClass(listener.fragment.getActivity(), BaseWebActivity.class);
        // The bank was checked for a non-blank website before this dialog was built, so key_url is
        // never blank here.
        openBrowser.putExtra("key_url", bank.getWebsite());
        // The title is the card's bank name (from the bank map when the card has none) plus 官网.
        String bankName = AppUtils.getBankName(listener.fragment.cardInfo);
        openBrowser.putExtra("title", bankName + "官网");
        listener.fragment.startActivity(openBrowser);
        dialog.dismiss();
    }
}
