/*
 * Robolectric tests of the saved-pictures list, of Share_Activity's share targets and more-apps
 * grid, and of its wallpaper and delete menu items. Each test first runs the splash until it
 * starts its next activity, then creates the app_name folder on external storage. savePicture
 * always writes 60x80 blue JPEG data, whatever the file name, so only the extension tells the
 * files apart. A WallpaperManager shadow keeps the bitmap set as wallpaper so the menu action can
 * be checked.
 */
package com.midevex.womentraditionaldress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FilesAndShareTest.WallpaperShadow.class)
public class FilesAndShareTest {
    /**
     * The pictures folder, made again in each setup.
     */
    File folder;

    /** Robolectric's own wallpaper shadow names a class that SDK 35 lacks; this one keeps the bitmap. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so it outlives the activity under test; it is reset by hand before the check
         * that expects no call.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = fullImage;
            return 1;
        }
    }

    @Before
    public void startTheAppAndMakeTheFolder() throws InterruptedException {
        // The intent the splash starts is not used; the wait only makes sure the splash has run
        // before each test.
        TestSupport.awaitStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // mkdirs returns false when the folder already exists, and that result is ignored.
        folder.mkdirs();
    }

    String savePicture(String name) throws IOException {
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(folder, name);
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    static Share_Activity openShare(String path) {
        return Robolectric.buildActivity(Share_Activity.class, new Intent().putExtra("temp_savedPath", path)).setup().get();
    }

    @Test
    public void theSavedPicturesListTheirJpgsAndOpenOneOnTheShareScreen() throws IOException {
        // With no pictures, the empty image is shown and the list is gone; a height above 0 shows
        // the image was laid out.
        ViewFilesActivity empty = Robolectric.buildActivity(ViewFilesActivity.class).setup().get();
        assertEquals(View.VISIBLE, ViewFilesActivity.emptyImage.getVisibility());
        assertEquals(View.GONE, ViewFilesActivity.recyclerView.getVisibility());
        assertTrue("the empty image is on screen", ViewFilesActivity.emptyImage.getHeight() > 0);
        empty.finish();

        // Two .jpg files and one .png file; the list must count only the two .jpg names.
        savePicture("a.jpg");
        savePicture("b.png");
        savePicture("c.jpg");
        ActivityController<ViewFilesActivity> controller = Robolectric.buildActivity(ViewFilesActivity.class).setup();
        ViewFilesActivity files = controller.get();
        // Pausing and resuming must not add a second banner view to banner_viewfile.
        controller.pause().resume();
        assertEquals("one banner after coming back", 1, ((FrameLayout) files.findViewById(R.id.banner_viewfile)).getChildCount());
        assertEquals(View.GONE, ViewFilesActivity.emptyImage.getVisibility());
        assertEquals(2, ViewFilesActivity.adapter.getItemCount());
        assertTrue("the grid is on screen", ViewFilesActivity.recyclerView.getHeight() > 0);
        // Tapping item 1 opens Share_Activity with that item's path, taken from the static files
        // list.
        TestSupport.tap(ViewFilesActivity.recyclerView, 1);
        Intent share = shadowOf(files).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals(ViewFilesActivity.files.get(1), share.getStringExtra("temp_savedPath"));

        // Every ImageButton in the toolbar is clicked, and the list screen must then be finishing.
        for (int i = 0; i < files.toolbar.getChildCount(); i++) {
            if (files.toolbar.getChildAt(i) instanceof ImageButton) {
                files.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(files.isFinishing());
    }

    static void offer(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
    }

    @Test
    public void theShareTargetsAreThreeInstalledPreferredAppsInPriorityOrderThenMore() throws IOException {
        // Five apps are offered in an order unlike the expected one. The grid must keep only three
        // preferred ones, in its own priority order, and end with More, so the one package not
        // among them and the remaining extra app are left out.
        offer("Twitter", "com.twitter.android");
        offer("Facebook", "com.facebook.katana");
        offer("Notes", "com.example.notes");
        offer("Skype", "com.skype.raider");
        offer("WhatsApp", "com.whatsapp");
        String path = savePicture("share.jpg");
        Share_Activity share = openShare(path);
        GridView grid = share.findViewById(R.id.share_grid);
        assertEquals(4, grid.getAdapter().getCount());
        String[] names = {"WhatsApp", "Facebook", "Skype", "More"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((ShareAppInfo) grid.getAdapter().getItem(i)).getAppName());
        }
        View facebook = grid.getAdapter().getView(1, null, grid);
        // The second entry's name is drawn in its own label colour.
        assertEquals(Color.parseColor("#5d84c2"), ((TextView) facebook.findViewById(R.id.appnametv)).getCurrentTextColor());

        // Tapping an icon starts a chooser whose inner intent is aimed at that package and streams
        // the picture as a file uri built from the path.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.shareicon).performClick();
        Intent whatsApp = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("file://" + path, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // More leaves the package unset, so every ACTION_SEND target is offered.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.shareicon).performClick();
        Intent more = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(more.getPackage());
        assertEquals(Intent.ACTION_SEND, more.getAction());
    }

    @Test
    public void onlineTheMoreAppsGridOpensAnAppAndDropsItOnceInstalled() throws Exception {
        // After MainActivity loads the feed, the more-apps list is replaced by two known entries.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.awaitFeed();
        Constants.moreApps.clear();
        for (int i = 5; i <= 6; i++) {
            AppInfo app = new AppInfo();
            app.setAppName("Stand-in App " + i);
            app.setAppUrl("https://play.google.com/store/apps/details?id=com.standin.app" + i);
            app.setImgUrl("http://127.0.0.1:1/none.png");
            Constants.moreApps.add(app);
        }
        Share_Activity share = openShare(savePicture("grid.jpg"));
        // One second of looper time lets the grid fill and lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, share.appGrid.getVisibility());
        assertTrue("the content is on screen", ((View) share.imageLayout.getParent().getParent()).getHeight() > 0);
        assertEquals(2, share.appGrid.getAdapter().getItemCount());
        assertEquals("More Apps [AD]:-", share.moreAppsText.getText().toString());

        // Item 1 opens its store uri for a result; the request code and the uri are both checked.
        TestSupport.tap(share.appGrid, 1);
        ShadowActivity.IntentForResult open = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(143, open.requestCode);
        assertEquals("https://play.google.com/store/apps/details?id=com.standin.app6", open.intent.getDataString());

        // Once the second app's package is installed, any result from the store makes the grid
        // drop that app, both on screen and from Constants.moreApps.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.standin.app6";
        shadowOf(share.getPackageManager()).installPackage(installed);
        shadowOf(share).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, share.appGrid.getAdapter().getItemCount());
        assertEquals("Stand-in App 5", ((AppInfo) Constants.moreApps.get(0)).getAppName());
    }

    @Test
    public void theMenuSetsTheWallpaperAndDeletesThePictureFromDiskAndList() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        String path = savePicture("delete.jpg");
        // A list screen is built first, so the static files list and emptyImage exist for the
        // delete to update.
        Robolectric.buildActivity(ViewFilesActivity.class).setup();
        Share_Activity share = openShare(path);

        shadowOf(share).clickMenuItem(R.id.setwall);
        // The wallpaper is the picture scaled to screenWidth minus 10 px, still blue within JPEG
        // tolerance.
        assertEquals(share.screenWidth - 10, WallpaperShadow.wallpaper.getWidth());
        EditorTextAndSaveTest.assertClose(Color.BLUE, WallpaperShadow.wallpaper.getPixel(5, 5));

        shadowOf(share).clickMenuItem(R.id.delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel leaves the file on disk; idling runs the dialog's pending work first.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(path).exists());
        shadowOf(share).clickMenuItem(R.id.delete);
        // OK deletes the file, removes its path from the list, shows the list's empty image and
        // finishes the share screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(path).exists());
        assertFalse(ViewFilesActivity.files.contains(path));
        assertEquals(View.VISIBLE, ViewFilesActivity.emptyImage.getVisibility());
        assertTrue(share.isFinishing());

        // a picture that does not decode leaves the wallpaper as it was
        File broken = new File(folder, "broken.jpg");
        // An empty file does not decode, so setting it as wallpaper must make no setBitmap call.
        new FileOutputStream(broken).close();
        WallpaperShadow.wallpaper = null;
        shadowOf(openShare(broken.getPath())).clickMenuItem(R.id.setwall);
        assertNull(WallpaperShadow.wallpaper);
    }
}
