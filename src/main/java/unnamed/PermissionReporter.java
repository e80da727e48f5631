/*
 * Sends the NewUserPermissions analytics event with requestResult set to allow.
 */
package unnamed;

public class PermissionReporter {
    public static void reportGranted() {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserPermissions").add("requestResult", "allow"));
    }
}
