/*
 * Runnable that calls performClick on the given SwitchButton when run, so a click can be queued to
 * happen later instead of at once.
 */
package com.torrizo.safebox.widget;

final class ButtonClickRunnable implements Runnable {
	final SwitchButton switchButton;

	private ButtonClickRunnable(SwitchButton switchButton) {
		this.switchButton = switchButton;
	}

	ButtonClickRunnable(SwitchButton switchButton, byte b) {
		this(switchButton);
	}

	@Override
	public final void run() {
		switchButton.performClick();
	}
}
