package net.wt.gate.common.utils;

import java.util.regex.Pattern;

/**
 * Checks of text the user types, e.g. names.
 */
public class CheckStringUtils {

    /**
     * Punctuation and symbols, ASCII and full-width, that a name must not hold.
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;\",\\\\\\[\\].<>/?～！＠＃￥％…＆＊（）—＋｜｛｝【】‘’；：“”。，、？]");

    /**
     * @return true when the text holds at least one special character
     */
    public static boolean isSpecialChar(String str) {
        return str != null && SPECIAL_CHAR.matcher(str).find();
    }
}
