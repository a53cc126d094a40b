package com.midevex.womentraditionaldress;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * Keeps PagerSlidingTabStrip in step with the pager and passes every callback to
 * delegatePageListener when one is set.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    private TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    /**
     * The byte argument only selects this constructor; its value is ignored.
     */
    TabPageChangeListener(PagerSlidingTabStrip strip, byte ignored) {
        this(strip);
    }

    public final void onPageScrollStateChanged(int state) {
        // Once scrolling is idle (state 0), scrollToTab gets the current item with offset 0.
        if (state == 0) {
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
        int i = positionOffsetPixels + this.strip.pageWidth * position;
        float f1 = positionOffset;
        int size;
        int index = -1;
        int currIndex = 0;

        // A growing offset leaves position for position+1 with fraction positionOffset. A
        // shrinking one leaves position+1 for position with 1 - offset. No change sets size to -1.
        if (i > this.strip.lastScrollOffset) {
            index = position;
            f1 = positionOffset;
            size = index + 1;
        } else if (i < this.strip.lastScrollOffset) {
            index = position + 1;
            f1 = 1.0F - positionOffset;
            size = index - 1;
        } else {
            f1 = positionOffset;
            size = -1;
        }

        // update the tab being left and the tab being entered
        if ((index >= 0) && (index <= this.strip.tabCount - 1) && (size >= 0) && (size <= -1 + this.strip.tabCount)) {
            Log.i("DSofter", String.format(index == this.strip.currentPosition ? "\"%d\"->%d" : "%d->\"%d\"", Integer.valueOf(index), Integer.valueOf(size)));
            boolean bool2;
            boolean bool3;

            // Same target with a different source: this frame changes nothing, including
            // lastFromTab and lastToTab.
            if ((size == this.strip.lastToTab) && (index != this.strip.lastFromTab)) {
                bool2 = true;
            } else {
                bool2 = false;
            }

            // Same source with a new target: only the old target is set to 1.0.
            if ((size != this.strip.lastToTab) && (index == this.strip.lastFromTab)) {
                bool3 = true;
            } else {
                bool3 = false;
            }

            if (size == -1 || bool2) {
            } else {
                if (bool3) {
                    Log.i("DSofter", "quick scrolled: " + String.format("%d->%d %d->%d", Integer.valueOf(this.strip.lastFromTab), Integer.valueOf(this.strip.lastToTab), Integer.valueOf(index), Integer.valueOf(size)));
                    PagerSlidingTabStrip.shadeTab(this.strip, this.strip.lastToTab, 1.0F);
                } else{
                    // The tab being left gets f1 and the tab being entered gets 1 - f1.
                    PagerSlidingTabStrip.shadeTab(this.strip, index, f1);
                    PagerSlidingTabStrip.shadeTab(this.strip, size, 1.0F - f1);


                    // If both ends moved the same way since the last frame and a previous pair
                    // exists, each tab from lastFromTab up to, but not including, index is set to
                    // 1.0.
                    if ((index - this.strip.lastFromTab) * (size - this.strip.lastToTab) > 0 && this.strip.lastFromTab != -1){
                        if (this.strip.lastFromTab > index) {
                            currIndex = -1;
                        } else {
                            currIndex = 1;
                        }
                        int k = this.strip.lastFromTab;
                        while (k != index) {
                            PagerSlidingTabStrip.shadeTab(this.strip, k, 1.0F);
                            k += currIndex;
                        }
                        Log.i("DSofter", "cont");
                    }
                }
                this.strip.lastFromTab = index;
                this.strip.lastToTab = size;
            }

            this.strip.lastScrollOffset = i;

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
