/*
 * Converts second counts to clock strings and back, converts durations to ISO 8601 form and
 * abbreviates counts with K or M suffixes.
 */
package unnamed;

import java.util.Locale;

public abstract class TimeUtils {
    public static String formatDuration(long d) {
        // For example, 3725 seconds gives hours 1, minute 2 and second 5, which prints as
        // "01:02:05"; below an hour only "MM:SS" is shown, so 125 prints as "02:05".
        long second = d % 60;
        long minute = d % 3600 / 60;
        long hours = d / 3600;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minute, second);
        } else {
            return String.format(Locale.ROOT, "%02d:%02d", minute, second);
        }
    }

    /**
     * The thresholds are binary and strictly greater-than. So 1024 prints as "1024", 2048 prints
     * as "2K", and 1536 is truncated to "1K".
     */
    public static String formatShortCount(long count) {
        final long oneK = 1024;
        final long oneM = 1024 * oneK;
        if (count > oneM) {
            return count / oneM + "M";
        } else if (count > oneK) {
            return count / oneK + "K";
        }
        return count + "";
    }

    /**
     * Reuses formatDuration and folds hours into minutes, so 3725 seconds becomes "PT62M5S" and
     * 125 becomes "PT2M5S".
     */
    public static String toIsoDuration(long dur_sec) {
        String[] durArr = TimeUtils.formatDuration(dur_sec).split(":");
        String videoLength;
        if (durArr == null) {
            videoLength = "PT00M00S";
        } else if (durArr.length == 3) {
            videoLength = "PT" + (Integer.valueOf(durArr[0]) * 60 +
                    Integer.valueOf(durArr[1])) + "M"
                    + Integer.valueOf(durArr[2]) + "S";
        } else {
            videoLength = "PT" + Integer.valueOf(durArr[0]) + "M" + Integer.valueOf(durArr[1]) + "S";
        }
        return videoLength;
    }

    /**
     * Accepts "MM:SS" or "H:MM:SS", so "1:02:05" gives 3600 + 120 + 5 = 3725. Any other number of
     * parts, and any non-numeric part caught below, yields 0.
     */
    public static long parseDuration(String duration) {
        long totalDuration = 0;
        try {
            String[] durationComps = duration.split(":");
            long hour = 0;
            long min;
            long sec;
            if (durationComps.length == 2) {
                min = Integer.parseInt(durationComps[0]) * 60;
                sec = Integer.parseInt(durationComps[1]);
            } else if (durationComps.length == 3) {
                hour = Integer.parseInt(durationComps[0]) * 60 * 60;
                min = Integer.parseInt(durationComps[1]) * 60;
                sec = Integer.parseInt(durationComps[2]);
            } else {
                min = 0;
                sec = 0;
            }
            totalDuration = hour + min + sec;
        } catch (Exception e) {
        }
        return totalDuration;
    }
}
