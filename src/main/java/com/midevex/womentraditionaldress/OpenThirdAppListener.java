/*
 * Click handler that opens the URL of the third featured app with an ACTION_VIEW intent; it needs
 * at least three entries because index 2 is read, and otherwise does nothing.
 */
package com.midevex.womentraditionaldress;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenThirdAppListener implements View.OnClickListener {
    final MainActivity activity;

    OpenThirdAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ((MainActivity.featuredApps != null) && (MainActivity.featuredApps.size() >= 3)) {
            Uri uri = Uri.parse(((AppInfo) MainActivity.featuredApps.get(2)).getAppUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
