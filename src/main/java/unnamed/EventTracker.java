package unnamed;

import java.util.Map;

public interface EventTracker {
    void track(Map<String, String> event);

    /**
     * Sends an event named after the view, with what was used as its event_source.
     */
    static void trackEvent(String viewName, String eventSource) {
        Analytics.getInstance().track(new AnalyticsEvent(viewName).add("event_source", eventSource));
    }
}
