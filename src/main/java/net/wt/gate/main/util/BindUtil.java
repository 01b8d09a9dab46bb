/*
 * Helpers that build identifier-like strings: a random UUID without dashes, a random uppercase hex
 * string of a chosen length, and a compact hex stamp of the current time. The methods are
 * independent and share only constant strings.
 */
package net.wt.gate.main.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import net.yt.lib.log.L;

public class BindUtil {

    private static final String TAG = "BindUtil";

    /**
     * The canonical 36-character UUID holds four dashes, so removing them leaves 32 hex
     * characters.
     */
    public static String uuid() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace(DASH, "");
        return uuid;
    }

    private static final String DASH = "-";

    /**
     * Each of the len positions draws a value from 0 to 15 and appends its one hex digit, so the
     * result has exactly len characters, uppercased; a len of zero or less gives an empty string.
     */
    public static String randomHexString(int len)  {
        try {
            StringBuilder result = new StringBuilder();
            for(int i = 0; i < len; i++) {
                result.append(Integer.toHexString(new Random().nextInt(16)));
            }
            return result.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final String YYMMDDHHMMSS = "yy-MM-dd-HH-mm-ss";

    /**
     * 当前时间 yy-MM-dd-HH-mm-ss 转16进制
     */
    public static String getYYMMDDHHMMSSHexString(){
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYMMDDHHMMSS, Locale.CHINA);
        // The fixed zone makes the stamp follow that zone's wall clock whatever the device zone
        // is.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        String formatTime = simpleDateFormat.format(date);

        L.dd(TAG, "getYYMMDDHHMMSSHexString " + formatTime);

        String[] numbers = formatTime.split("-");

        // Every field is at most 99, so its hex form has one or two digits, and padding makes it
        // exactly two: for example 9 becomes 09, 14 becomes 0e and 59 becomes 3b. The six fields
        // therefore join into twelve lowercase hex characters.
        for(int i = 0; i < numbers.length; i++) {
            String hexString = Integer.toHexString(Integer.valueOf(numbers[i]));
            if(hexString.length() == 1){
                hexString = "0" + hexString;
            }
            numbers[i] = hexString;
        }

        StringBuilder result = new StringBuilder();

        for(int i = 0; i < numbers.length; i++){
            result.append(numbers[i]);
        }

        return result.toString();
    }
}
