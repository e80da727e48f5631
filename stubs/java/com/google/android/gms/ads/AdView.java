package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the AdMob SDK (play-services-ads, not served): an ad view with no network. A load
 * with an ad unit id succeeds at once through the listener and shows a plain text ad.
 */
public class AdView extends TextView {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean ok = adUnitId != null && !adUnitId.isEmpty() && adSize != null;
        setText(ok ? "Ad " + adUnitId : "");
        if (listener == null) return;
        if (ok) listener.onAdLoaded();
        else listener.onAdFailedToLoad(1);
    }

    public void destroy() {
        setText("");
        listener = null;
    }
}
