/*
 * Sends ImportPlaylist analytics with the given count under playlist_count.
 */
package unnamed;

public class ImportStats {
    public static void logPlaylistCount(int count) {
        Analytics.getInstance().track(new AnalyticsEvent("ImportPlaylist").add("playlist_count", count));
    }
}
