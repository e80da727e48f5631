/*
 * Fetches the shared FirebaseAnalytics instance for the given context once, at construction, and
 * keeps it in a field.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker implements AdsConfigProvider {
    private FirebaseAnalytics analytics;
    public AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }
}
