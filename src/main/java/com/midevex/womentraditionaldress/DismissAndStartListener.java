/*
 * Click handler for the continue dialog: it dismisses that dialog on the editing activity first,
 * then calls the activity's startIntent.
 */
package com.midevex.womentraditionaldress;

import android.view.View;

final class DismissAndStartListener implements View.OnClickListener {
    final EditingActivity activity;

    DismissAndStartListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.continueDialog.dismiss();
        activity.startIntent();
    }
}
