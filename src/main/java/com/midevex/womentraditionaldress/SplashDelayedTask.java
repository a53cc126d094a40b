/*
 * The Runnable that SplashTimerTask posts to the activity's main-thread handler when it gives up
 * waiting for the interstitial; it passes the activity on to startMainActivity.
 */
package com.midevex.womentraditionaldress;

/**
 * Leaves the splash screen for MainActivity.
 */
final class SplashDelayedTask implements Runnable {
    final SplashActivity activity;

    SplashDelayedTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity.startMainActivity(activity);
    }
}
