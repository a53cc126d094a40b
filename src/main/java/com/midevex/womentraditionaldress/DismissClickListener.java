/*
 * Dismisses the dialog it belongs to without touching the activity it holds, so the screen stays
 * as it was.
 */
package com.midevex.womentraditionaldress;

import android.content.DialogInterface;

/*package*/ final class DismissClickListener implements DialogInterface.OnClickListener {
    /*package*/ final Share_Activity activity;

    /*package*/ DismissClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
