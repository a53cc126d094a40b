/*
 * Ad listener for the editing activity: closing the ad logs a line and calls the activity's
 * startIntent, so the next step waits until the user closes the ad, while a load only runs the
 * base behaviour.
 */
package com.midevex.womentraditionaldress;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class EditingAdListener extends AdListener {
    final EditingActivity activity;

    EditingAdListener(EditingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
        activity.startIntent();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }
}
