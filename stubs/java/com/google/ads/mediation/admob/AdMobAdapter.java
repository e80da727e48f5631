package com.google.ads.mediation.admob;

/** Stand-in for the AdMob SDK (play-services-ads, not served): the key of the AdMob network extras. */
public final class AdMobAdapter {
}
