package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook Audience Network SDK (served 5.1.0 fails to load under Robolectric): a plain
 * ad service with no network. A load with a placement id succeeds at once through the listener;
 * show() of a loaded ad reports it displayed and then dismissed, and the ad is used up. Each load
 * and show is logged under "Ads".
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        Log.i("Ads", "facebook interstitial load " + placementId + (loaded ? " ok" : " failed"));
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(this);
        else listener.onError(this, new AdError("no placement id"));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Log.i("Ads", "facebook interstitial show " + placementId);
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
