/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.midevex.womentraditionaldress;

import android.content.DialogInterface;

final class DismissOnlyListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
