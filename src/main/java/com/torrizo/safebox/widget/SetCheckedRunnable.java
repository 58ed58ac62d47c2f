/*
 * Runnable that holds a target state and applies it through setChecked on the SwitchButton when
 * run, so the change can be deferred.
 */
package com.torrizo.safebox.widget;

final class SetCheckedRunnable implements Runnable {
	final SwitchButton switchButton;
	final boolean checked;

	SetCheckedRunnable(SwitchButton switchButton, boolean checked) {
		this.switchButton = switchButton;
		this.checked = checked;
	}

	@Override
	public final void run() {
		switchButton.setChecked(checked);
	}
}
