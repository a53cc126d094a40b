package com.midevex.womentraditionaldress;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

/**
 * Waits for work that other threads (the splash timer, AsyncTask, Glide) post to the main looper.
 */
final class TestSupport {
    private TestSupport() {
    }

    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    /** Waits until AppListLoader has run its three stages. */
    static void awaitFeed() throws InterruptedException {
        for (int i = 0; i < 200 && MainActivity.loadStage < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        if (MainActivity.loadStage < 3) {
            throw new AssertionError("the feed did not finish");
        }
    }
}
