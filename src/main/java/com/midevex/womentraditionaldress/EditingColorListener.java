/*
 * Color picker callback for the editing screen: the two-argument form stores the chosen color on
 * the activity and paints the shared static background layout with it, while the one-argument form
 * ignores the color.
 */
package com.midevex.womentraditionaldress;

import com.midevex.womentraditionaldress.color.ColorSelectionListener;

final class EditingColorListener implements ColorSelectionListener {
    final EditingActivity activity;

    EditingColorListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color) {
    }

    @Override
    public final void onColorSelected(int color, Boolean fromUser) {
        activity.selectedColor = color;
        EditingActivity.backgroundLayout.setBackgroundColor(activity.selectedColor);
    }
}
