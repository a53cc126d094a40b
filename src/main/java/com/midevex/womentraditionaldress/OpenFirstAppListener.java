/*
 * Click handler that opens the URL of the first featured app with an ACTION_VIEW intent; it does
 * nothing while featuredApps is null or empty, for example before it has been filled.
 */
package com.midevex.womentraditionaldress;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenFirstAppListener implements View.OnClickListener {
    final MainActivity activity;

    OpenFirstAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if ((MainActivity.featuredApps != null) && (MainActivity.featuredApps.size() > 0)) {
            Uri uri = Uri.parse(((AppInfo) MainActivity.featuredApps.get(0)).getAppUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
