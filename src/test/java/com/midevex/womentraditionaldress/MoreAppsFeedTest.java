/*
 * Runs a small JDK HTTP server on the host and port from R.string.apps_feed_url so MainActivity
 * loads its app lists from local files, then checks what lands in each list. serveFeedWithout
 * starts the server and can make one file answer 404, and stopServer runs after every test.
 * MainScreenTest creates an instance to reuse the same server. names turns a list of AppInfo into
 * their numbers, so a whole list can be compared as one string.
 */
package com.midevex.womentraditionaldress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The feed stand-in of stubs/feed, served on the loopback port that the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsFeedTest {
    /**
     * One server per test instance; serveFeedWithout starts it and stopServer stops it.
     */
    HttpServer server;

    void serveFeedWithout(String missing) throws IOException {
        Uri feed = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.apps_feed_url));
        // A backlog of 0 lets the server use the system default queue length.
        server = HttpServer.create(new InetSocketAddress(feed.getHost(), feed.getPort()), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under stubs/feed in the working directory; for example,
            // /more.xml maps to stubs/feed/more.xml.
            Path file = Paths.get("stubs/feed", exchange.getRequestURI().getPath());
            // Path.endsWith compares whole name elements, so missing must be a full file name such
            // as more.xml.
            if (file.endsWith(missing) || !Files.isRegularFile(file)) {
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file, out);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static String names(Iterable<?> apps) {
        StringBuilder names = new StringBuilder();
        for (Object app : apps) {
            names.append(((AppInfo) app).getAppName().replace("Stand-in App ", "")).append(' ');
        }
        // trim drops the trailing space; an empty list gives an empty string.
        return names.toString().trim();
    }

    @Test
    public void theThreeListsFillInTurnLeavingOutInstalledApps() throws Exception {
        // app6 is marked installed, so it shows in moreAppsList as 5 6 7 but is left out of
        // Constants.moreApps, which reads 5 7.
        serveFeedWithout("none");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.standin.app6";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loader runs off the main thread; awaitFeed blocks until all three stages have
        // reported.
        TestSupport.awaitFeed();
        assertEquals("1 2 3 4", names(MainActivity.featuredApps));
        assertEquals("5 6 7", names(MainActivity.moreAppsList));
        assertEquals("5 7", names(Constants.moreApps));
        assertEquals("8 9 10", names(Constants.extraApps));
        assertEquals("https://play.google.com/store/apps/details?id=com.standin.app1",
                ((AppInfo) MainActivity.featuredApps.get(0)).getAppUrl());
        // Icon urls are the feed url plus the file name, so they point back at the loopback
        // server.
        assertEquals("http://127.0.0.1:8089/icon1.png", ((AppInfo) MainActivity.featuredApps.get(0)).getImgUrl());

        // the More Apps tab shows the extra apps, and a tap opens one's url
        main.tabs.tabsContainer.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MoreAppsFragment).findFirst().get().getView();
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Stand-in App 9", ((TextView) grid.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        // The second cell holds app 9, the middle of the extra apps 8 9 10, so its tap must open
        // app9's url.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.standin.app9", open.getDataString());
    }

    @Test
    public void aStageWhoseUrlFailsAddsNothingAndTheNextStageStillRuns() throws Exception {
        // Only more.xml answers 404, so the second stage fails while the first and third still
        // fill.
        serveFeedWithout("more.xml");
        // The list is static and may still hold apps from an earlier test, so it is emptied to
        // show that the failed stage adds nothing.
        Constants.moreApps.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.awaitFeed();
        assertEquals("1 2 3 4", names(MainActivity.featuredApps));
        assertEquals("", names(MainActivity.moreAppsList));
        assertEquals("", names(Constants.moreApps));
        assertEquals("8 9 10", names(Constants.extraApps));
    }
}
