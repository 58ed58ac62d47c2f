/*
 * Save handler for the add-card screen. It logs an analytics event for the card type and refuses
 * to save when there is no card number and no photo. Otherwise it runs checkCardNoHasExisted,
 * gives a new card a random id and writes the record with CardDao. It then sends event 5 with the
 * card to the dispatcher, starts a CardSaveTask and closes the screen.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.util.AppUtils;

import java.util.UUID;

final class AddCardSaveClickListener implements View.OnClickListener {
    final AddCardFragment fragment;

    AddCardSaveClickListener(final AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public final void onClick(final View view) {
        final CardType card = CardType.fromCode(fragment.cardInfo.getCardType());
        // Each known type logs its own event id; a null type logs nothing.
        if (card == CardType.CREDIT) {
            MobclickAgent.onEvent(fragment.getActivity().getApplicationContext(), "CP010");
        }
        else if (card == CardType.DEPOSIT) {
            MobclickAgent.onEvent(fragment.getActivity().getApplicationContext(), "CP011");
        }
        else if (card == CardType.OTHER) {
            MobclickAgent.onEvent(fragment.getActivity().getApplicationContext(), "CP012");
        }
        // Either a number or one photo is enough; only the all-empty case shows the toast and
        // stays on the screen.
        if (AppUtils.isBlank(fragment.cardInfo.getCardNo()) && fragment.backBitmap == null && fragment.frontBitmap == null) {
            AppUtils.showToastText(fragment.getActivity(), true, "\u8bf7\u8f93\u5165\u5361\u53f7\u6216\u8005\u62cd\u7167");
        }
        else {
            fragment.checkCardNoHasExisted();
            // A blank id marks a card not yet saved, so the random UUID string is assigned once
            // and kept on later saves.
            if (AppUtils.isBlank(fragment.cardInfo.getCardId())) {
                fragment.cardInfo.setCardId(UUID.randomUUID().toString());
            }
            CardDao.save(fragment.getActivity(), fragment.cardInfo);
            
            Bundle mData = new Bundle();
            mData.putSerializable("cardInfo", fragment.cardInfo);
            UserSession.getInstance().getDispatcher().onEvent(5, mData, null);
            
            // The task gets the same record after the local save, and popFragment is called right
            // after execute returns.
            new CardSaveTask(fragment, fragment.getActivity(), fragment.cardInfo).execute(new Void[0]);
            fragment.popFragment();
        }
    }
}
