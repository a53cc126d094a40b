/*
 * Handles a tap on one share icon by sending the image at Share_Activity.savedPath as a file URI,
 * with a text line naming this app's package, through a chooser titled with the entry's label. The
 * position is fixed when ShareAppListAdapter binds the row and indexes the adapter's items.
 */
package com.midevex.womentraditionaldress;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*package*/ final class ShareClickListener implements View.OnClickListener {

    /*package*/ final ShareAppListAdapter adapter;
    /*package*/ final int position;

    /*package*/ ShareClickListener(ShareAppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The last entry, e.g. position 4 of 5 items, leaves the intent without a package, so the
        // chooser offers every app that takes images.
        if (position == adapter.items.size() - 1) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri
                    .parse("file://" + adapter.activity.savedPath));
            share.putExtra(
                    Intent.EXTRA_TEXT,
                    "Try this app : https://play.google.com/store/apps/details?id="
                            + adapter.activity.getPackageName());
            adapter.activity.startActivity(Intent.createChooser(share, "share image using "
                    + ((ShareAppInfo) adapter.items.get(position)).getAppName()));
        } else {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri
                    .parse("file://" + adapter.activity.savedPath));
            share.putExtra(
                    Intent.EXTRA_TEXT,
                    "Try this app : https://play.google.com/store/apps/details?id="
                            + adapter.activity.getPackageName());
            // Every other entry pins the intent to its package name and adds the read-URI grant.
            share.setPackage(((ShareAppInfo) adapter.items.get(position)).getPackName());
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            adapter.activity.startActivity(Intent.createChooser(share, "share image using "
                    + ((ShareAppInfo) adapter.items.get(position)).getAppName()));
        }
    }
}
