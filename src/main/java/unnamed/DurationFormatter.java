/*
 * Maps numbers to coarse text buckets for reporting: durations in seconds as minute ranges, plain
 * counts, and load and buffer times in seconds. Each method tests its thresholds from largest to
 * smallest with a strict greater-than and returns the first label that matches, so a value equal
 * to a threshold falls into the bucket below it.
 */
package unnamed;

public class DurationFormatter {

    public static String formatDurationMinutes(long durationSeconds){
        long fiveHundredFortyMinutes = 540;
        long oneHundredEightyMinutes = 180;
        long oneHundredMinutes = 100;
        long eightyMinutes = 80;
        long fiftyMinutes = 50;
        long thirtyMinutes = 30;
        long twentyMinutes = 20;
        long tenMinutes = 10;
        long fiveMinutes = 5;

        // Integer division truncates: 299 seconds is 4 minutes and returns "<5", while 3000
        // seconds is exactly 50 minutes, fails the > 50 test and returns "30+".
        long durationMinutes = durationSeconds/60;

        // Above 540 minutes (9 hours) the label stays "540+" however long the duration.
        if(durationMinutes > fiveHundredFortyMinutes)
            return "540+";
        else if(durationMinutes > oneHundredEightyMinutes)
            return "180+";
        else if(durationMinutes > oneHundredMinutes)
            return "100+";
        else if(durationMinutes > eightyMinutes)
            return "80+";
        else if(durationMinutes > fiftyMinutes)
            return "50+";
        else if(durationMinutes > thirtyMinutes)
            return "30+";
        else if(durationMinutes > twentyMinutes)
            return "20+";
        else if(durationMinutes > tenMinutes)
            return "10+";
        else if(durationMinutes > fiveMinutes)
            return "5+";
        else
            return "<5";
    }

    /**
     * Buckets a plain count: 100 returns "80+", 3 returns "2+", and 2, 0 or any negative count
     * returns "<2".
     */
    public static String formatCountBucket(long count){
        long threeHundredthCount = 300;
        long oneHundredthCount = 100;
        long eightyCount = 80;
        long sixtyCount = 60;
        long fiftyCount = 50;
        long thirtyCount = 30;
        long twentyCount = 20;
        long tenCount = 10;
        long twoCount = 2;

        if(count > threeHundredthCount)
            return "300+";
        else if(count > oneHundredthCount)
            return "100+";
        else if(count > eightyCount)
            return "80+";
        else if(count > sixtyCount)
            return "60+";
        else if(count > fiftyCount)
            return "50+";
        else if(count > thirtyCount)
            return "30+";
        else if(count > twentyCount)
            return "20+";
        else if(count > tenCount)
            return "10+";
        else if(count > twoCount)
            return "2+";
        else
            return "<2";
    }

    /**
     * Labels a load time in seconds; exactly 10.0 returns "8 ~ 10 s", and zero or negative values
     * return "0 ~ 0.5 s".
     */
    public static String formatLoadSeconds(float seconds){
        float thirty_seconds = 30f;
        float ten_seconds = 10f;
        float eight_seconds = 8f;
        float five_seconds = 5f;
        float three_seconds = 3f;
        float one_and_half_seconds = 1.5f;
        float one_seconds = 1f;
        float half_second = 0.5f;

        if(seconds > thirty_seconds)
            return "30 - 59 s";
        else if(seconds > ten_seconds)
            return "10 ~ 30 s";
        else if(seconds > eight_seconds)
            return "8 ~ 10 s";
        else if(seconds > five_seconds)
            return "5 ~ 8 s";
        else if(seconds > three_seconds)
            return "3 ~ 5 s";
        else if(seconds > one_and_half_seconds)
            return "1.5 ~ 3 s";
        else if(seconds > one_seconds)
            return "1 ~1.5 s";
        else if(seconds > half_second)
            return "0.5 ~ 1.0 s";
        else
            return "0 ~ 0.5 s";
    }

    /**
     * Uses the same thresholds and labels as formatLoadSeconds, so a buffer time and a load time
     * of equal length get the same text; 2.0 seconds returns "1.5 ~ 3 s".
     */
    public static String formatBufferSeconds(float seconds){
        float thirty_seconds = 30f;
        float ten_seconds = 10f;
        float eight_seconds = 8f;
        float five_seconds = 5f;
        float three_seconds = 3f;
        float one_and_half_seconds = 1.5f;
        float one_seconds = 1f;
        float half_second = 0.5f;

        if(seconds > thirty_seconds)
            return "30 - 59 s";
        else if(seconds > ten_seconds)
            return "10 ~ 30 s";
        else if(seconds > eight_seconds)
            return "8 ~ 10 s";
        else if(seconds > five_seconds)
            return "5 ~ 8 s";
        else if(seconds > three_seconds)
            return "3 ~ 5 s";
        else if(seconds > one_and_half_seconds)
            return "1.5 ~ 3 s";
        else if(seconds > one_seconds)
            return "1 ~1.5 s";
        else if(seconds > half_second)
            return "0.5 ~ 1.0 s";
        else
            return "0 ~ 0.5 s";
    }
}
