/*
 * Backs a two-page ViewPager for MainActivity: the page count comes from pageTitles, and getItem
 * builds a new fragment for the requested position.
 */
package com.midevex.womentraditionaldress;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MainPagerAdapter extends FragmentPagerAdapter {
    private final String[] pageTitles;
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.pageTitles = new String[]{"Suits", "More Apps [AD]"};
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return pageTitles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // Position 0 and any position other than 1 give a SuitsFragment; only position 1 gives a
        // MoreAppsFragment.
        switch (position) {
            case 0:
            default:
                return new SuitsFragment();
            case 1:
                return new MoreAppsFragment();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Positions outside 0 to 1 throw ArrayIndexOutOfBoundsException here, unlike getItem.
        return this.pageTitles[position];
    }
}
