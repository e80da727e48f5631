package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Facebook Audience Network SDK (served 5.1.0 fails to load under Robolectric): renders a
 * loaded native ad as a plain text view.
 */
public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText("Ad " + nativeAd.placementId);
        return view;
    }
}
