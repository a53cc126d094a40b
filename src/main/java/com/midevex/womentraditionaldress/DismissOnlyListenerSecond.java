/*
 * Dialog button handler that dismisses the dialog and ignores which button fired it.
 */
package com.midevex.womentraditionaldress;

import android.content.DialogInterface;

final class DismissOnlyListenerSecond implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
