/*
 * Formats the current time with a pattern fixed at construction, and separately builds a "Month
 * day Weekday" string from Calendar fields using English names. Each private lookup reads a fresh
 * Calendar; only format() uses the stored SimpleDateFormat.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    private String pattern;
    private SimpleDateFormat dateFormat;
    public DateFormatter(String pattern) {
        this.pattern = pattern;
        // The default locale decides the names that format() prints, unlike getDate, whose names
        // are always English. SimpleDateFormat is not thread-safe, so one instance should not be
        // used from several threads at once.
        dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    }
    public String format() {
        return dateFormat.format(new Date());
    }
    private String getWeekdayName(){
        String dayOfTheWeek = null;
        // Each of the seven DAY_OF_WEEK constants has its own branch; the value depends on the
        // default time zone.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.MONDAY){
            dayOfTheWeek="Monday";
        }
        else if (day==Calendar.TUESDAY){
            dayOfTheWeek="Tuesday";
        }
        else if (day==Calendar.WEDNESDAY){
            dayOfTheWeek="Wednesday";
        }
        else if (day==Calendar.THURSDAY){
            dayOfTheWeek="Thursday";
        }
        else if (day==Calendar.FRIDAY){
            dayOfTheWeek="Friday";
        }
        else if (day==Calendar.SATURDAY){
            dayOfTheWeek="Saturday";
        }
        else if (day==Calendar.SUNDAY){
            dayOfTheWeek="Sunday";
        }
        return dayOfTheWeek;
    }

    private String getMonthName(){
        String Month = null;
        // Calendar.MONTH is zero-based (JANUARY is 0), so the code compares against the constants,
        // not against 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        if (month==Calendar.JANUARY){
            Month="January";
        }
        else if (month==Calendar.FEBRUARY){
            Month="February";
        }
        else if (month==Calendar.MARCH){
            Month="March";
        }
        else if (month==Calendar.APRIL){
            Month="April";
        }
        else if (month==Calendar.MAY){
            Month="May";
        }
        else if (month==Calendar.JUNE){
            Month="June";
        }
        else if (month==Calendar.JULY){
            Month="July";
        }
        else if (month==Calendar.AUGUST){
            Month="August";
        }
        else if (month==Calendar.SEPTEMBER){
            Month="September";
        }
        else if (month==Calendar.OCTOBER){
            Month="October";
        }
        else if (month==Calendar.NOVEMBER){
            Month="November";
        }
        else if (month==Calendar.DECEMBER){
            Month="December";
        }
        return Month;
    }
    private int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    public String getDate() {
        // Joins three separate Calendar reads; the 5th of March on a Tuesday gives "March 5
        // Tuesday".
        return  getMonthName() + " "  + getDayOfMonth() + " " + getWeekdayName();
    }

}
