package unnamed;

/**
 * The new-user copy of the OpenView_v2 event; callers send it only while AppUtils.isOneDayPassed
 * holds.
 */
public class Statistics {
    public static void logView(String viewName) {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserOpenView").add("viewName", viewName));
    }
}
