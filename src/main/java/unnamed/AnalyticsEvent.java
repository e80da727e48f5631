/*
 * Named String map whose add and with both store String.valueOf of the value, so a null value
 * becomes the text null, and both return the event for chaining.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;

/**
 * A named event whose fields are a String map.
 */
public class AnalyticsEvent extends HashMap<String, String> {
    private final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public AnalyticsEvent add(String key, Object value) {
        put(key, String.valueOf(value));
        return this;
    }

    public AnalyticsEvent with(String key, Object value) {
        return add(key, value);
    }

    public static class Builder extends HitBuilders.EventBuilder {
    }
}
