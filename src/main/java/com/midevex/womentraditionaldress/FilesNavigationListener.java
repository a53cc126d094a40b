/*
 * Holds the saved-pictures screen and finishes it on any click, which returns to the screen below.
 */
package com.midevex.womentraditionaldress;

import android.view.View;

/**
 * The toolbar's arrow closes the saved pictures.
 */
final class FilesNavigationListener implements View.OnClickListener {
    final ViewFilesActivity activity;

    FilesNavigationListener(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
