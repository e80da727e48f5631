package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (served 5.1.0 fails to load under Robolectric): an ad. */
public interface Ad {
    void loadAd();

    void destroy();
}
