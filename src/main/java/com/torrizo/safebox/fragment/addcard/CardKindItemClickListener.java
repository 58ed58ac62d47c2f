/*
 * Selects a tapped card kind and returns at once. The position becomes the adapter's selection,
 * the selected card's name and bank id go onto the fragment's card info, and the card info is sent
 * as event 4 before the fragment is popped.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.util.AppUtils;

import java.util.Map;

final class CardKindItemClickListener implements AdapterView.OnItemClickListener {
    final CardKindFragment fragment;

    CardKindItemClickListener(CardKindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.setSelectedItem(position);
        // If selectedCard is still null after setSelectedItem, the card info is sent unchanged.
        if (fragment.adapter.selectedCard != null) {
            fragment.cardInfo.setCardName(AppUtils.nullToEmpty(fragment.adapter.selectedCard.getName()));
            // Unlike the confirm button, this sets the bank id even when the bank map has no entry
            // for it, which leaves the earlier bank name and code in place.
            fragment.cardInfo.setBankId(fragment.adapter.selectedCard.getBankId());
            Map<Integer, BankInfo> bankMap = UserSession.getInstance().getItemMap();
            BankInfo bankInfo = null;
            if (bankMap != null) {
                bankInfo = bankMap.get(fragment.cardInfo.getBankId());
            }
            if (bankInfo != null) {
                fragment.cardInfo.setBankName(bankInfo.getName());
                fragment.cardInfo.setBankCode(bankInfo.getCode());
            }
        }
        Bundle data = new Bundle();
        data.putSerializable("cardInfo", fragment.cardInfo);
        UserSession.getInstance().getDispatcher().onEvent(4, data, null);
        fragment.popFragment();
    }
}
