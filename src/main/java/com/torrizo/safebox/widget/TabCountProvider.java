/*
 * Single-method interface exposing an item count through getCount.
 */
package com.torrizo.safebox.widget;

public interface TabCountProvider {
	int getCount();
}
