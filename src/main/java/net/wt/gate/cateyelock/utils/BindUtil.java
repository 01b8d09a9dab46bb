/*
 * Produces identifier strings for device binding: a random UUID without dashes, a random uppercase
 * hex string of a chosen length, and a compact hex timestamp built from the current local time.
 * The methods are static and independent and share only the two string constants.
 */
package net.wt.gate.cateyelock.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * 绑定工具类
 */
public class BindUtil {
    /**
     * Six numeric fields joined by DASH, so splitting on DASH gives year, month, day, hour, minute
     * and second in that order.
     */
    private static final String YYMMDDHHMMSS = "yy-MM-dd-HH-mm-ss";
    private static final String DASH = "-";

    /** 根据UUID获取唯一标识符 */
    public static String uuid() {
        // Removing the four dashes leaves 32 lowercase hex characters.
        return UUID.randomUUID().toString().replace(DASH, "");
    }

    /** 获取HEX字符串(A-F + 0-9) */
    public static String randomHexString(int len) {
        try {
            StringBuilder result = new StringBuilder();
            // A new Random is made for each digit, and a len of zero or less gives an empty
            // string.
            for (int i = 0; i < len; i++) {
                result.append(Integer.toHexString(new Random().nextInt(16)));
            }
            return result.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将当前时间的各段转换为两位十六进制并拼接
     */
    public static String getYYMMDDHHMMSSHexString() {
        String format = new SimpleDateFormat(YYMMDDHHMMSS).format(new Date());
        String[] s = format.split(DASH);
        for (int i = 0; i < s.length; i++) {
            // Each field is 0..99, so it takes one or two hex digits. An hour of 14 gives "e",
            // which is padded to "0e", so the result is always 12 lowercase hex characters.
            String s1 = Integer.toHexString(Integer.valueOf(s[i]));
            if (s1.length() == 1) {
                s[i] = '0' + s1;
            } else {
                s[i] = s1;
            }
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < s.length; i++) {
            result.append(s[i]);
        }
        return result.toString();
    }
}
