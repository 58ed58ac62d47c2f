/*
 * Drives a frame loop for SwitchButton: while its animating flag holds, each run advances one step
 * and re-posts itself through UiPoster, so clearing the flag ends the loop.
 */
package com.torrizo.safebox.widget;

final class AnimationStepRunnable implements Runnable {
	final SwitchButton switchButton;

	private AnimationStepRunnable(SwitchButton switchButton) {
		this.switchButton = switchButton;
	}

	AnimationStepRunnable(SwitchButton switchButton, byte b) {
		this(switchButton);
	}

	@Override
	public final void run() {
		if (switchButton.animating) {
            SwitchButton.animateStep(switchButton);
            UiPoster.post(this);
        }
	}
}
