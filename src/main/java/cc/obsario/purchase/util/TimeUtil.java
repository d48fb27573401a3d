/*
 * Parses the app's date texts and turns them into display labels relative to the device's current
 * day. parse tries the full date-time pattern first and falls back to date-only. daysBeforeToday
 * compares both days at local midnight, and formatMessageTime, signTime and equalsToady pick their
 * label from that count. Every formatter is built per call with the default locale and time zone.
 */
package cc.obsario.purchase.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers. Date texts are "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd".
 */
public class TimeUtil {
    /**
     * signTime returns this exact constant and equalsToady checks for it, so a relative group
     * title can be recognised again later.
     */
    private static final String TODAY = "今天";
    private static final String YESTERDAY = "昨天";

    private TimeUtil() {
    }

    /**
     * Date text to a timestamp in milliseconds; 0 when it cannot be parsed.
     */
    public static long dateToStamp(String date) {
        Date d = parse(date);
        // An empty or null date also yields 0, since parse returns null before trying any pattern.
        return d == null ? 0 : d.getTime();
    }

    public static long getCurrentStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Message time: "HH:mm" for today, the "yesterday" text for yesterday, "MM-dd" for this year,
     * "yyyy-MM-dd" for earlier; empty when there is no time.
     */
    public static String formatMessageTime(Date date) {
        if (date == null) {
            return "";
        }
        // A future date gives a negative count and falls through to the year comparison.
        int days = daysBeforeToday(date);
        if (days == 0) {
            return format("HH:mm", date);
        }
        if (days == 1) {
            return YESTERDAY;
        }
        // The comparison is by calendar year, so a date from last December, read in January, shows
        // the full "yyyy-MM-dd".
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        c.setTime(date);
        return format(c.get(Calendar.YEAR) == thisYear ? "MM-dd" : "yyyy-MM-dd", date);
    }

    /**
     * Group title for the sign-off list: the day as "yyyy-MM-dd"; when relative is true, today and
     * yesterday show as the "today" and "yesterday" texts. Returns the input unchanged when it
     * cannot be parsed.
     */
    public static String signTime(String date, boolean relative) {
        Date d = parse(date);
        if (d == null) {
            // A null input becomes an empty string, and text that does not parse is returned
            // exactly as given.
            return date == null ? "" : date;
        }
        if (relative) {
            int days = daysBeforeToday(d);
            if (days == 0) {
                return TODAY;
            }
            if (days == 1) {
                return YESTERDAY;
            }
        }
        return format("yyyy-MM-dd", d);
    }

    /**
     * Whether the text is the "today" text or a date that is today.
     */
    public static boolean equalsToady(String date) {
        if (TODAY.equals(date)) {
            return true;
        }
        Date d = parse(date);
        return d != null && daysBeforeToday(d) == 0;
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String s = date.trim();
        try {
            // DateFormat.parse(String) need not consume the whole text, so trailing characters
            // after the seconds are ignored. A date-only text fails this pattern and reaches the
            // second one. New instances are made on every call because SimpleDateFormat is not
            // thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(s);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(s);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Days before today: today 0, yesterday 1, tomorrow -1.
     */
    private static int daysBeforeToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        clearTime(day);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        // Both calendars were cleared to midnight, so the difference is a whole number of days
        // except across a daylight-saving change.
        long diff = today.getTimeInMillis() - day.getTimeInMillis();
        // Rounding instead of truncating handles 23- or 25-hour days: 23 h / 24 h = 0.958, which
        // rounds to 1.
        return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
    }

    /**
     * Only the time-of-day fields are zeroed; the year, month and day stay as they were.
     */
    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
