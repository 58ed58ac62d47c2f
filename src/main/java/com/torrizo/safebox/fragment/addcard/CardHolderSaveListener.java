/*
 * Saves the holder name. The trimmed input is stored on the fragment's card info, the card info is
 * sent as event 4 under the key cardInfo, and then the fragment is popped.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.core.UserSession;

final class CardHolderSaveListener implements View.OnClickListener {
    final CardHolderFragment fragment;

    CardHolderSaveListener(CardHolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String realName = fragment.holderNameInput.getText().toString().trim();
        // Because of the trim, an all-blank field stores an empty string, not null.
        fragment.cardInfo.setHolderName(realName);
        Bundle data = new Bundle();
        data.putSerializable("cardInfo", fragment.cardInfo);
        UserSession.getInstance().getDispatcher().onEvent(4, data, null);
        fragment.popFragment();
    }
}
