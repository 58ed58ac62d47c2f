/*
 * Closes the chooser dialog when its close button is pressed, and does nothing else.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.content.DialogInterface;

final class DismissClickListener implements
		android.content.DialogInterface.OnClickListener {

	final BankServiceItemClickListener parent;
	
	DismissClickListener(final BankServiceItemClickListener p){
		this.parent = p;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
