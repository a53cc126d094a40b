/*
 * Dialog button handler that finishes the MainActivity it was built with; it does not dismiss the
 * dialog itself.
 */
package com.midevex.womentraditionaldress;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    FinishActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
