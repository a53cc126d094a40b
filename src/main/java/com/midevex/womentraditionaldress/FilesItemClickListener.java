/*
 * Bridges the RecyclerView touch callback to ViewFilesActivity's AdapterView-style onItemClick,
 * passing null for the parent and the position as the id; long presses do nothing.
 */
package com.midevex.womentraditionaldress;

import android.view.View;

/**
 * A tap on a saved picture opens it on the share screen, as onItemClick does.
 */
final class FilesItemClickListener implements ItemClickListener {
    final ViewFilesActivity activity;

    FilesItemClickListener(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, int position) {
        activity.onItemClick(null, view, position, position);
    }

    @Override
    public final void onLongClick(View view, int position) {
    }
}
