/*
 * Tracks a NewUserSearchSongEvent event with the source under "search_source".
 */
package unnamed;

public class NewUserSearchSongReporter {
    public static void reportSearchSong(String source){
        Analytics.getInstance().track(new AnalyticsEvent("NewUserSearchSongEvent").add("search_source", source));
    }
}
