/*
 * Format checks for user input that return false for null and otherwise require the whole string
 * to match a pattern compiled once.
 */
package cc.obsario.purchase.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class MatchUtil {
    /**
     * The anchors pin matches to the whole string: "13812345678" passes, while "12812345678" fails
     * on its second digit.
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern FLOAT_NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    private MatchUtil() {
    }

    /**
     * Mainland China mobile number: starts with 1, second digit 3-9, 11 digits in total.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_MOBILE.matcher(phone).matches();
    }

    /**
     * Integer or decimal (may be negative), e.g. "12", "2.5", "-0.5"; "2." and ".5" do not count.
     */
    public static boolean isFloatNumber(String s) {
        return s != null && FLOAT_NUMBER.matcher(s).matches();
    }

    /**
     * Digits only, not empty.
     */
    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    public static boolean isValidEmail(String email) {
        // Delegates to StringUtil, so null and empty input get whatever StringUtil.isEmail
        // returns.
        return StringUtil.isEmail(email);
    }
}
