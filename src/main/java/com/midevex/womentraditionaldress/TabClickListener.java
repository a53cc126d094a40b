/*
 * Each tab gets one of these holding its index; a tap moves the strip's ViewPager to that page.
 */
package com.midevex.womentraditionaldress;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.strip.pager.setCurrentItem(this.position);
    }
}
