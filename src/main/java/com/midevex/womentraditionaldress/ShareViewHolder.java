/*
 * Plain holder for one share row's icon and label views, filled by ShareAppListAdapter.getView.
 */
package com.midevex.womentraditionaldress;

import android.widget.ImageView;
import android.widget.TextView;

final class ShareViewHolder {
    final ShareAppListAdapter adapter;
    ImageView iconView;
    TextView nameView;

    ShareViewHolder(ShareAppListAdapter adapter) {
        this.adapter = adapter;
    }
}
