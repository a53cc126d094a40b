/*
 * Lists the saved .jpg images from a folder on external storage named after the app in a
 * two-column grid, or shows a placeholder image when there are none. The list, adapter, grid and
 * placeholder are static so that update can add or remove a path and fix visibility from outside
 * this screen. Taps reach FilesItemClickListener through RecyclerTouchListener, and onItemClick
 * opens Share_Activity with the tapped path. A banner ad is rebuilt on each resume when the device
 * was online at creation.
 */
package com.midevex.womentraditionaldress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;

public class ViewFilesActivity extends AppCompatActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	int screenWidth;
	int screenHeight;
	public static ImageView emptyImage;
	public static ArrayList<String> files = new ArrayList<>();
	public static Context context;
	ConnectionDetector connectionDetector;
	boolean isConnected;
	File folder;
	static RecyclerView recyclerView;
	public static FilesAdapter adapter;

	Toolbar toolbar;

	/**
	 * Removes the first entry equal to path, or appends it, then shows the grid or the placeholder
	 * according to the new size. It needs onCreate to have set the static views; before that the
	 * list still changes but the view exception is swallowed.
	 */
	public static void update(String path, boolean isRemove) {

		if (isRemove) {
			files.remove(path);
		} else {
			files.add(path);
		}
		try {
			if (files.size() == 0) {
				adapter.notifyDataSetChanged();
				recyclerView.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);
			} else {
				Log.e("calling", "from second");
				recyclerView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				emptyImage.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewfiles);
		context = ViewFilesActivity.this;
		connectionDetector = new ConnectionDetector(this);
		isConnected = connectionDetector.isConnectingToInternet();

		// for Screen width/height

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// for tool bar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new FilesNavigationListener(this));

		// files is static and outlives this activity, so it is cleared before each scan to avoid
		// duplicate entries.
		files.clear();

		folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
		Log.e("  dates ", " Last modifyed date ---------" + new Date(folder.lastModified()).toString());
		// A missing folder leaves the list empty and the placeholder shown.
		if (folder.isDirectory()) {
			String[] fileNames = folder.list();
			for (int i = 0; i < fileNames.length; i++) {
				// Only names ending in lowercase .jpg are kept, so a.JPG is skipped; the order
				// follows File.list, which guarantees none.
				if (fileNames[i].endsWith(".jpg")) {
					files.add(folder.toString() + "/" + fileNames[i]);
				}
			}
		}

		recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view2);
		emptyImage = (ImageView) findViewById(R.id.image);
		// The placeholder is a square two thirds of the screen width, e.g. 720x720 on a 1080 px
		// wide screen.
		emptyImage.getLayoutParams().width = (int)(screenWidth/1.5f);
		emptyImage.getLayoutParams().height = (int)(screenWidth/1.5f);
		adapter = new FilesAdapter(this, context);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setAdapter(adapter);

		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new FilesItemClickListener(this)));
		// The initial state mirrors update: the grid when there are files, the placeholder
		// otherwise.
		if (files.size() == 0) {
			recyclerView.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			Log.e("calling", "from second");
			recyclerView.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
		}
	}

	/**
	 * pos indexes files; the path goes under temp_savedPath, the extra Share_Activity reads.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {

		Intent intent = new Intent(context, Share_Activity.class);
		intent.putExtra("temp_savedPath", files.get(pos));
		startActivity(intent);
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the connection state read in onCreate; it is not checked again on resume.
		if (isConnected) {
			try {
				this.findViewById(R.id.banner_lay_viewfilet1).setVisibility(View.VISIBLE);
				this.findViewById(R.id.bannerspace_viewfile).getLayoutParams().height = SplashActivity
						.dpToPx(5);
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getString(R.string.Banner_Ad_id));
				// The banner of an earlier resume goes first, so the frame holds one.
				((FrameLayout) this.findViewById(R.id.banner_viewfile)).removeAllViews();
				((FrameLayout) this.findViewById(R.id.banner_viewfile)).addView(adView);
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				adView.loadAd(adRequest);
			} catch (Exception e) {
			}
		}
	}

}
