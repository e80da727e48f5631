/*
 * Tracks a NewUserSplash event with no attributes each time it runs.
 */
package unnamed;

public class NewUserSplashReporter {
    public static void reportSplash(){
        Analytics.getInstance().track(new AnalyticsEvent("NewUserSplash"));
    }
}
