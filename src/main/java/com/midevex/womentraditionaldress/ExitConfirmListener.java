/*
 * Yes handler of the exit dialog: it clears the static active flag, finishes the editing activity,
 * and then dismisses the activity's exit dialog.
 */
package com.midevex.womentraditionaldress;

import android.view.View;

final class ExitConfirmListener implements View.OnClickListener {
    final EditingActivity activity;

    ExitConfirmListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditingActivity.isActive = false;
        activity.finish();
        activity.exitDialog.dismiss();
    }
}
