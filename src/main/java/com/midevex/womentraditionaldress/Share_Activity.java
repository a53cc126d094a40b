/*
 * Shows an image saved on the device, whose path arrives in the temp_savedPath extra, and offers
 * ways to share it, set it as wallpaper or delete it. onCreate decodes the file for a preview and
 * lists preferred share apps. installedApps trims these to apps that are installed and accept an
 * image ACTION_SEND, and at most three matches plus a fixed More entry go into the share grid.
 * When the device is online it also adds a banner ad, shows the more-apps grid and posts
 * delayedTask one second later. onActivityResult rebuilds the static more-apps lists held in
 * MainActivity and Constants and refreshes appAdapter if it is set.
 */
package com.midevex.womentraditionaldress;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Share_Activity extends AppCompatActivity {
    /**
     * Entries for the share grid: at most three app targets, then the More entry added at the end
     * of onCreate.
     */
    ArrayList<ShareAppInfo> shareItems = new ArrayList<>();
    Context context;
    GridView shareGrid;
    int screenWidth, screenHeight, savedWidth, savedHeight;
    ImageView savedImage;
    RelativeLayout imageLayout;
    Bitmap bitmap;
    String savedPath;
    TextView shareToAppsText, moreAppsText;
    /**
     * Preferred app names in priority order; installedApps replaces them with the lowercase labels
     * of matching installed share targets, in the same order.
     */
    List<String> appNames = new ArrayList<>();
    /**
     * Icons collected by installedApps, one for each entry it adds to installedAppList, so index l
     * here matches index l of appNames after that call.
     */
    List appIcons = new ArrayList();
    AppGridAdapter appAdapter;
    RecyclerView appGrid;
    List installedAppList;
    Handler handler = new Handler();
    ConnectionDetector connectionDetector;
    boolean isConnected;
    Toolbar toolbar;

    // Keeps only those preferred apps that can handle the share intent, with their icons
    public void installedApps(Intent shareIntent) {
        // A label counts only if it equals a preferred name, ignoring case; e.g. with Gmail and
        // Skype installed, the ten names become [gmail, skype]. An app with two share activities
        // under the same label is added twice, with two icons.
        installedAppList = new ArrayList<>();
        PackageManager pm = getPackageManager();
        List<ResolveInfo> targets = pm.queryIntentActivities(shareIntent, 0);
        // appNames leads, so the installed apps keep its priority order.
        for (String name : appNames) {
            for (ResolveInfo info : targets) {
                String realName = info.activityInfo.loadLabel(getPackageManager()).toString().toLowerCase();
                if (name.equalsIgnoreCase(realName)) {
                    installedAppList.add(realName);
                    Drawable icon = info.loadIcon(getPackageManager());
                    appIcons.add(icon);
                }
                Log.e("Size ", " Size ===" + targets.size() + "    name  " + realName);
            }
        }
        // Replacing appNames here means the loop in onCreate walks only installed names, in the
        // lowercase form of their labels.
        appNames.clear();
        appNames.addAll(installedAppList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the installed-app snapshot, then copies the current more-apps list into
        // adAppList before clearing it, because the refill reads from that copy; moreApps ends up
        // as loadUndowloadedApp's result for it.
        Constants.installedApps = MainActivity.getInstalledApps();
        MainActivity.adAppList.clear();
        MainActivity.adAppList.addAll(Constants.moreApps);
        Constants.moreApps.clear();
        Constants.moreApps.addAll(MainActivity.loadUndowloadedApp(MainActivity.adAppList));
        // The guard skips the refresh while appAdapter is still null.
        if (appAdapter != null) {
            appAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_);
        connectionDetector = new ConnectionDetector(this);
        isConnected = connectionDetector.isConnectingToInternet();
        Log.e("Info ", "Size of list ==> " + Constants.moreApps.size());

        // Banner setup runs only when online; any exception while building it is swallowed and the
        // screen carries on without the ad.
        if (isConnected) {
            try {
                this.findViewById(R.id.banner_lay_shareLayout).setVisibility(View.VISIBLE);
                // The 5 dp gap uses SplashActivity.dpToPx, which reads that class's static
                // context, so it relies on the splash screen having been created in this process.
                this.findViewById(R.id.share_space).getLayoutParams().height = SplashActivity
                        .dpToPx(5);
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));
                ((FrameLayout) this.findViewById(R.id.bannerShare)).addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            } catch (Exception e) {
            }
        }
        imageLayout = (RelativeLayout) findViewById(R.id.image_layout);
        savedImage = (ImageView) findViewById(R.id.saved_image);

        shareToAppsText = (TextView) findViewById(R.id.share_to_apps_text);
        context = this;
        shareGrid = (GridView) findViewById(R.id.share_grid);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SpannableStringBuilder title = new SpannableStringBuilder(getResources().getString(R.string.share));
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        // The launching intent must carry extras with the saved file path under temp_savedPath;
        // ViewFilesActivity passes it this way.
        savedPath = getIntent().getExtras().getString("temp_savedPath");
        // decodeFile returns null if the file is missing or not an image; the preview then stays
        // empty and the API 24+ wallpaper path does nothing.
        bitmap = BitmapFactory.decodeFile(savedPath);
        if (bitmap != null) {
            savedImage.setImageBitmap(bitmap);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        savedWidth = screenWidth;
        savedHeight = screenHeight;

        appGrid = (RecyclerView) findViewById(R.id.appgrid);
        appGrid.setHasFixedSize(true);
        // Two columns laid out vertically for the more-apps list.
        appGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        moreAppsText = (TextView) findViewById(R.id.moreappstext);
        // Offline, the more-apps text and grid are left as the layout defines them.
        if (isConnected) {
            moreAppsText.setText("More Apps [AD]:-");
            appGrid.setVisibility(View.VISIBLE);
        }

        // Posted once on this activity's main-thread handler, one second after creation.
        handler.postDelayed(delayedTask, 1000);
        Log.e("apps", Constants.moreApps.size() + "********");

        // The preview box is half the screen width and the screen height over 2.5, e.g. 1080x1920
        // gives 540x768.
        savedImage.getLayoutParams().width = savedWidth / 2;
        savedImage.getLayoutParams().height = (int) (savedHeight / 2.5);
        if (bitmap != null) {
            savedImage.setImageBitmap(bitmap);
        }
        // Order here sets priority: earlier names win the three share slots.
        appNames.add("WhatsApp");
        appNames.add("Gmail");
        appNames.add("Facebook");
        appNames.add("Instagram");
        appNames.add("LinkedIn");
        appNames.add("Pinterest");
        appNames.add("SHAREit");
        appNames.add("Skype");
        appNames.add("Hike");
        appNames.add("Twitter");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String fileName = "nscrollimage1";
        Uri uri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/drawable/" + fileName);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        PackageManager pm = getPackageManager();

        List<ResolveInfo> targets = pm.queryIntentActivities(shareIntent, 0);

        // Must run before the loop below, which indexes appIcons by the same position as the
        // filtered appNames.
        installedApps(shareIntent);
        for (int l = 0; l < appNames.size(); l++) {
            for (ResolveInfo info : targets) {
                String realName = info.activityInfo.loadLabel(getPackageManager()).toString().toLowerCase();
                // Here a prefix match is enough, so any label that starts with the name counts;
                // e.g. with WhatsApp, Gmail, Facebook and Instagram each giving one target, the
                // slots hold the first three and Instagram is left out.
                if (realName.startsWith(appNames.get(l).toLowerCase())) {
                    ShareAppInfo si = new ShareAppInfo(this);
                    si.setAppName(info.activityInfo.loadLabel(getPackageManager()).toString());
                    si.setPackName(info.activityInfo.packageName);
                    // The icon from appIcons is replaced on the next line by the activity's own
                    // icon, so the second call decides what is shown.
                    si.setIcon((Drawable) appIcons.get(l));
                    si.setIcon(info.activityInfo.loadIcon(this.context.getPackageManager()));
                    // break only leaves the inner loop, but every later match also breaks at once,
                    // so the cap of three holds.
                    if (shareItems.size() < 3) {
                        shareItems.add(si);
                    } else {
                        break;
                    }
                }
            }
        }
        // The More entry is always appended last and has no package name, so the grid shows at
        // most four items.
        ShareAppInfo si = new ShareAppInfo(this);
        si.setAppName("More");
        si.setIcon(getResources().getDrawable(R.drawable.share_all));
        shareItems.add(si);

        ShareAppListAdapter shareAdapter = new ShareAppListAdapter(this, getApplicationContext(), shareItems);
        shareGrid.setAdapter(shareAdapter);

        // Taps on the more-apps grid are detected by RecyclerTouchListener and passed to
        // AppLinkClickListener.
        appGrid.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), appGrid,
                new AppLinkClickListener(this)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.setwall) {
            // Below API 24 the file goes to the system "Set as" chooser. From 24 on, a decoded
            // bitmap is set directly, scaled to the screen minus 10 px each way, e.g. 1080x1920
            // gives 1070x1910; a file that did not decode leaves the wallpaper as it was.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                setAs();
            } else if (bitmap != null) {
                WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
                try {
                    wm.setBitmap(Bitmap.createScaledBitmap(bitmap, screenWidth - 10, screenHeight - 10, true));
                    Toast.makeText(context, "Updated wallpaper successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("Erorr", "--->" + e.getMessage());
                }
            }
        } else if (id == R.id.delete) {
            AlertDialog.Builder builder;
            // On API 21 and later the dialog uses the Material alert theme; earlier versions get
            // the default one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(Share_Activity.this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(Share_Activity.this);
            }
            builder.setTitle("Confirm");
            builder.setMessage("Do you want Delete?");
            // Yes goes to DeleteFileClickListener and No to DismissClickListener, both bound to
            // this activity.
            builder.setPositiveButton("Yes", new DeleteFileClickListener(Share_Activity.this));
            builder.setNegativeButton("No", new DismissClickListener(Share_Activity.this));
            builder.create().show();
        }

        // Every item, including the toolbar's home entry, still reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void setAs() {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(new File(savedPath)), "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Set as"));
    }
    /**
     * Created with this activity at construction and posted in onCreate.
     */
    final Runnable delayedTask = new AdPollRunnable(this);
    public int failedChecks = 0;
}
