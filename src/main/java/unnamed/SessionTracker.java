/*
 * Sends a NewUserSession event through the shared Analytics instance.
 */
package unnamed;

public class SessionTracker {
    public static void report() {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserSession"));
    }
}
