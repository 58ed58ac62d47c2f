package com.torrizo.safebox.widget;

/**
 * Supplies each tab's icon (a drawable resource id) and title by position.
 */
public interface IconTabProvider {
	int getPageIconResId(int position);

	CharSequence getPageTitle(int position);
}
