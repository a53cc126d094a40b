/*
 * Toggles the backgrounds panel of an EditingActivity on each tap, restyling its button and label
 * and pointing the shared gallery at a ThumbnailAdapter over bgResIds. It works directly on
 * activity fields: bgsPanel visibility picks the branch, reopenBgs asks for an immediate reopen
 * after closing, and bgsSelected decides whether the off styling is applied at the end.
 */
package com.midevex.womentraditionaldress;

import android.graphics.Color;
import android.view.View;

final class BgsToggleListener implements View.OnClickListener {
    final EditingActivity activity;

    BgsToggleListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.bgsPanel.isShown()) {
            // disable() runs before any on styling in both branches, so the styling set afterwards
            // is what remains.
            activity.disable();
            activity.bgsLabel.setTextColor(Color.parseColor("#FFFFFF"));
            activity.bgsButton.setBackgroundResource(R.drawable.pattern_on);
            activity.bgsPanel.setVisibility(View.VISIBLE);
            activity.bgsPanel.bringToFront();

            // selectionMode must be "bgs" before the adapter is built, because
            // ThumbnailAdapter.getView sizes thumbnails by this mode.
            activity.selectionMode = "bgs";
            activity.thumbnailAdapter = new ThumbnailAdapter(activity, activity.bgResIds);
            activity.gallery.setSpacing(10);
            activity.gallery.setAdapter(activity.thumbnailAdapter);
            activity.bgsSelected = true;

        } else {
            activity.bgsSelected = false;
            activity.disable();
            // reopenBgs makes this tap close and at once reopen the panel; it is cleared so the
            // next tap closes it normally.
            if (activity.reopenBgs) {
                activity.bgsPanel.setVisibility(View.VISIBLE);
                activity.bgsLabel.setTextColor(Color.parseColor("#FFFFFF"));
                activity.bgsButton.setBackgroundResource(R.drawable.pattern_on);

                activity.selectionMode = "bgs";
                activity.thumbnailAdapter = new ThumbnailAdapter(activity, activity.bgResIds);
                activity.gallery.setSpacing(10);
                activity.gallery.setAdapter(activity.thumbnailAdapter);

                activity.reopenBgs = false;
                activity.bgsSelected = true;
            }
        }

        // bgsSelected is false here only when the panel closed without reopening, so the button
        // and label take their off look.
        if (!activity.bgsSelected) {
            activity.bgsButton.setBackgroundResource(R.drawable.pattern_off);
            activity.bgsLabel.setTextColor(Color.parseColor("#666972"));
        }
    }
}
