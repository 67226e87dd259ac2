package com.health.yanhe.countryselect;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * Index letters for the country list: the upper-case first letter of a name, a Chinese name's
 * from the pinyin of its first character, and "#" for anything else.
 */
public class PinyinUtils {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static String getLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (pinyin != null && pinyin.length > 0) {
                c = pinyin[0].charAt(0);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
        String letter = String.valueOf(c).toUpperCase(Locale.US);
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
