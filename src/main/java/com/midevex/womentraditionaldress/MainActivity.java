/*
 * Sets up the tabbed main screen and, when online, starts loading the more-apps feed in the
 * background. Static lists and fields hold the feed results, the URLs for the later stages and
 * loadStage, so AppListLoader can chain the featured, more and extra loads without a reference to
 * this screen. Constants.installedApps is refreshed before the load so that loadUndowloadedApp can
 * drop apps already on the device. The storage permission is requested only when
 * Constants.versionFlag is set. A refusal offers the settings screen, and onResume asks again when
 * openedSettings is set.
 */
package com.midevex.womentraditionaldress;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;

/**
 * The main screen: the Suits and More Apps tabs, the way to the saved pictures, the more-apps
 * feed that AppListLoader reads, the storage permission and the exit dialog.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Raw lists of feed entries; onBackPressed reads up to the first four as AppInfo.
     */
    public static ArrayList featuredApps = new ArrayList();
    public static ArrayList moreAppsList = new ArrayList();
    public static ArrayList extraAppsList = new ArrayList();
    public static ArrayList adAppList = new ArrayList();
    public static NodeList appNodes;
    /**
     * Which of the three feed stages is loading; it is reset to 0 before the first stage starts.
     */
    public static int loadStage;
    public static String moreAppsUrl;
    public static String extraAppsUrl;
    /**
     * Set in onCreate. getInstalledApps reads it, so it must not be called before onCreate.
     */
    public static Context context;
    boolean openedSettings;
    Toolbar toolbar;
    ViewPager pager;
    PagerSlidingTabStrip tabs;

    /**
     * The text of the element's first child element with the given tag.
     */
    static String getChildText(String tag, Element element) {
        // Only the first matching element counts, and its text includes the text of any nested
        // elements.
        return element.getElementsByTagName(tag).item(0).getTextContent();
    }

    /**
     * The package names of the installed apps.
     */
    public static ArrayList<String> getInstalledApps() {
        ArrayList<String> packages = new ArrayList<>();
        // Flag 0 asks for basic package info; only the package names are kept.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }

    /**
     * Keeps the apps whose url names, after "id=", a package that is not in
     * Constants.installedApps.
     */
    public static ArrayList loadUndowloadedApp(ArrayList apps) {
        ArrayList undownloaded = new ArrayList();
        for (Object app : apps) {
            String url = ((AppInfo) app).getAppUrl();
            // For a url ending in ?id=com.example.app&hl=en, the text after id= is
            // com.example.app&hl=en, and the split keeps com.example.app.
            String packageName = url.substring(url.indexOf("id=") + 3).split("&")[0];
            // Compared by exact name with the list cached in Constants, not with the live package
            // manager.
            if (!Constants.installedApps.contains(packageName)) {
                undownloaded.add(app);
            }
        }
        return undownloaded;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Opens the saved pictures screen.
        findViewById(R.id.saved_pictures).setOnClickListener(
                view -> startActivity(new Intent(this, ViewFilesActivity.class)));

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(pager);

        // The Boolean is unboxed here.
        if (Constants.versionFlag) {
            askStoragePermission();
        }
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            // The three lists load in turn from one feed address: featured, then more, then extra.
            Constants.installedApps = getInstalledApps();
            String feedUrl = getString(R.string.apps_feed_url);
            moreAppsUrl = feedUrl + "more.xml";
            extraAppsUrl = feedUrl + "extra.xml";
            loadStage = 0;
            // Cleared so a recreated screen does not add a second copy to lists kept from an
            // earlier run.
            featuredApps.clear();
            moreAppsList.clear();
            extraAppsList.clear();
            // Only the featured stage starts here; the other two stages take their addresses from
            // the static fields set above.
            new AppListLoader().execute(feedUrl + "featured.xml");
        }
    }

    void askStoragePermission() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1; onRequestPermissionsResult does not check the code, so every
            // permission result is handled the same way.
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which comes when the request is interrupted, shows nothing.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("Permission needed")
                    .setMessage("Saving your pictures needs the storage permission.")
                    .setPositiveButton("Settings", new OpenAppSettingsListener(this))
                    .setNegativeButton("Exit", new FinishActivityListener(this))
                    .setNeutralButton("Cancel", new DismissOnlyListener())
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the app's settings: ask again.
        if (openedSettings) {
            // Cleared before asking, so a single return from settings leads to a single check.
            openedSettings = false;
            askStoragePermission();
        }
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        // The icon slots pair with the listeners by index: slot i gets listeners[i].
        int[] iconIds = {R.id.app1, R.id.app2, R.id.app3, R.id.app4};
        View.OnClickListener[] listeners = {new OpenFirstAppListener(this), new OpenSecondAppListener(this),
                new OpenThirdAppListener(this), new OpenFourthAppListener(this)};
        for (int i = 0; i < iconIds.length; i++) {
            ImageView icon = (ImageView) dialog.findViewById(iconIds[i]);
            // With fewer than four featured apps, for example two, slots 0 and 1 show icons and
            // slots 2 and 3 are hidden.
            if (i < featuredApps.size()) {
                Glide.with(this).load(((AppInfo) featuredApps.get(i)).getImgUrl())
                        .placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(icon);
                icon.setOnClickListener(listeners[i]);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        // Both buttons get a listener holding this screen and the dialog.
        dialog.findViewById(R.id.yes).setOnClickListener(new CloseDialogAndFinishListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.show();
    }
}
