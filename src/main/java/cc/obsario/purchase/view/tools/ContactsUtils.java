package cc.obsario.purchase.view.tools;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 联系人名称转拼音缩写
 */
public class ContactsUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * 每个汉字取拼音首字母，字母转大写，其它字符原样保留；
     * 不以字母开头的（含空名称）前面加 #，如 "中车物资" 为 "ZCWZ"，"3号库" 为 "#3HK"
     */
    public static String getAbbreviation(String name) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            for (char c : name.trim().toCharArray()) {
                sb.append(initialOf(c));
            }
        }
        if (sb.length() == 0 || sb.charAt(0) < 'A' || sb.charAt(0) > 'Z') {
            sb.insert(0, '#');
        }
        return sb.toString();
    }

    private static char initialOf(char c) {
        if (c < 128) {
            return Character.toUpperCase(c);
        }
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                return pinyin[0].charAt(0);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // 格式固定，不会出现
        }
        return c;
    }
}
