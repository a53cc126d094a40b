// Stand-in for the ad service's interstitial (stubs/): it counts as loaded once loadAd ran and tells
// its listener so; show() shows nothing and tells the listener the ad was closed, so the code that
// runs after an ad runs.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads at once, calling onAdLoaded before returning; the real interstitial loads over the
     * network and calls back later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
