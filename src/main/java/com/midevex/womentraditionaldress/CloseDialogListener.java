/*
 * Click handler that dismisses the dialog it was built with and leaves the MainActivity running.
 */
package com.midevex.womentraditionaldress;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    CloseDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
