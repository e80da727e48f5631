/*
 * Sends a NewUserPlaybackCount event with the count bucketed by formatCountBucket, so 45 goes as
 * "30+", only when AppUtils.isOneDayPassed is true; any exception is swallowed.
 */
package unnamed;

import android.content.Context;

public class NewUserPlaybackCountReporter {
    public static void reportPlaybackCount(Context context, long count) {
        try {
            if (AppUtils.isOneDayPassed(context)) {
                Analytics.getInstance().track(
                        new AnalyticsEvent("NewUserPlaybackCount")
                                .add("PlaybackCount", DurationFormatter.formatCountBucket(count))
                );
            }
        }catch (Exception e) {

        }
    }
}
