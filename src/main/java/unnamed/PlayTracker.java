/*
 * Sends ClickPlay analytics with the play source and the overlay permission flag.
 */
package unnamed;

public class PlayTracker {
    public static void track(String source, boolean canDrawOverlays) {
        Analytics.getInstance().track(new AnalyticsEvent("ClickPlay").add("play_source", source).add("overlay_permission", canDrawOverlays));
    }
}
