/*
 * Click handler that brings the top and bottom bars back. If barsHidden is set, it shows them with
 * slide-up and slide-down animations and clears the flag; otherwise it only makes them visible,
 * without animation. Either way it then removes the suit image's touch and click listeners and
 * makes the image unclickable, so it stops responding to drags and taps until listeners are
 * attached again.
 */
package com.midevex.womentraditionaldress;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class PanelToggleListener implements View.OnClickListener {
    final EditingActivity activity;

    PanelToggleListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.barsHidden) {
            activity.topBar.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
            Animation topUp = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up);
            activity.topBar.setAnimation(topUp);

            Animation bottomDown = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down);
            activity.bottomBar.setAnimation(bottomDown);

            activity.barsHidden = false;
        } else {
            activity.topBar.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
        activity.suitImage.setOnTouchListener(null);
        activity.suitImage.setOnClickListener(null);
        activity.suitImage.setClickable(false);
    }
}
