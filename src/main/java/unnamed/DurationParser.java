/*
 * Converts ISO-8601 durations of the form PTnHnMnS, PTnMnS or PTnS into total seconds. It tries
 * the three precompiled patterns from longest to shortest and returns 0 for any other text.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DurationParser {
    private static Pattern hoursMinutesSecondsPattern = Pattern.compile("PT(\\d+)H(\\d+)M(\\d+)S");
    private static Pattern minutesSecondsPattern = Pattern.compile("PT(\\d+)M(\\d+)S");
    private static Pattern secondsPattern = Pattern.compile("PT(\\d+)S");
    private static Pattern[] durationPatterns = {
            hoursMinutesSecondsPattern, minutesSecondsPattern, secondsPattern
    };

    public static long parseIsoDuration(String isoDuration) {
        long result = 0;
        Matcher matcher = null;
        // The first pattern that matches the whole string wins; if none matches, matcher is left
        // on the seconds pattern in a non-matching state.
        for (Pattern pattern : durationPatterns) {
            matcher = pattern.matcher(isoDuration);
            if (matcher.matches()) {
                break;
            }
        }
        try {
            // groupCount comes from the pattern, not from a match, so a failed match still reports
            // 1 and group(1) then throws, which ends in 0. "PT4M13S" gives 4*60+13 = 253;
            // "PT1H30M" matches no pattern.
            int count = matcher.groupCount();
            if (count == 1) {
                result = Long.valueOf(matcher.group(1));
            } else if (count == 2) {
                result = Long.valueOf(matcher.group(1)) * 60
                        + Long.valueOf(matcher.group(2));
            } else if (count == 3) {
                result = Long.valueOf(matcher.group(1)) * 60 * 60
                        + Long.valueOf(matcher.group(2)) * 60
                        + Long.valueOf(matcher.group(3));
            }
        } catch (Throwable e) {
            // 没有匹配的格式或数字超出范围时返回 0
        }
        return result;
    }
}
