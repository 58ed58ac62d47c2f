/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip.SavedState from a parcel and allocates
 * typed arrays of it for the framework.
 */
package com.torrizo.safebox.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new PagerSlidingTabStrip.SavedState(source, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PagerSlidingTabStrip.SavedState[size];
	}
}
