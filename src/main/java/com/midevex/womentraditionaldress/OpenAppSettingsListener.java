/*
 * Dialog button handler that dismisses the dialog and opens the system details screen for this
 * app's own package.
 */
package com.midevex.womentraditionaldress;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenAppSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is set before the settings screen starts, so it is already true when
        // MainActivity leaves the foreground.
        activity.openedSettings = true;
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        // NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
