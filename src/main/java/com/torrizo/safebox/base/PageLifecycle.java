/*
 * Event listener plus page shown and hidden callbacks that concrete pages implement.
 */
package com.torrizo.safebox.base;

import com.torrizo.safebox.core.EventListener;

public abstract interface PageLifecycle extends EventListener {
	public abstract void onPageShown();

	public abstract void onPageHidden();
}
