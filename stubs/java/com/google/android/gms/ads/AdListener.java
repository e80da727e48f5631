package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (play-services-ads, not served): the ad callbacks, all empty. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
