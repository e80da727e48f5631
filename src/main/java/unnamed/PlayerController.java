/*
 * Sends NewUserDevice analytics with the caller's device string under device.
 */
package unnamed;

public class PlayerController {
    public static void report(String deviceInfo) {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserDevice").add("device", deviceInfo));
    }
}
