/*
 * Stores the typed remark on the card, publishes the card with event 4 and closes the screen.
 */
package com.torrizo.safebox.fragment.addcard;

import android.os.Bundle;
import android.view.View;

import com.torrizo.safebox.core.UserSession;

final class RemarkConfirmListener implements View.OnClickListener {
	final CardRemarkFragment fragment;

	RemarkConfirmListener(CardRemarkFragment cardremarkfragment) {
		this.fragment = cardremarkfragment;
	}

	public final void onClick(View v) {
		// Every space is removed, inner ones too, so "my card" is stored as "mycard".
		String remark = fragment.remarkInput.getText().toString().replaceAll(" ", "");
		this.fragment.cardInfo.setRemark(remark);
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardInfo", this.fragment.cardInfo);
		UserSession.getInstance().getDispatcher().onEvent(4, bundle, null);
		this.fragment.popFragment();
	}
}
