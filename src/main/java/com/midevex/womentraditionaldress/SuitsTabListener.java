/*
 * Suits tab click handler that opens the suit thumbnail panel. If the panel is hidden, it calls
 * disable and highlights the tab. It then shows the panel in front, sets selectionMode to suits,
 * which the item click handler checks, and installs a new ThumbnailAdapter over suitThumbnails. If
 * the panel is already shown, it clears suitsTabOpen and calls disable. It sets the same panel up
 * again only when suitsReopen is set, clearing that flag so the reopen happens once.
 */
package com.midevex.womentraditionaldress;

import android.graphics.Color;
import android.view.View;

final class SuitsTabListener implements View.OnClickListener {
    final EditingActivity activity;

    SuitsTabListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.thumbnailPanel.isShown()) {
            activity.disable();
            activity.suitsText.setTextColor(Color.parseColor("#FFFFFF"));
            activity.suitsButton.setBackgroundResource(R.drawable.suits_on);
            activity.thumbnailPanel.setVisibility(View.VISIBLE);
            activity.thumbnailPanel.bringToFront();
            activity.selectionMode = "suits";
            activity.thumbnailAdapter = new ThumbnailAdapter(activity, activity.suitThumbnails);
            activity.thumbnailGallery.setSpacing(0);
            activity.thumbnailGallery.setAdapter(activity.thumbnailAdapter);
            activity.suitsTabOpen = true;
        } else {
            activity.suitsTabOpen = false;
            activity.disable();
            if (activity.suitsReopen) {
                activity.thumbnailPanel.setVisibility(View.VISIBLE);
                activity.suitsText.setTextColor(Color.parseColor("#FFFFFF"));
                activity.suitsButton.setBackgroundResource(R.drawable.suits_on);
                activity.selectionMode = "suits";
                activity.thumbnailAdapter = new ThumbnailAdapter(activity, activity.suitThumbnails);
                activity.thumbnailGallery.setSpacing(0);
                activity.thumbnailGallery.setAdapter(activity.thumbnailAdapter);
                activity.suitsTabOpen = true;
                activity.suitsReopen = false;
            }
        }
    }
}
