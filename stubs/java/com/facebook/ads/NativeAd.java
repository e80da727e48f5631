package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK (served 5.1.0 fails to load under Robolectric): a native ad
 * with no network; a load with a placement id succeeds at once through the listener.
 */
public class NativeAd implements Ad {
    final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(this);
        else listener.onError(this, new AdError("no placement id"));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
