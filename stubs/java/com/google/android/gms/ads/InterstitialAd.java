package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AdMob SDK (play-services-ads, not served): a plain ad service with no network.
 * A load with an ad unit id succeeds at once through the listener; show() of a loaded ad reports
 * it opened and then closed, and the ad is used up. Each load and show is logged under "Ads".
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        Log.i("Ads", "admob interstitial load " + adUnitId + (loaded ? " ok" : " failed"));
        if (listener != null) {
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(1);
        }
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("Ads", "admob interstitial show " + adUnitId);
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
