/*
 * Closes the given dialog and opens an AddCardFragment through BackupFragment.addFragment. The new
 * fragment receives, under the "cardInfo" argument, a fresh CardInfo whose type is the credit card
 * code.
 */
package com.torrizo.safebox.fragment.tabfour;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.fragment.addcard.AddCardFragment;

/**
 * 备份界面增加银行卡事件监听器
 *
 */
final class BackupAddCardListener implements View.OnClickListener {

    final BackupFragment fragment;

    final Dialog dialog;

    BackupAddCardListener(BackupFragment fragment, Dialog dialog){
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // This local variable shadows the field of the same name, which is why the field is
        // reached through this.fragment below.
        AddCardFragment fragment = new AddCardFragment();
        Bundle bundle = new Bundle();
        CardInfo info = new CardInfo();
        info.setCardType(CardType.CREDIT.getCode());
        bundle.putSerializable("cardInfo", info);
        fragment.setArguments(bundle);
        this.fragment.addFragment(fragment);

    }
}
