package com.midevex.womentraditionaldress;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Keeps PagerSlidingTabStrip in step with the pager and passes every callback to
 * delegatePageListener when one is set.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    public final void onPageScrollStateChanged(int state) {
        // Once scrolling is idle, scrollToTab gets the current item with offset 0.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            PagerSlidingTabStrip.scrollToTab(this.strip, this.strip.pager.getCurrentItem(), 0);
        }
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.strip.currentPosition = position;
        this.strip.currentPositionOffset = positionOffset;

        // Absolute scroll position in pixels, compared with lastScrollOffset to find the
        // direction. Page 2 at width 720 with a 100 px offset gives 1540.
        int scrollOffset = positionOffsetPixels + this.strip.pageWidth * position;
        float fraction;
        int toTab;
        int fromTab = -1;
        int step;

        // A growing offset leaves position for position+1 with fraction positionOffset. A
        // shrinking one leaves position+1 for position with 1 - offset. No change sets toTab to -1.
        if (scrollOffset > this.strip.lastScrollOffset) {
            fromTab = position;
            fraction = positionOffset;
            toTab = fromTab + 1;
        } else if (scrollOffset < this.strip.lastScrollOffset) {
            fromTab = position + 1;
            fraction = 1.0F - positionOffset;
            toTab = fromTab - 1;
        } else {
            fraction = positionOffset;
            toTab = -1;
        }

        // update the tab being left and the tab being entered
        if ((fromTab >= 0) && (fromTab <= this.strip.tabCount - 1) && (toTab >= 0) && (toTab <= -1 + this.strip.tabCount)) {
            Log.i("DSofter", String.format(fromTab == this.strip.currentPosition ? "\"%d\"->%d" : "%d->\"%d\"", fromTab, toTab));

            // Same target with a different source: this frame changes nothing, including
            // lastFromTab and lastToTab.
            boolean sameTarget = (toTab == this.strip.lastToTab) && (fromTab != this.strip.lastFromTab);

            // Same source with a new target: only the old target is set to 1.0.
            boolean quickScrolled = (toTab != this.strip.lastToTab) && (fromTab == this.strip.lastFromTab);

            if (toTab != -1 && !sameTarget) {
                if (quickScrolled) {
                    Log.i("DSofter", "quick scrolled: " + String.format("%d->%d %d->%d", this.strip.lastFromTab, this.strip.lastToTab, fromTab, toTab));
                    PagerSlidingTabStrip.shadeTab(this.strip, this.strip.lastToTab, 1.0F);
                } else{
                    // The tab being left gets fraction and the tab being entered gets 1 - fraction.
                    PagerSlidingTabStrip.shadeTab(this.strip, fromTab, fraction);
                    PagerSlidingTabStrip.shadeTab(this.strip, toTab, 1.0F - fraction);


                    // If both ends moved the same way since the last frame and a previous pair
                    // exists, each tab from lastFromTab up to, but not including, fromTab is set to
                    // 1.0.
                    if ((fromTab - this.strip.lastFromTab) * (toTab - this.strip.lastToTab) > 0 && this.strip.lastFromTab != -1){
                        if (this.strip.lastFromTab > fromTab) {
                            step = -1;
                        } else {
                            step = 1;
                        }
                        int tab = this.strip.lastFromTab;
                        while (tab != fromTab) {
                            PagerSlidingTabStrip.shadeTab(this.strip, tab, 1.0F);
                            tab += step;
                        }
                        Log.i("DSofter", "cont");
                    }
                }
                this.strip.lastFromTab = fromTab;
                this.strip.lastToTab = toTab;
            }

            this.strip.lastScrollOffset = scrollOffset;

        }

        // Pixel offset is the current tab's width times positionOffset, for example 200 × 0.5 =
        // 100.
        PagerSlidingTabStrip.scrollToTab(this.strip, position, (int)(this.strip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        this.strip.invalidate();
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public final void onPageSelected(int position) {
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageSelected(position);
        }
    }

}
