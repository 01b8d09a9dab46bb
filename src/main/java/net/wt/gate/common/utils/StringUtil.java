/*
 * Converts between strings and byte arrays and formats text: fixed-length character packing, hex
 * decoding and encoding, a bracketed hex dump, whole-string regex matching, and splitting text
 * into groups of four characters. Null or empty input gives null, false or "" instead of a result.
 */
package net.wt.gate.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 字符串转Ascii码 ilen通常为最大密码长度，这样参数配置时统一循环使用这么长
     */
    public static byte[] stringToAscii(String value, int ilen) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // The output always has ilen bytes; longer input is cut off and each char keeps only its
        // low 8 bits, e.g. "abc" with ilen 6 gives 61 62 63 00 00 00 in hex.
        byte[] pcd = new byte[ilen];

        char[] chars = value.toCharArray();

        for (int i = 0; i < pcd.length; i++) {
            // shorter input is zero-padded up to ilen
            pcd[i] = i < chars.length ? (byte) chars[i] : 0;
        }
        return pcd;
    }

    /*
     * Converts Hex to Byte []
     */
    public static byte[] hex2byte(String hex) throws IllegalArgumentException {
        if (TextUtils.isEmpty(hex)) {
            return null;
        }
        // An odd length cannot pair into whole bytes, so it returns null rather than dropping a
        // digit.
        if (hex.length() % 2 != 0) {
            return null;
        }
        char[] chars = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];
        int byteCount = 0;
        for (int i = 0; i < chars.length; i += 2) {
            // Each pair of digits is parsed in base 16, e.g. "0aff" gives {0x0a, (byte) 0xff}
            // which is {10, -1}; a non-hex character makes parseInt throw NumberFormatException.
            bytes[byteCount] = (byte) Integer.parseInt("" + chars[i] + chars[i + 1], 16);
            byteCount++;
        }
        return bytes;
    }

    public static String ByteHexToStringHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length);
        for (byte bb : bytes) {
            // %02x prints a byte as two lowercase digits, negative ones as their unsigned value,
            // e.g. -1 becomes "ff"; the capacity is only a starting size.
            builder.append(String.format("%02x", bb));
        }
        return builder.toString();
    }

    public static String printBytesToStringHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (byte bb : bytes) {
            builder.append(String.format("%02x", bb));
            builder.append(",");
        }
        // Removes the comma after the last byte; the earlier check ensures at least one byte was
        // appended. For {0x01, 0xab} the result is "[01,ab]".
        builder.deleteCharAt(builder.length() - 1);
        builder.append("]");
        return builder.toString();
    }

    public static boolean match(String regex, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(regex)) {
            return false;
        }
        // matches() needs the whole content to fit the pattern; an invalid regex throws
        // PatternSyntaxException.
        return Pattern.compile(regex).matcher(content).matches();
    }

    /***
     * 功能描述:字符串按每四个字符分隔
     *
     * @param text
     * @return
     */
    public static String getGroupString(String text) {
        if (null == text || text.length() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // mod counts full groups of four and remain the leftover characters; e.g. "1234567890"
        // gives mod 2 and remain 2, producing "1234 5678 90".
        int mod = text.length() / 4;
        int remain = text.length() % 4;
        for (int i = 0; i < mod; i++) {
            builder.append(text.substring(i * 4, i * 4 + 4));
            // No space follows the last full group, so text whose length is a multiple of four has
            // no trailing space.
            if (i != mod - 1) {
                builder.append(" ");
            }
        }
        if (remain > 0) {
            // A space comes before the leftover part only when full groups come first, so "12"
            // stays "12".
            if (mod > 0) {
                builder.append(" ");
            }
            builder.append(text.substring(mod * 4, mod * 4 + remain));
        }
        return builder.toString();
    }
}
