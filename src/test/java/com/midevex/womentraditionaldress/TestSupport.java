/*
 * Each helper alternates idling Robolectric's main looper with real sleeps, because the work runs
 * on other threads and only reaches the main thread as posted messages. Each one throws
 * AssertionError when its rounds run out.
 */
package com.midevex.womentraditionaldress;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Waits for work that other threads (the splash timer, AsyncTask, Glide) post to the main looper.
 */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), and returns the first intent the activity
     * started; getNextStartedActivity removes that intent from the queue.
     */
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
        // Waits for MainActivity's static loadStage to reach 3, for at most 200 rounds of 25 ms.
        for (int i = 0; i < 200 && MainActivity.loadStage < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        if (MainActivity.loadStage < 3) {
            throw new AssertionError("the feed did not finish");
        }
    }

    /** Taps the item at position the way a finger does, through the list's touch listeners. */
    static void tap(RecyclerView list, int position) {
        // Idling first lets the list lay out, so findViewByPosition can return the row.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        // A down and an up at the item's centre, 50 ms apart, make a tap rather than a long press;
        // the final idle runs what the tap posted.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
