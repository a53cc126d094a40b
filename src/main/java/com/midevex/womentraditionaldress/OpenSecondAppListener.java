/*
 * Click handler that opens the URL of the second featured app with an ACTION_VIEW intent; it needs
 * at least two entries because index 1 is read, and otherwise does nothing.
 */
package com.midevex.womentraditionaldress;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenSecondAppListener implements View.OnClickListener {
    final MainActivity activity;

    OpenSecondAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ((MainActivity.featuredApps != null) && (MainActivity.featuredApps.size() >= 2)) {
            Uri uri = Uri.parse(((AppInfo) MainActivity.featuredApps.get(1)).getAppUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
