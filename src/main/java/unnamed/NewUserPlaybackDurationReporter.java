/*
 * Sends a NewUserPlaybackDuration event only when AppUtils.isOneDayPassed is true, bucketing
 * seconds with formatDurationMinutes, so 1500 seconds goes as "20+"; any exception is silently
 * swallowed.
 */
package unnamed;

import android.content.Context;

public class NewUserPlaybackDurationReporter {
    public static void reportPlaybackDuration(Context context, long seconds) {
        try {
            if (AppUtils.isOneDayPassed(context)) {
                Analytics.getInstance().track(
                        new AnalyticsEvent("NewUserPlaybackDuration")
                                .add("SongDuration", DurationFormatter.formatDurationMinutes(seconds))
                );
            }
        }catch (Exception e) {

        }
    }
}
