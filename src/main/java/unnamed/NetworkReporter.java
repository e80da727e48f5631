/*
 * Sends one field-less NewUserNoNetwork event through the shared Analytics instance.
 */
package unnamed;

public class NetworkReporter {
    public static void reportNoNetwork() {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserNoNetwork"));
    }
}
