/*
 * Generates random and time-based identifier strings through static helpers that share only one
 * SecureRandom. uuid strips the hyphens from a random UUID. randomHexString draws each hex digit
 * independently. getYYMMDDHHMMSSHexString formats the current local time and re-encodes each field
 * as two hex digits.
 */
package net.wt.gate.imagelock.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.security.SecureRandom;
import java.util.UUID;

public class BindUtil {
    private static final String YYMMDDHHMMSS = "yy-MM-dd-HH-mm-ss";
    private static final String DASH = "-";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 生成uuid
     *
     */
    public static String uuid(){
        // UUID.toString gives 36 lowercase hex characters with four hyphens, so the result is 32
        // characters.
        return UUID.randomUUID().toString().replace(DASH, "");
    }

    /**
     * 生成指定长度的随机十六进制字符串（大写）
     */
    public static String randomHexString(int length){
        // A length of 0 or below skips the loop and returns an empty builder's content; otherwise
        // the result has exactly length characters.
        try {
            StringBuilder result=new StringBuilder();
            for(int i=0;i<length;i++){
                //生成0-15的随机数
                int number=RANDOM.nextInt(16);
                result.append(Integer.toHexString(number));
            }

            //生成的字符串大写
            return result.toString().toUpperCase();

        }catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将当前时间的各字段转为两位十六进制并拼接
     */
    public static String getYYMMDDHHMMSSHexString(){
        // A new formatter per call avoids sharing SimpleDateFormat, which keeps mutable state; it
        // uses the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYMMDDHHMMSS);
        String sDateTime =simpleDateFormat.format(new Date());
        String[] numbers = sDateTime.split(DASH);

        for(int j=0;j<numbers.length;j++){
            String item = numbers[j];
            // Each field is at most 99, so it fits two hex digits: minute 59 becomes "3b", month 9
            // becomes "9" before padding.
            String hexString = Integer.toHexString(Integer.valueOf(item));
            // Padding keeps every field two characters wide, so the joined result is always 12
            // lowercase hex characters.
            if(hexString.length()==1) numbers[j]="0"+hexString;
            else  numbers[j] = hexString;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0;i<numbers.length;i++){
            stringBuilder.append(numbers[i]);
        }

        return stringBuilder.toString();
    }

}
