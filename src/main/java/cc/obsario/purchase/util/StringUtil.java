/*
 * Static string helpers that accept null: checks for blank text, equality, e-mail, http(s) links
 * and phone numbers, a conversion out of scientific notation, and builders that wrap text in a
 * SpannableString with styling. The bold and underline builders start from changeTextColor's
 * result and add one more span, so every range indexes the same text.
 */
package cc.obsario.purchase.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * The private constructor stops instances, so the class is used only through its static
     * methods.
     */
    private StringUtil() {
    }

    /**
     * null, empty or only whitespace.
     */
    public static boolean isBlank(String s) {
        // trim drops leading and trailing characters up to the space character, so "  \t" counts
        // as blank.
        return s == null || s.trim().length() == 0;
    }

    public static boolean equals(String a, String b) {
        // Two nulls count as equal, and null against any non-null string counts as unequal.
        return TextUtils.equals(a, b);
    }

    public static boolean isEmail(String s) {
        return s != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", s);
    }

    public static boolean isHttp(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /**
     * An 11-digit mobile number or a landline number with an area code.
     */
    public static boolean isPhoneNumber(String s) {
        // The first pattern is a 1 followed by exactly ten digits; the second is a 0, a two- or
        // three-digit area code, an optional hyphen and 7 or 8 digits, such as "010-12345678".
        return s != null && (Pattern.matches("^1\\d{10}$", s) || Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", s));
    }

    /**
     * Turns a number in scientific notation (such as 1.2E7) into plain notation; returns the input
     * unchanged when it is not a number.
     */
    public static String E7ToString(String s) {
        if (isBlank(s)) {
            return s;
        }
        try {
            // BigDecimal rejects surrounding spaces, hence the trim: "1.2E7" becomes "12000000".
            // On failure the original, untrimmed text is returned.
            return new BigDecimal(s.trim()).toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /**
     * Colors [start, end).
     */
    public static SpannableString changeTextColor(Context context, String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // color is a color resource id resolved through ContextCompat, not an ARGB value. setSpan
        // throws if start or end lies outside the text.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Colors [start, end) and makes [boldStart, boldEnd) bold.
     */
    public static SpannableString changeTextColorAndBold(Context context, String text, int color, int start, int end,
                                                         int boldStart, int boldEnd) {
        SpannableString spannable = changeTextColor(context, text, color, start, end);
        // The bold range is independent of the color range and may overlap it or lie elsewhere.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Colors and underlines [start, end).
     */
    public static SpannableString changeTextColorAndUnderLine(Context context, String text, int color, int start, int end) {
        SpannableString spannable = changeTextColor(context, text, color, start, end);
        // The underline covers exactly the colored range.
        spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
