/*
 * Sends a NewUserPlaybackSeconds event carrying a text label under the SongDuration key, only when
 * AppUtils.isOneDayPassed is true, and silently swallows any exception.
 */
package unnamed;

import android.content.Context;

public class NewUserPlaybackSecondsReporter {
    /**
     * The two wrappers pass the fixed labels "20s+" and "10s+" to reportPlaybackSeconds.
     */
    public static void reportTwentySecondsPlayed(Context context) {
        reportPlaybackSeconds(context, "20s+");
    }

    public static void reportTenSecondsPlayed(Context context) {
        reportPlaybackSeconds(context, "10s+");
    }

    public static void reportPlaybackSeconds(Context context, String seconds) {
        try {
            if (AppUtils.isOneDayPassed(context)) {
                Analytics.getInstance().track(
                        new AnalyticsEvent("NewUserPlaybackSeconds")
                                .add("SongDuration", seconds)
                );
            }
        }catch (Exception e) {

        }
    }
}
