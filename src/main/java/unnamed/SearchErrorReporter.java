/*
 * Always tracks a SearchError event, then also the new-user variant when AppUtils.isOneDayPassed
 * is true for the app context.
 */
package unnamed;

import com.alpha.stream.App;

public class SearchErrorReporter {
    public static void reportSearchError(String error){
        Analytics.getInstance().track(new AnalyticsEvent("SearchError").add("error", error));
        if(AppUtils.isOneDayPassed(App.getAppContext())){
            NewUserSearchErrorReporter.reportSearchError(error);
        }
    }
}
