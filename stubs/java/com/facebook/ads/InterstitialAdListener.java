package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (served 5.1.0 fails to load under Robolectric): the interstitial callbacks. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
