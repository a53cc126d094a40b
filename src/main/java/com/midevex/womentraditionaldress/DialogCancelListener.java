/*
 * Click handler that cancels the exit dialog held by the editing activity it was built with; it
 * keeps no other state.
 */
package com.midevex.womentraditionaldress;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final EditingActivity activity;

    DialogCancelListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitDialog.cancel();
    }
}
