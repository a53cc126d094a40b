/*
 * Rebuilds saved tab strip state from a Parcel by handing it to the SavedState parcel constructor,
 * and allocates typed arrays when the platform asks for them.
 */
package com.midevex.womentraditionaldress;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PagerSlidingTabStrip.SavedState.
 */
final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
    @Override
    public final PagerSlidingTabStrip.SavedState createFromParcel(Parcel parcel) {
        return new PagerSlidingTabStrip.SavedState(parcel);
    }

    @Override
    public final PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
