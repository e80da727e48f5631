package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (served 5.1.0 fails to load under Robolectric): the ad callbacks. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
