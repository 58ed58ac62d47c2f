package com.torrizo.safebox.widget;

/**
 * Supplies each tab's width and title by position.
 */
public interface PageTabWidthProvider {
	int getTabWidth(int position);

	CharSequence getPageTitle(int position);
}
