/*
 * Builds random and time-based identifier strings. It offers a UUID without dashes, a random
 * uppercase hex string drawn from one shared SecureRandom, and the current Shanghai time written
 * as concatenated two-digit hex fields.
 */
package net.wt.gate.blelock.util;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import java.util.TimeZone;
import java.util.UUID;

import net.yt.lib.log.L;

public class BindUtil {
    private static final String TAG = "BindUtil";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String uuid() {
        // The 36-character UUID form becomes 32 hex characters once the 4 dashes are removed.
        String s = UUID.randomUUID().toString();
        //去掉“-”符号
        return s.replace("-", "");
    }

    /**
     * Each of the len characters is one hex digit from 0 to 15. A len of zero or less returns an
     * empty string.
     */
    public static String randomHexString(int len) {
        try {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < len; i++) {
                result.append(Integer.toHexString(RANDOM.nextInt(16)));
            }
            return result.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得中国当前日期 yyMMdd 到秒，转为16进制，补齐位数
     */
    public static String getYYMMDDHHMMSSHexString() {
        Date dtNow = new Date();
        dtNow.setTime(System.currentTimeMillis());
        //设置上海时区
        SimpleDateFormat sdf = new SimpleDateFormat(YYMMDDHHMMSS, Locale.CHINA);
        // The zone is fixed, so the result does not depend on the device's time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String tempStr = sdf.format(dtNow);
        L.dd(TAG, "getYYMMDDHHMMSSHexString " + tempStr);
        // The pattern produces six numeric fields separated by dashes: year, month, day, hour,
        // minute and second.
        String nowDateStrs[] = tempStr.split("-");
        String hexStrs[] = new String[nowDateStrs.length];
        for (int i = 0; i < nowDateStrs.length; i++) {
            // Each decimal field is converted to hex. For example, 45 becomes "2d" and 7 becomes
            // "7".
            String hexStr = Integer.toHexString(Integer.valueOf(nowDateStrs[i]));
            // No field can exceed 99, which is 0x63, so after the single-digit case is padded
            // every field is exactly two characters. The result is always 12 characters long.
            if (hexStr.length() == 1) {
                //长度只有一位，前面补一个0
                hexStrs[i] = "0" + hexStr;
            } else {
                hexStrs[i] = hexStr;
            }
        }
        //拼接返回
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < hexStrs.length; i++) {
            result.append(hexStrs[i]);
        }
        return result.toString();
    }

    private static final String DASH = "-";

    /**
     * The dashes in this pattern are what the split above relies on.
     */
    private static final String YYMMDDHHMMSS = "yy-MM-dd-HH-mm-ss";
}
