/*
 * Sends one analytics event named ExitAds each time record is called.
 */
package unnamed;

public class ExitAdsCounter {
    public static void record() {
        Analytics.getInstance().track(new AnalyticsEvent("ExitAds"));
    }
}
