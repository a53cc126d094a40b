package com.midevex.womentraditionaldress;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*package*/ final class AppLinkClickListener implements ItemClickListener {

    /*package*/ final Share_Activity activity;

    /*package*/ AppLinkClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        // Position indexes Constants.moreApps, so the list must still hold an entry there. The
        // entry's app URL is opened with ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(((AppInfo) Constants.moreApps.get(position)).getAppUrl()));
        // The result comes back to onActivityResult under request code 143.
        activity.startActivityForResult(intent, 143);
    }

    @Override
    public void onLongClick(View view, int position) {

    }
}
