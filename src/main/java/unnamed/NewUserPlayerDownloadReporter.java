/*
 * Tracks a NewUserPlayerDownload event with no attributes, with no condition checked.
 */
package unnamed;

public class NewUserPlayerDownloadReporter {
    public static void reportPlayerDownload(){
        Analytics.getInstance().track(new AnalyticsEvent("NewUserPlayerDownload"));
    }
}
