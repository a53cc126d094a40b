/*
 * Polls the static splash interstitial from the Timer's thread and passes each outcome to the main
 * thread through the activity's handler, because showing the ad and starting an activity must run
 * there.
 */
package com.midevex.womentraditionaldress;

import java.util.TimerTask;

/**
 * Ticks every 500 ms on the timer's thread. Once the interstitial has loaded it is shown on the
 * main thread; after 10 ticks without it MainActivity opens instead.
 */
final class SplashTimerTask extends TimerTask {
    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // tickCount is a field of the activity, so it keeps counting across runs of this task;
        // with no ad loaded, the tenth run gives up.
        activity.tickCount++;
        if (SplashActivity.interstitialAd.isLoaded()) {
            // The timer is cancelled before posting, so later ticks cannot show the ad or start
            // MainActivity a second time.
            activity.timer.cancel();
            activity.handler.post(SplashActivity.interstitialAd::show);
        } else if (activity.tickCount >= 10) {
            activity.timer.cancel();
            activity.handler.post(new SplashDelayedTask(activity));
        }
    }
}
