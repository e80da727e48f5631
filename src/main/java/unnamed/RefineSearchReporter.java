/*
 * Tracks RefineSearch events with the refine source; both methods use the same event name, and the
 * error variant only adds an "error" attribute.
 */
package unnamed;

public class RefineSearchReporter {
    public static void reportRefineSearch(String refineSource){
        Analytics.getInstance().track(
                new AnalyticsEvent("RefineSearch")
                        .add("refine_source", refineSource)
        );
    }

    public static void reportRefineSearchError(String refineSource, String error){
        Analytics.getInstance().track(
                new AnalyticsEvent("RefineSearch")
                        .add("refine_source", refineSource)
                        .add("error", error)
        );
    }
}
