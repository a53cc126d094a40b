/*
 * Click handler that opens the URL of the fourth featured app with an ACTION_VIEW intent; it needs
 * at least four entries because index 3 is read, and otherwise does nothing.
 */
package com.midevex.womentraditionaldress;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenFourthAppListener implements View.OnClickListener {
    final MainActivity activity;

    OpenFourthAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ((MainActivity.featuredApps != null) && (MainActivity.featuredApps.size() >= 4)) {
            Uri uri = Uri.parse(((AppInfo) MainActivity.featuredApps.get(3)).getAppUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
