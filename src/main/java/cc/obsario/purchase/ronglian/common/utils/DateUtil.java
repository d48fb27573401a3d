/*
 * Turns millisecond timestamps into display strings, choosing a shorter pattern the closer the
 * time is to today in the default time zone and locale.
 */
package cc.obsario.purchase.ronglian.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for chat.
 */
public class DateUtil {
    /**
     * Chat time: today "HH:mm", yesterday "yesterday HH:mm", this year "MM-dd HH:mm", earlier
     * "yyyy-MM-dd HH:mm".
     */
    public static final int SHOW_TYPE_CHATTING = 3;

    private DateUtil() {
    }

    /**
     * @param time timestamp in milliseconds
     * @param type display style; other values show the full "yyyy-MM-dd HH:mm"
     */
    public static String getDateString(long time, int type) {
        Date date = new Date(time);
        if (type != SHOW_TYPE_CHATTING) {
            return format("yyyy-MM-dd HH:mm", date);
        }
        // Both calendars use the default time zone, so day boundaries are local.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Comparing years first means a time from the last day of one year, viewed on the first
        // day of the next, gets the full date rather than the yesterday form.
        if (day.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", date);
        }
        // Example: today is day 150 and the message day 149, so days is 1; a future time in the
        // same year gives a negative value and falls through to MM-dd.
        int days = today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format("HH:mm", date);
        }
        if (days == 1) {
            return "昨天 " + format("HH:mm", date);
        }
        return format("MM-dd HH:mm", date);
    }

    private static String format(String pattern, Date date) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe and so is never
        // shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
