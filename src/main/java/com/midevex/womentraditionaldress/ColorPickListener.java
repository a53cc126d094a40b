package com.midevex.womentraditionaldress;

import android.graphics.Color;
import android.view.View;

final class ColorPickListener implements ItemClickListener {
    final EditingActivity activity;

    ColorPickListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, int position) {
        // Position 0 never reads colors and calls pickTextColor instead. Other entries must be
        // strings Color.parseColor accepts, or it throws.
        if (position > 0) {
            EditingActivity.textColor = Color.parseColor(activity.colors[position]);
            EditingActivity.selectedTextView.setTextColor(EditingActivity.textColor);

        } else {
            EditingActivity.pickTextColor(activity);
        }
    }

    @Override
    public final void onLongClick(View view, int position) {
    }
}
