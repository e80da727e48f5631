package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' HitBuilders (not served): an event hit is the map of its fields. */
public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        private EventBuilder set(String key, Object value) {
            // Fields are stored under plain keys like category, with no hit type, unlike the
            // library's &-prefixed protocol keys.
            hit.put(key, String.valueOf(value));
            return this;
        }

        public EventBuilder setCategory(String category) { return set("category", category); }

        public EventBuilder setAction(String action) { return set("action", action); }

        public EventBuilder setLabel(String label) { return set("label", label); }

        public EventBuilder setValue(long value) { return set("value", value); }

        public EventBuilder setCustomDimension(int index, String dimension) { return set("cd" + index, dimension); }

        public EventBuilder setCustomMetric(int index, float metric) { return set("cm" + index, metric); }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
