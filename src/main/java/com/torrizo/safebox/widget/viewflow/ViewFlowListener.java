package com.torrizo.safebox.widget.viewflow;

/**
 * Told each time a ViewFlow switches to another view, with that view's adapter position.
 */
public interface ViewFlowListener {
	void onSwitched(int position);
}
