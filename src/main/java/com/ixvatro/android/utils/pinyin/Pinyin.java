package com.ixvatro.android.utils.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of one character (upper case, no tones), through pinyin4j.
 */
public class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Whether c is a Chinese character that has a pinyin.
     */
    public static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5' && PinyinHelper.toHanyuPinyinStringArray(c) != null;
    }

    /**
     * The pinyin of c, e.g. "ZHANG" for 张; any other character as itself.
     */
    public static String toPinyin(char c) {
        if (isChinese(c)) {
            try {
                return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT)[0];
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
        }
        return String.valueOf(c);
    }
}
