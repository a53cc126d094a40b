package com.midevex.womentraditionaldress;

import android.graphics.Color;
import android.view.View;

/**
 * A tap closes the text panel when it is visible and opens it otherwise. Constants.textClicked is
 * set either way.
 */
final class TextToggleListener implements View.OnClickListener {
    final EditingActivity activity;

    TextToggleListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Constants.textClicked = true;
        if (EditingActivity.textPanel.getVisibility() == View.VISIBLE) {
            activity.disable();
        } else {
            activity.disable();
            activity.textButton.setBackgroundResource(R.drawable.text_on);
            activity.textLabel.setTextColor(Color.parseColor("#FFFFFF"));
            EditingActivity.textClick(true);
        }
    }
}
