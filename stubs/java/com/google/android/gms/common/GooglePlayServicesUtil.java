package com.google.android.gms.common;

import android.content.Context;

/** Stand-in for Play services' availability check: the stand-in services are always there (0 = SUCCESS). */
public final class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
