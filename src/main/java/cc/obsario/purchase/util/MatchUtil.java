package cc.obsario.purchase.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class MatchUtil {
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern FLOAT_NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    private MatchUtil() {
    }

    /**
     * 大陆手机号: 1 开头, 第二位 3-9, 共 11 位
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_MOBILE.matcher(phone).matches();
    }

    /**
     * 整数或小数 (可带负号), 如 "12", "2.5", "-0.5"; "2." 和 ".5" 不算
     */
    public static boolean isFloatNumber(String s) {
        return s != null && FLOAT_NUMBER.matcher(s).matches();
    }

    /**
     * 只由数字组成, 不能为空
     */
    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    public static boolean isValidEmail(String email) {
        return StringUtil.isEmail(email);
    }
}
