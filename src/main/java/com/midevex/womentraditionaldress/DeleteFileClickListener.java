/*
 * Dialog button handler that deletes the file at Share_Activity.savedPath, broadcasts a media scan
 * of that path so the media store rescans it, passes the path with true to
 * ViewFilesActivity.update and then finishes the activity.
 */
package com.midevex.womentraditionaldress;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/*package*/ final class DeleteFileClickListener implements DialogInterface.OnClickListener {

    /*package*/ final Share_Activity activity;

    /*package*/ DeleteFileClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        File myFile = new File(activity.savedPath);
        myFile.delete();
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myFile)));

        ViewFilesActivity.update(activity.savedPath, true);

        activity.finish();
    }
}
