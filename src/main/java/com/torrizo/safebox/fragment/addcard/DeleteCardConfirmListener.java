/*
 * On dialog confirmation, deletes the shown card, then sends event 5, pops the card-info fragment
 * and closes the dialog.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.DialogInterface;

import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.dao.CardDao;

import java.util.ArrayList;
import java.util.List;

final class DeleteCardConfirmListener implements DialogInterface.OnClickListener {
    final CardInfoFragment fragment;

    DeleteCardConfirmListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The card is deleted only if a row matching "_id = " plus its id exists.
        if (CardDao.exists(fragment.getActivity(), "_id = " + fragment.cardInfo.getId())) {
            List deleteCards = new ArrayList<>();
            deleteCards.add(fragment.cardInfo);
            CardDao.delete(fragment.getActivity(), deleteCards);
        }
        // Event 5 is sent whether or not a row was deleted.
        UserSession.getInstance().getDispatcher().onEvent(5, null, null);
        fragment.popFragment();
        dialog.dismiss();
    }
}
