/*
 * Splash screen that stores itself and the screen size in static fields for other screens, then
 * moves to MainActivity. Online, it starts loading an interstitial ad, starts a timer that runs a
 * SplashTimerTask at once and every 500 ms, and attaches a SplashAdListener. Offline, it posts a
 * SplashDelayedTask after two seconds. startMainActivity sets the shared version flag where it
 * applies, opens MainActivity and finishes this screen.
 */
package com.midevex.womentraditionaldress;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    Timer timer;
    TimerTask timerTask;
    final Handler handler = new Handler();
    int tickCount = 0;
    public static Context context;
    public static int screenWidth;
    public static int screenHeight;
    public static InterstitialAd interstitialAd;
    ConnectionDetector connectionDetector;
    boolean isConnected;

    static void startMainActivity(SplashActivity activity) {
        int version = Build.VERSION.SDK_INT;
        // The flag is set only for API 23 and above or exactly API 17; on other versions it keeps
        // whatever value it had.
        if (version >= Build.VERSION_CODES.M || version == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Constants.versionFlag = Boolean.TRUE;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Converts using the display's physical horizontal dpi over 160, e.g. 5 dp at xdpi 320 gives
     * 10 px; it needs the static context set in onCreate.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public void initializeTimerTask() {
        timerTask = new SplashTimerTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_splash);
            context = this;

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;

            connectionDetector = new ConnectionDetector(this);
            isConnected = connectionDetector.isConnectingToInternet();
            if (isConnected) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_Ad_id));

                try {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    interstitialAd.loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startTimer();
                interstitialAd.setAdListener(new SplashAdListener(this));
            } else {
                new Handler().postDelayed(new SplashDelayedTask(this), 2000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Timer runs its task on a background thread, starting at once and repeating every 500 ms
     * until cancelled.
     */
    public void startTimer() {
        timer = new Timer();
        initializeTimerTask();
        timer.schedule(timerTask, 0, 500);
    }
    // Back is ignored while the splash screen is shown
    @Override
    public void onBackPressed() {
    }
}
