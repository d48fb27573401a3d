/*
 * Builds the grouping key for a name: every character is mapped through initialOf, and the result
 * is forced to start with an uppercase Latin letter or a leading #. The pinyin format is a shared
 * static, set once to uppercase, toneless output.
 */
package cc.obsario.purchase.view.tools;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns contact names into pinyin abbreviations.
 */
public class ContactsUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Each Chinese character gives the first letter of its pinyin, letters become uppercase, other
     * characters stay as they are. A # goes in front when the result does not start with a letter
     * (including an empty name), so a name starting with 3 gives "#3...".
     */
    public static String getAbbreviation(String name) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            // The name is trimmed first, so leading spaces do not push it into #. ASCII is kept
            // whole, so "li ming" gives "LI MING" and "3com" gives "#3COM".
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
            // Only the first reading is used for a character that has several; a null or empty
            // result leaves the character unchanged.
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                return pinyin[0].charAt(0);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The format is fixed, so this cannot happen.
        }
        return c;
    }
}
