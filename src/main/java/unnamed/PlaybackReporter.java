package unnamed;

public class PlaybackReporter {
    public static void report(String source, boolean canDrawOverlays) {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserClickPlay").add("play_source", source).add("overlay_permission", canDrawOverlays));
    }
}
