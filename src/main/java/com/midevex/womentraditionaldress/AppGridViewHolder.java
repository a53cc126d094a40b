/*
 * Holds the views of one more-apps grid cell, found once by id when the holder is made, so binding
 * can set the icon and name without searching the cell's layout again.
 */
package com.midevex.womentraditionaldress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One cell of the share screen's more-apps grid: its layout, icon and name.
 */
final class AppGridViewHolder extends RecyclerView.ViewHolder {
    /**
     * The share screen the cell belongs to; the holder only keeps it.
     */
    final Share_Activity activity;
    View appLayout;
    ImageView appIcon;
    TextView appName;

    AppGridViewHolder(Share_Activity activity, View view) {
        super(view);
        this.activity = activity;
        appLayout = view.findViewById(R.id.app_layout);
        appIcon = (ImageView) view.findViewById(R.id.app_icon);
        appName = (TextView) view.findViewById(R.id.app_name);
    }
}
