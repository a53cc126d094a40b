/*
 * Gallery tab click: after the activity's disable call it marks the gallery tab as selected with
 * white text and its on drawable, hides the thumbnail panel if it is showing, and then calls
 * openCameraGallery.
 */
package com.midevex.womentraditionaldress;

import android.graphics.Color;
import android.view.View;

final class GalleryTabListener implements View.OnClickListener {
    final EditingActivity activity;

    GalleryTabListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.disable();
        activity.galleryText.setTextColor(Color.parseColor("#FFFFFF"));
        activity.galleryButton.setBackgroundResource(R.drawable.gallery_on);
        if (activity.thumbnailPanel.isShown()) {
            activity.thumbnailPanel.setVisibility(View.GONE);
        }
        activity.openCameraGallery();
    }
}
