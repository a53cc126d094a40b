/*
 * Forwards the close of the splash interstitial to SplashActivity.startMainActivity, so the splash
 * leaves for the main screen only once the ad has been dismissed.
 */
package com.midevex.womentraditionaldress;

import com.google.android.gms.ads.AdListener;

/**
 * Opens MainActivity once the splash interstitial is closed.
 */
final class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        SplashActivity.startMainActivity(activity);
    }
}
