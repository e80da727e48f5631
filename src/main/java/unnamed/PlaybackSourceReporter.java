/*
 * Sends NewUserPlaybackSource analytics with the given source under playback_source.
 */
package unnamed;

public class PlaybackSourceReporter {
    public static void report(String source) {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserPlaybackSource").add("playback_source", source));
    }
}
