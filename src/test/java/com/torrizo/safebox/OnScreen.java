package com.torrizo.safebox;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/** A page's content that a user can see and tap: laid out within the window with a height above zero. */
public final class OnScreen {
	private OnScreen() {
	}

	public static void assertOnScreen(View view) {
		ShadowLooper.idleMainLooper();
		Rect shown = new Rect();
		assertTrue("not on screen: " + view, view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() > 0);
	}
}
