/*
 * Stores the typed card number on the card with its spaces removed, then starts BankLookupTask.
 * That task publishes the card and closes the screen when it finishes.
 */
package com.torrizo.safebox.fragment.addcard;

import android.view.View;

final class CardNoConfirmListener implements View.OnClickListener {
	final CardNoFragment fragment;

	CardNoConfirmListener(CardNoFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		String cardNo = this.fragment.cardNoInput.getText().toString().replaceAll(" ", "");
		// The number is stored before the task starts because the task keeps only a truncated
		// copy.
		this.fragment.cardInfo.setCardNumber(cardNo);
		new BankLookupTask(this.fragment, cardNo).execute(new String[0]);
	}
}
