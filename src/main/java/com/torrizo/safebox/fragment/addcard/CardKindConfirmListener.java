/*
 * Confirms the card kind pending in the card-kind fragment's adapter. The pending card's name is
 * copied onto the fragment's card info, along with its bank details when the session's bank map
 * knows that bank. The card info is then sent as event 4 and the fragment is popped.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.util.AppUtils;

import java.util.Map;

final class CardKindConfirmListener implements View.OnClickListener {
    final CardKindFragment fragment;

    CardKindConfirmListener(CardKindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.adapter.pendingCard != null) {
            fragment.cardInfo.setCardName(AppUtils.nullToEmpty(fragment.adapter.pendingCard.getName()));
            Map<Integer, BankInfo> bankMap = UserSession.getInstance().getItemMap();
            BankInfo bankInfo = null;
            if (bankMap != null) {
                bankInfo = bankMap.get(fragment.adapter.pendingCard.getBankId());
            }
            // For an unknown bank, the old bank id, name and code are all kept, so the three stay
            // consistent.
            if (bankInfo != null) {
                fragment.cardInfo.setBankId(fragment.adapter.pendingCard.getBankId());
                fragment.cardInfo.setBankName(bankInfo.getName());
                fragment.cardInfo.setBankCode(bankInfo.getCode());
            }
        }
        // With no pending card, the unchanged card info is still sent.
        Bundle data = new Bundle();
        data.putSerializable("cardInfo", fragment.cardInfo);
        UserSession.getInstance().getDispatcher().onEvent(4, data, null);
        fragment.popFragment();
    }
}
