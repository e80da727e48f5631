/*
 * Builds a PlaybackOperation event from a view name, an event source and optional extra entries,
 * and tracks it.
 */
package unnamed;

import java.util.Map;

public class PlaybackOperationReporter {

    public static void reportPlaybackOperation(String viewName, String eventSource, Map<String, String> extra){
        try {
            AnalyticsEvent event = new AnalyticsEvent("PlaybackOperation");
            event.put("viewName", viewName);
            event.put("eventSource", eventSource);
            // A null or empty extra map adds nothing; any exception while building or tracking the
            // event is printed, not rethrown.
            if(extra != null && !extra.isEmpty()){
                event.putAll(extra);
            }
            Analytics.getInstance().track(event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void reportPlaybackOperation(String viewName, String eventSource){
        reportPlaybackOperation(viewName, eventSource, null);
    }
}
