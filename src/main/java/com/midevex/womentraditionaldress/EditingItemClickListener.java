package com.midevex.womentraditionaldress;

import android.view.View;
import android.widget.AdapterView;

final class EditingItemClickListener implements AdapterView.OnItemClickListener {
    final EditingActivity activity;

    EditingItemClickListener(EditingActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts by tab. "suits" swaps the suit image; "bgs" sets the background, with position 0
     * handled by onFirstBackgroundSelected. pos must index imageIds; any other tab only hides
     * the panel.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (activity.selectionMode.equalsIgnoreCase("suits")) {
            activity.disable();
            EditingActivity.selectedPosition = pos;
            activity.suitImage.setImageResource(activity.imageIds[pos]);
            activity.thumbnailAdapter.notifyDataSetChanged();
        } else if (activity.selectionMode.equalsIgnoreCase("bgs")) {
            activity.disable();
            if (pos == 0) {
                EditingActivity.onFirstBackgroundSelected(activity);
            } else {
                EditingActivity.backgroundLayout.setBackgroundResource(activity.imageIds[pos]);
            }
        }

        activity.thumbnailPanel.setVisibility(View.GONE);
    }
}
