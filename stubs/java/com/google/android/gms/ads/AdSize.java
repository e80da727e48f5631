package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (play-services-ads, not served): an ad view's size. */
public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
