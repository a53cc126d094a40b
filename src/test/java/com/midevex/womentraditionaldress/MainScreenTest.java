/*
 * Drives MainActivity under Robolectric and checks the main screen: the two-tab strip and its
 * pager, a suit tap that starts EditingActivity, the toolbar button for saved pictures, the exit
 * dialog on back, the storage-permission flow and the strip's saved state. Every test first runs
 * startOffline, which clears the active network and the static versionFlag and then builds the
 * activity. The back test borrows MoreAppsFeedTest's loopback server for the icons. Clicks and
 * image loads post their results to the main looper, so many steps idle it before asserting.
 */
package com.midevex.womentraditionaldress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void startOffline() {
        // Null network info makes ConnectivityManager report no active connection, so every
        // activity here starts offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The flag is static, so a true value set by the permission test would otherwise carry
        // into later tests.
        Constants.versionFlag = false;
        // setup() runs create, start, resume and makes the activity visible, so views and
        // fragments exist when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Reads the alpha of the tab view at index tab; the tests expect 1.0 for the current tab, 0.5
     * for a plain one and values between during a scroll.
     */
    static float shade(PagerSlidingTabStrip strip, int tab) {
        return strip.tabsContainer.getChildAt(tab).getAlpha();
    }

    @Test
    public void bothTabsShowAndSwitchByTapAndBySwipe() {
        PagerSlidingTabStrip strip = main.tabs;
        assertEquals("Suits", ((TextView) strip.tabsContainer.getChildAt(0)).getText().toString());
        assertEquals("More Apps [AD]", ((TextView) strip.tabsContainer.getChildAt(1)).getText().toString());
        // At rest the current tab is fully opaque and the other tab is at half alpha.
        assertEquals(1.0F, shade(strip, 0), 0.001F);
        assertEquals(0.5F, shade(strip, 1), 0.001F);

        // A tab tap moves the pager; the jump back to page 0 has no animation, so the drag below
        // starts from rest.
        strip.tabsContainer.getChildAt(1).performClick();
        assertEquals(1, main.pager.getCurrentItem());
        main.pager.setCurrentItem(0, false);

        main.pager.beginFakeDrag();
        // Dragging left by 70% of the width puts the pager 70% of the way to page 1, so the strip
        // still reports position 0 with an offset near 0.7, and the tab being approached is
        // already more opaque than the one being left.
        main.pager.fakeDragBy(-main.pager.getWidth() * 0.7F);
        assertEquals(0, strip.currentPosition);
        assertEquals(0.7F, strip.currentPositionOffset, 0.02F);
        assertTrue(shade(strip, 1) > shade(strip, 0));
        // Ending the drag lets the pager settle, and it lands on page 1.
        main.pager.endFakeDrag();
        assertEquals(1, main.pager.getCurrentItem());
    }

    @Test
    public void aSuitTapOpensTheEditorWithThatSuit() {
        // The fragment's root view is the RecyclerView itself, which is why getView() can be cast
        // directly.
        RecyclerView suits = (RecyclerView) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SuitsFragment).findFirst().get().getView();
        // One row for each entry of the static suits array.
        assertEquals(SuitsFragment.suits.length, suits.getAdapter().getItemCount());
        // Position 1 is the second suit, which is why the editor must show R.drawable.suit2.
        TestSupport.tap(suits, 1);
        // Robolectric records started intents instead of launching them, so the test builds the
        // editor from that intent itself.
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), editor.getComponent().getClassName());
        EditingActivity editing = Robolectric.buildActivity(EditingActivity.class, editor).setup().get();
        // getCreatedFromResId gives the drawable resource the image was loaded from.
        assertEquals(R.drawable.suit2, shadowOf(editing.suitImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSavedPicturesOpenFromTheToolbar() {
        main.findViewById(R.id.saved_pictures).performClick();
        // Only the started intent's target class is checked; the saved-pictures screen is not
        // opened.
        assertEquals(ViewFilesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOffersTheFeaturedAppsSideBySideAndYesClosesTheApp() throws Exception {
        MoreAppsFeedTest feed = new MoreAppsFeedTest();
        // Starts the loopback server so the icon urls below can be fetched; only a path ending in
        // none would answer 404.
        feed.serveFeedWithout("none");
        // featuredApps is static, so it is cleared and refilled with exactly two apps whose icons
        // live on that server.
        MainActivity.featuredApps.clear();
        for (int i = 1; i <= 2; i++) {
            AppInfo app = new AppInfo();
            app.setAppUrl("https://play.google.com/store/apps/details?id=com.standin.app" + i);
            app.setImgUrl(main.getString(R.string.apps_feed_url) + "icon" + i + ".png");
            MainActivity.featuredApps.add(app);
        }

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView loading = dialog.findViewById(R.id.app2);
        // The icon arrives from another thread by way of the main looper, so the loop idles 16 ms
        // frames and sleeps between them, for at most 200 rounds (about 5 s of sleeping), until a
        // TransitionDrawable appears.
        for (int i = 0; i < 200 && !(loading.getDrawable() instanceof TransitionDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(25);
        }
        // With the server stopped, no icon in the second dialog can come from the network.
        feed.stopServer();
        assertTrue("the icon loaded from loopback", loading.getDrawable() instanceof TransitionDrawable);
        // No closes the dialog and leaves the activity running.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // now the icons come from Glide's cache, before the dialog is laid out
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // The layout gets only one 16 ms frame of idling before it is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View second = dialog.findViewById(R.id.app2);
        int[] place = new int[2];
        second.getLocationInWindow(place);
        assertTrue(second.getWidth() > 0);
        // The second icon has a width and ends inside the decor view, so both icons fit across the
        // dialog.
        assertTrue(place[0] + second.getWidth() <= dialog.getWindow().getDecorView().getWidth());
        // With two featured apps, the third slot is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.app3).getVisibility());
        int[] icons = {R.id.app1, R.id.app2};
        // Each icon opens the url of the featured app at the same index: app1 the first, app2 the
        // second.
        for (int i = 0; i < icons.length; i++) {
            dialog.findViewById(icons[i]).performClick();
            assertEquals(((AppInfo) MainActivity.featuredApps.get(i)).getAppUrl(),
                    shadowOf(main).getNextStartedActivity().getDataString());
        }
        // Yes finishes the activity.
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusedPermissionOffersTheAppSettingsAndAsksAgainOnReturn() {
        // With versionFlag true, setup requests WRITE_EXTERNAL_STORAGE, as the next assertion
        // checks.
        Constants.versionFlag = true;
        ActivityController<MainActivity> askingController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity asking = askingController.get();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Kept so the test can show later that returning from settings makes a new request.
        Object firstRequest = shadowOf(asking).getLastRequestedPermission();
        assertEquals(permissions[0], shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);

        // Each denial with request code 1 brings up an alert; across three denials the test
        // presses its neutral, positive and negative buttons in turn.
        asking.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // idle() runs whatever the click posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        asking.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Positive opens this app's details page in system settings and sets openedSettings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(asking).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + asking.getPackageName(), settings.getDataString());
        assertTrue(asking.openedSettings);
        // Coming back through pause and resume clears openedSettings and asks for the permission
        // again.
        askingController.pause().resume();
        assertFalse(asking.openedSettings);
        assertNotSame(firstRequest, shadowOf(asking).getLastRequestedPermission());

        asking.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Negative finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asking.isFinishing());
    }

    @Test
    public void theStripShadesTheTabsAsThePagerScrolls() {
        // A three-page pager is attached to the app's strip so that the strip has a tab 2 for the
        // backward case.
        ViewPager pager = new ViewPager(main);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        PagerSlidingTabStrip strip = main.tabs;
        strip.setViewPager(pager);
        // Collects the offsets the strip passes on to its own listener, to show every scroll is
        // forwarded, even one that changes nothing.
        List<Float> delegated = new ArrayList<>();
        strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int pixels) {
                delegated.add(offset);
            }
        });
        // The listener is called directly, so no real scrolling happens; pixels is half of
        // pageWidth to match offset 0.5.
        ViewPager.OnPageChangeListener listener = new TabPageChangeListener(strip);
        int width = strip.pageWidth;

        // forward from tab 0 halfway to tab 1: both half shaded
        listener.onPageScrolled(0, 0.5F, width / 2);
        // Halfway, both the tab being left and the tab being approached sit at 0.75, midway
        // between 1.0 and 0.5.
        assertEquals(0.75F, shade(strip, 0), 0.001F);
        assertEquals(0.75F, shade(strip, 1), 0.001F);
        // on from tab 1 towards tab 2: tab 0, now passed, goes plain
        listener.onPageScrolled(1, 0.5F, width / 2);
        // Tab 0 is no longer one of the two tabs in play, so it is set back to 0.5.
        assertEquals(0.5F, shade(strip, 0), 0.001F);
        assertEquals(0.75F, shade(strip, 2), 0.001F);
        // back from tab 1 towards tab 0: only the old target, tab 2, goes plain
        listener.onPageScrolled(0, 0.5F, width / 2);
        // Going back makes tab 1 the source and tab 0 the target; tab 2 leaves the pair and drops
        // to 0.5.
        assertEquals(0.5F, shade(strip, 2), 0.001F);
        assertEquals(0.75F, shade(strip, 1), 0.001F);
        assertEquals(1, strip.lastFromTab);
        assertEquals(0, strip.lastToTab);
        // no movement changes no shade
        listener.onPageScrolled(0, 0.5F, width / 2);
        assertEquals(0.75F, shade(strip, 1), 0.001F);
        // Four calls give four delivered offsets, including the repeated one.
        assertEquals(4, delegated.size());
    }

    @Test
    public void theStripKeepsItsPositionAcrossRecreation() {
        main.tabs.currentPosition = 1;
        // The state goes through a Parcel and comes back through CREATOR, as it would when the
        // activity is recreated, so currentPosition must survive that round trip.
        Parcelable state = main.tabs.onSaveInstanceState();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would read from the end of the data.
        parcel.setDataPosition(0);
        PagerSlidingTabStrip.SavedState restored = PagerSlidingTabStrip.SavedState.CREATOR.createFromParcel(parcel);
        // Reset so that only the restore can bring the position back to 1.
        main.tabs.currentPosition = 0;
        main.tabs.onRestoreInstanceState(restored);
        assertEquals(1, main.tabs.currentPosition);
        // Restoring also reapplies the shading: tab 1 is opaque and tab 0 is plain.
        assertEquals(0.5F, shade(main.tabs, 0), 0.001F);
        assertEquals(1.0F, shade(main.tabs, 1), 0.001F);
    }
}
