/*
 * Robolectric tests of the hand-off from the splash to the main screen in both network states.
 * Online, the splash must reach MainActivity through the close of its interstitial before the
 * tenth timer tick. Offline, it must wait about two seconds, ignore Back during the wait and then
 * start MainActivity. In both cases the started intent is used to build the main screen.
 */
package com.midevex.womentraditionaldress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onlineTheSplashShowsTheInterstitialAndItsCloseOpensTheMainScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The intent the splash starts next; it is used below as MainActivity's launch intent.
        Intent next = TestSupport.awaitStartedActivity(splash.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // the interstitial was shown, not timed out
        assertTrue(splash.get().tickCount < 10);
        assertTrue(Constants.versionFlag);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The app list sizes printed below are read only after awaitFeed returns.
        TestSupport.awaitFeed();
        System.out.println("Reached " + main.getLocalClassName() + " online, through the interstitial: featured "
                + MainActivity.featuredApps.size() + ", more " + Constants.moreApps.size() + ", extra "
                + Constants.extraApps.size() + " apps");
    }

    @Test
    public void offlineTheSplashOpensTheMainScreenAfterTwoSeconds() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network set before the splash is created, the app starts in its offline
        // path.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is just short of the two-second wait, so no activity may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Back during the wait must not finish the splash.
        splash.onBackPressed();
        assertTrue(!splash.isFinishing());
        // Another 200 ms takes the looper past 2000 ms, so the delayed start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Reached " + main.getLocalClassName() + " offline, after the 2 s wait");
    }
}
