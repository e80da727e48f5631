/*
 * Tracks a NewUserSearchError event carrying the error text under "error".
 */
package unnamed;

public class NewUserSearchErrorReporter {
    public static void reportSearchError(String error){
        Analytics.getInstance().track(new AnalyticsEvent("NewUserSearchError").add("error", error));
    }
}
