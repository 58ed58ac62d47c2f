package com.torrizo.safebox.fragment.addcard;

import android.content.DialogInterface;
import android.content.Intent;

import com.torrizo.safebox.activitiy.web.BaseWebActivity;
import com.torrizo.safebox.data.model.BankInfo;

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
        // The page opens in BaseWebActivity, with the bank's website under key_url.
        openBrowser.putExtra("key_url", bank.getWebsite());
        // The title uses cardInfo's bank name plus 官网, not the name held on bank.
        String bankName = listener.fragment.cardInfo.getBankName();
        openBrowser.putExtra("title", bankName + "官网");
        listener.fragment.startActivity(openBrowser);
        dialog.dismiss();
    }
}
