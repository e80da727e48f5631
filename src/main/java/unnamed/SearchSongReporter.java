/*
 * Always tracks a SearchSong event, then also the new-user variant when AppUtils.isOneDayPassed is
 * true for the app context.
 */
package unnamed;

import com.alpha.stream.App;

public class SearchSongReporter {
    public static void reportSearchSong(String source){
        Analytics.getInstance().track(new AnalyticsEvent("SearchSong").add("search_source", source));
        if(AppUtils.isOneDayPassed(App.getAppContext())){
            NewUserSearchSongReporter.reportSearchSong(source);
        }
    }
}
