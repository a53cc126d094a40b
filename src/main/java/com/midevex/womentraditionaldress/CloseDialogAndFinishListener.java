/*
 * Click handler that dismisses its dialog and then finishes the MainActivity, so one tap closes
 * both the dialog and the screen behind it.
 */
package com.midevex.womentraditionaldress;

import android.app.Dialog;
import android.view.View;

final class CloseDialogAndFinishListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    CloseDialogAndFinishListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
