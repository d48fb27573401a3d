package cc.obsario.purchase.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具. 日期文字为 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"
 */
public class TimeUtil {
    private static final String TODAY = "今天";
    private static final String YESTERDAY = "昨天";

    private TimeUtil() {
    }

    /**
     * 日期文字转毫秒时间戳, 不能解析时为 0
     */
    public static long dateToStamp(String date) {
        Date d = parse(date);
        return d == null ? 0 : d.getTime();
    }

    public static long getCurrentStamp() {
        return System.currentTimeMillis();
    }

    /**
     * 消息时间: 今天显示 "HH:mm", 昨天显示 "昨天", 今年显示 "MM-dd", 更早显示 "yyyy-MM-dd"; 没有时间时为空
     */
    public static String formatMessageTime(Date date) {
        if (date == null) {
            return "";
        }
        int days = daysBeforeToday(date);
        if (days == 0) {
            return format("HH:mm", date);
        }
        if (days == 1) {
            return YESTERDAY;
        }
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        c.setTime(date);
        return format(c.get(Calendar.YEAR) == thisYear ? "MM-dd" : "yyyy-MM-dd", date);
    }

    /**
     * 签收列表的分组标题: 按天显示 "yyyy-MM-dd"; relative 为 true 时今天、昨天显示为 "今天"、"昨天".
     * 不能解析时原样返回
     */
    public static String signTime(String date, boolean relative) {
        Date d = parse(date);
        if (d == null) {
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
     * 是否是今天: "今天" 或日期为今天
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
     * 距今天的天数: 今天 0, 昨天 1, 明天 -1
     */
    private static int daysBeforeToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        clearTime(day);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        long diff = today.getTimeInMillis() - day.getTimeInMillis();
        return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
