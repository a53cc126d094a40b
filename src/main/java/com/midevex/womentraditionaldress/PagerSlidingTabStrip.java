/*
 * A horizontal strip that builds one equal-width tab per pager page. The current tab is fully
 * opaque and the others are at half alpha, and a white bar is drawn under the current tab.
 * setViewPager must be called after the pager has its adapter; it installs TabPageChangeListener
 * on the pager. delegatePageListener is only stored here, for that listener to use. The current
 * position survives recreation through SavedState.
 */
package com.midevex.womentraditionaldress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab a page of the pager, with an indicator under the current tab. TabPageChangeListener
 * moves the indicator, shades the tabs and scrolls the strip as the pager moves.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    final LinearLayout tabsContainer;
    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    int tabCount;
    int currentPosition;
    /**
     * How far, from 0 towards 1, the pager has moved from currentPosition to the next page; onDraw
     * reads it.
     */
    float currentPositionOffset;
    // The pager fills the screen's width, so one page is that many pixels.
    int pageWidth;
    int lastScrollOffset;
    /**
     * Both start at -1, which matches no tab.
     */
    int lastFromTab = -1;
    int lastToTab = -1;
    /**
     * The last scroll applied, so scrollToTab skips repeated scrolls to the same place.
     */
    private int lastScrollX;
    private final int indicatorHeight;
    private final Paint indicatorPaint = new Paint();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the viewport so the weighted tabs stretch across the strip even when their content
        // is narrower.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default; this turns drawing on so the indicator
        // appears.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageWidth = getResources().getDisplayMetrics().widthPixels;
        // 3 dp: at a density of 2 the bar is 6 pixels tall.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(Color.WHITE);
    }

    /**
     * Shades a tab between its selected look (0) and its plain look (1).
     */
    static void shadeTab(PagerSlidingTabStrip strip, int tab, float fraction) {
        // Alpha is 1 - 0.5 * fraction: fraction 0 gives 1.0, 0.5 gives 0.75 and 1 gives 0.5.
        strip.tabsContainer.getChildAt(tab).setAlpha(1.0F - 0.5F * fraction);
    }

    /**
     * Scrolls the strip to the tab at position, moved on by offset pixels.
     */
    static void scrollToTab(PagerSlidingTabStrip strip, int position, int offset) {
        // With no tabs, as before setViewPager, there is no child to measure.
        if (strip.tabCount == 0) {
            return;
        }
        // The tab's left edge plus the offset: a tab at 360 with an offset of 120 scrolls to 480.
        int scrollX = strip.tabsContainer.getChildAt(position).getLeft() + offset;
        if (scrollX != strip.lastScrollX) {
            strip.lastScrollX = scrollX;
            strip.scrollTo(scrollX, 0);
        }
    }

    /**
     * Makes a tab for each page of the pager's adapter: its icon where the adapter is a
     * PageIconProvider, else its title.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any page listener the pager already had.
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        PagerAdapter adapter = pager.getAdapter();
        // Old tabs are removed, so calling this again rebuilds the strip instead of adding to it.
        tabsContainer.removeAllViews();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            View tab;
            if (adapter instanceof PageIconProvider) {
                ImageButton iconTab = new ImageButton(getContext());
                iconTab.setImageResource(((PageIconProvider) adapter).getPageIconResId(i));
                tab = iconTab;
            } else {
                TextView textTab = new TextView(getContext());
                textTab.setText(adapter.getPageTitle(i));
                textTab.setGravity(Gravity.CENTER);
                textTab.setTextColor(Color.WHITE);
                tab = textTab;
            }
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width 0 with weight 1 shares the width evenly: two tabs on a 720-pixel strip get 360
            // each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        }
        // Sets the starting shades from currentPosition, which may have been restored.
        shadeTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    private void shadeTabs() {
        for (int i = 0; i < tabCount; i++) {
            shadeTab(this, i, i == currentPosition ? 0.0F : 1.0F);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        // Between two pages the indicator lies between their tabs, by the pager's offset.
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Blends only while moving towards a next tab that exists. Halfway (offset 0.5) from a tab
        // spanning 0 to 360 to one spanning 360 to 720, the bar spans 180 to 540.
        if (currentPositionOffset > 0.0F && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // The bar lies along the bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must come from this class's onSaveInstanceState, or the cast throws.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        // Re-shades the tabs for the restored position; the indicator follows on the next draw.
        shadeTabs();
        requestLayout();
    }

    /**
     * The strip's current position across recreation.
     */
    static class SavedState extends BaseSavedState {
        /**
         * The platform finds this field by name to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Reads in the order writeToParcel writes: the super state first, then the position.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
