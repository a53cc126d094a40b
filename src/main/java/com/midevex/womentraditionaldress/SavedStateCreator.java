package com.midevex.womentraditionaldress;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PagerSlidingTabStrip.SavedState. The byte 0 only selects the parcel
 * constructor.
 */
final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
    @Override
    public final PagerSlidingTabStrip.SavedState createFromParcel(Parcel parcel) {
        return new PagerSlidingTabStrip.SavedState(parcel, (byte) 0);
    }

    @Override
    public final PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
