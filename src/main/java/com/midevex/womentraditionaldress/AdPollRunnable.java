/*
 * Runs on Share_Activity's handler to poll the shared Constants.moreApps list and, once it is
 * loaded and the activity is connected, fills and shows the app grid. The handler, delayedTask,
 * failedChecks and grid views all live on the activity.
 */
package com.midevex.womentraditionaldress;

import android.util.Log;
import android.view.View;

/*package*/ final class AdPollRunnable implements Runnable {

    /*package*/ final Share_Activity act;

    /*package*/ AdPollRunnable(Share_Activity activity) {
        this.act = activity;
    }

    @Override
    public void run() {
        // Rechecks each second until moreApps is non-null, with failedChecks counting the
        // failed checks.
        if (Constants.moreApps != null) {
            Log.e("Info", "In Runnable " + act.failedChecks);
            if (act.isConnected) {

                act.appAdapter = new AppGridAdapter(act);
                act.appGrid.setAdapter(act.appAdapter);
                act.appGrid.setVisibility(View.VISIBLE);
                act.moreAppsText.setText("More Apps [AD]:-");
                act.handler.removeCallbacks(act.delayedTask);
            }
        } else {
            act.failedChecks++;
            // On the 25th miss the count resets to 0 and the grid is hidden, yet the post below
            // still queues the next check.
            if (act.failedChecks == 25) {
                act.failedChecks = 0;
                act.appGrid.setVisibility(View.GONE);
                act.handler.removeCallbacks(act.delayedTask);
            }
            act.handler.postDelayed(act.delayedTask, 1000L);
        }

    }
}
