/*
 * Pins the parsing, formatting and validation rules of TimeUtil, MatchUtil, StringUtil and Util
 * that the forms and lists rely on. Expected values for relative days come from the day helper,
 * which shifts the current calendar, so the tests hold on whatever day they run.
 */
package cc.obsario.purchase.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import cc.obsario.purchase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The date, text and input rules that the forms and lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    /**
     * Formats today shifted by daysFromToday in the default locale. A negative count gives a past
     * day, which lets relative labels be checked without fixed dates.
     */
    private static String day(int daysFromToday, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    @Test
    public void datesCompareByTheirTimeAndUnreadableOnesCountAsZero() {
        // a dispatch date after the arrival date is what the delivery forms refuse
        assertTrue(TimeUtil.dateToStamp("2018-09-11") > TimeUtil.dateToStamp("2018-09-10"));
        // A value with a time of day parses to a later stamp than the bare date, and a bare date
        // equals its own midnight, so both patterns are accepted.
        assertTrue(TimeUtil.dateToStamp("2018-09-10 08:30:00") > TimeUtil.dateToStamp("2018-09-10"));
        assertEquals(TimeUtil.dateToStamp("2018-09-10"), TimeUtil.dateToStamp("2018-09-10 00:00:00"));
        // Text that matches neither pattern, whether empty or in another field order, gives 0
        // rather than an exception.
        assertEquals(0, TimeUtil.dateToStamp(""));
        assertEquals(0, TimeUtil.dateToStamp("10/09/2018"));
        assertTrue(TimeUtil.dateToStamp(day(-1, "yyyy-MM-dd HH:mm:ss")) < TimeUtil.getCurrentStamp());
    }

    @Test
    public void signHeadersGroupByDayAndNameTodayOnlyWhenRelative() {
        String today = day(0, "yyyy-MM-dd") + " 09:15:00";
        // With relative set, today's and yesterday's dates become labels. Other dates, and today
        // when relative is false, come back as the date part alone.
        assertEquals("今天", TimeUtil.signTime(today, true));
        assertEquals("昨天", TimeUtil.signTime(day(-1, "yyyy-MM-dd"), true));
        assertEquals(day(0, "yyyy-MM-dd"), TimeUtil.signTime(today, false));
        assertEquals("2018-09-10", TimeUtil.signTime("2018-09-10 17:00:00", true));

        // equalsToady recognises both the label and today's plain date, and it is false for
        // yesterday and for null.
        assertTrue(TimeUtil.equalsToady(TimeUtil.signTime(today, true)));
        assertTrue(TimeUtil.equalsToady(TimeUtil.signTime(today, false)));
        assertFalse(TimeUtil.equalsToady(TimeUtil.signTime(day(-1, "yyyy-MM-dd"), false)));
        assertFalse(TimeUtil.equalsToady(null));
    }

    @Test
    public void messageTimesShortenWithAge() throws Exception {
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date today = full.parse(day(0, "yyyy-MM-dd") + " 08:05:00");
        // A time from today shows hours and minutes, a time from yesterday shows the label, and
        // older times show the full date. Null gives an empty string.
        assertEquals("08:05", TimeUtil.formatMessageTime(today));
        assertEquals("昨天", TimeUtil.formatMessageTime(full.parse(day(-1, "yyyy-MM-dd") + " 23:00:00")));
        assertEquals("2016-03-04", TimeUtil.formatMessageTime(full.parse("2016-03-04 10:00:00")));
        assertEquals("", TimeUtil.formatMessageTime(null));
    }

    @Test
    public void inputChecksAcceptOnlyWellFormedValues() {
        assertTrue(MatchUtil.isChinaPhoneLegal("13912345678"));
        // The prefix 12 is refused, as is a number with only ten digits.
        assertFalse(MatchUtil.isChinaPhoneLegal("12912345678"));
        assertFalse(MatchUtil.isChinaPhoneLegal("1391234567"));
        assertFalse(MatchUtil.isChinaPhoneLegal(null));

        assertTrue(MatchUtil.isFloatNumber("2.5"));
        assertTrue(MatchUtil.isFloatNumber("4"));
        assertFalse(MatchUtil.isFloatNumber(""));
        // A trailing dot or a thousands separator makes the text not a number, and an empty string
        // is refused too.
        assertFalse(MatchUtil.isFloatNumber("2."));
        assertFalse(MatchUtil.isFloatNumber("1,000"));

        assertTrue(MatchUtil.isNumeric("51200"));
        // isNumeric wants digits only, so a size followed by a unit fails.
        assertFalse(MatchUtil.isNumeric("1.2 MB"));

        assertTrue(MatchUtil.isValidEmail("buyer@purchase.example"));
        assertFalse(MatchUtil.isValidEmail("buyer@"));
        assertTrue(StringUtil.isEmail("a.b+c@mail.example.cn"));

        // isPhoneNumber accepts both a landline with an area code and a mobile number.
        assertTrue(StringUtil.isPhoneNumber("010-12345678"));
        assertTrue(StringUtil.isPhoneNumber("13912345678"));
        assertFalse(StringUtil.isPhoneNumber("12345"));
        assertTrue(StringUtil.isBlank(" \t"));
        assertFalse(StringUtil.isBlank(" a "));
        assertTrue(StringUtil.isHttp("https://x.example/a.pdf"));
        assertFalse(StringUtil.isHttp("/files/a.pdf"));
    }

    @Test
    public void amountsInScientificNotationArePrintedPlainly() {
        // E7ToString writes a number in exponent form as plain digits, leaves a plain decimal as
        // it is, and returns non-numeric text unchanged.
        assertEquals("12000000", StringUtil.E7ToString("1.2E7"));
        assertEquals("1234.5", StringUtil.E7ToString("1234.5"));
        assertEquals("暂无", StringUtil.E7ToString("暂无"));
        // dataFormat2 rounds to two decimals, so 0.001 becomes 0.00, and dataFormat4 pads 2.5 to
        // four decimals.
        assertEquals("0.00", Util.dataFormat2(0.001));
        assertEquals("2.5000", Util.dataFormat4(2.5));
    }

    @Test
    public void highlightsCoverOnlyTheirRange() {
        // The colour span covers indexes 5 up to 8, end exclusive, and the last two arguments set
        // the bold range from 0 up to 4.
        SpannableString s = StringUtil.changeTextColorAndBold(RuntimeEnvironment.getApplication(), "合同金额:100元",
                R.color.colorPrimary, 5, 8, 0, 4);
        ForegroundColorSpan color = s.getSpans(0, s.length(), ForegroundColorSpan.class)[0];
        assertEquals(5, s.getSpanStart(color));
        assertEquals(8, s.getSpanEnd(color));
        StyleSpan bold = s.getSpans(0, s.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(4, s.getSpanEnd(bold));

        SpannableString u = StringUtil.changeTextColorAndUnderLine(RuntimeEnvironment.getApplication(), "查看详情",
                R.color.colorPrimary, 2, 4);
        // Only the start of the underline is checked, at index 2.
        assertEquals(2, u.getSpanStart(u.getSpans(0, u.length(), UnderlineSpan.class)[0]));
    }
}
