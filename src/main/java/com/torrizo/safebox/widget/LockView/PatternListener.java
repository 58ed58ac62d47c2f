package com.torrizo.safebox.widget.LockView;

import java.util.List;

/**
 * Receives each finished pattern of a LockView: the Integer indexes of its points in the order
 * drawn, numbered 0 to 8 row by row.
 */
public interface PatternListener {
	void onPatternDetected(List pattern);
}
