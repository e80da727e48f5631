/*
 * Singleton EventTracker: four static accessors return the same instance, and track copies each
 * map entry into a Bundle of String parameters before logging it with FirebaseAnalytics.
 */
package unnamed;

import android.os.Bundle;

import com.alpha.stream.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The app-wide EventTracker: each event goes to FirebaseAnalytics under its name, its fields as
 * String parameters.
 */
public class Analytics implements EventTracker {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics getTracker() {
        return INSTANCE;
    }

    public static Analytics getEventTracker() {
        return INSTANCE;
    }

    public static Analytics get() {
        return INSTANCE;
    }

    @Override
    public void track(Map<String, String> event) {
        Bundle params = new Bundle();
        for (Map.Entry<String, String> field : event.entrySet()) {
            params.putString(field.getKey(), field.getValue());
        }
        // A plain map has no name, so it is logged under the name event; an AnalyticsEvent is
        // logged under its own name.
        String name = event instanceof AnalyticsEvent ? ((AnalyticsEvent) event).getName() : "event";
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(name, params);
    }
}
