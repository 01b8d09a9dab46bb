/*
 * Converts between decimal digit strings, hex strings, ints and byte arrays, and applies AES or a
 * repeating-key XOR to data, all through static methods with no fields. The byte-pair parsers
 * split their input into two-character groups after padding odd lengths with a trailing "0", and
 * read characters through hexChar2int. getXOR_DATA turns a random string into a key, and XOR
 * repeats that key to the data's length before combining the two with hexXOR. Several helpers
 * return 0 or null on bad input instead of throwing, so callers cannot tell an error from a real
 * zero.
 */
package net.wt.gate.imagelock.utils;

import android.util.Log;

import com.clj.fastble.utils.HexUtil;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HexHelper {

    /**
     * 给定一个数值的字符串，将每两位数字转为十六进制的字符串
     */
    public static String number2HexStr(String numberStr) {

        // An odd length gets a trailing "0", so "5" is read as "50", which is 50 / 16 = 3 and 50 %
        // 16 = 2, giving "32".
        if (numberStr.length() % 2 != 0) {
            numberStr += "0";
        }

        int ss = numberStr.length() / 2;
        String rst = "";
        String temp = "";
        for (int i = 0; i < ss; i++) {
            temp = numberStr.substring(i * 2, i * 2 + 2);
            // Each pair is read as a decimal number 0..99; "2037" gives 20, which becomes "14",
            // and 37, which becomes "25", so the result is "1425".
            int number = getIntSafely(temp);
            rst += int2Hex(number);
        }
        return rst;
    }

    /**
     * 将十六进制字符串按字节转为十进制数字拼接（不足两位补0）
     * 例如 0420 -> 0432
     */
    public static String hexStr2number(String hexStr) {
        if (hexStr.length() % 2 != 0) {
            hexStr += "0";
        }
        int ss = hexStr.length() / 2;
        String rst = "";
        String temp = "";
        for (int i = 0; i < ss; i++) {
            temp = hexStr.substring(i * 2, i * 2 + 2);
            int n1 = hexChar2int(temp.substring(0, 1));
            int n2 = hexChar2int(temp.substring(1, 2));
            // Combines the two hex digits into one byte value; the pair "20" gives 2 * 16 + 0 =
            // 32.
            int number = n1 * 16 + n2;
            // Values below 10 get a leading "0", but values of 100 and above add three characters,
            // so the output width is not fixed per byte.
            if (number < 10)
                rst += "0" + number;
            else
                rst += number;
        }
        return rst;
    }

    /**
     * 十六进制转十进制
     */
    public static int hexStr2Int(String hexStr) {
        int length = hexStr.length();
        int begin = 0;
        int rst = 0;

        while (begin < length) {
            // Sums each digit times 16 to its position power, most significant first; "12" gives 1
            // * 16 + 2 = 18.
            rst += (int) (hexChar2int(hexStr.substring(begin, begin + 1)) * Math.pow(16, (length - 1 - begin)));
            begin++;
        }
        return rst;
    }

    public static long hexStr2Long(String hexStr) {
        int length = hexStr.length();
        int begin = 0;
        long rst = 0;

        while (begin < length) {
            rst += (long) (hexChar2int(hexStr.substring(begin, begin + 1)) * Math.pow(16, (length - 1 - begin)));
            begin++;
        }
        return rst;
    }

    public static int getIntSafely(String str) {
        int rtn = 0;
        try {
            // A null or non-numeric string makes parseInt throw, which is caught here, so bad
            // input yields 0 after printing the stack trace.
            rtn = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * Expects 0..255, since the high digit is number / 16; 37 gives 2 and 5, so the result is
     * "25".
     */
    public static String int2Hex(int number) {
        if (number < 16)
            return "0" + intChar2Hex(number);
        else
            return intChar2Hex(number / 16)+intChar2Hex(number % 16);
    }

    public static String intChar2Hex(int temp) {
        if (temp < 10) {
            return "" + temp;
        }
        switch (temp) {
            case 10:
                return "";
            case 11:
                return "";
            case 12:
                return "";
            case 13:
                return "";
            case 14:
                return "";
            case 15:
                return "";
        }
        return "0";
    }

    public final static String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" and not eight
            // characters; one-digit values get a leading 0, so 5 becomes "05".
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    public static int hexChar2int(String ch) {
        int rst = 0;
        try {
            rst = Integer.parseInt(ch);
        } catch (Exception e) {
            if (ch.equalsIgnoreCase(""))
                rst = 10;
            else if (ch.equalsIgnoreCase(""))
                rst = 11;
            else if (ch.equalsIgnoreCase(""))
                rst = 12;
            else if (ch.equalsIgnoreCase(""))
                rst = 13;
            else if (ch.equalsIgnoreCase(""))
                rst = 14;
            else if (ch.equalsIgnoreCase(""))
                rst = 15;

        }
        return rst;
    }

    public static String numToHex8(int number) {
        return String.format("", number);
    }

    public static String numToHex16(int number) {
        return String.format("", number);
    }

    public static String numToHex32(int b) {
        return String.format("", b);
    }

    public static int cbyte2Int(byte temp) {
        // Gives the unsigned value of a byte, so -1 becomes 255.
        return temp & 0xff;
    }

    /**
     * 数组的数据从set位置开始获取size个转换为整形,高到低顺序
     */
    public static int cbyte2intHigh(byte[] source, int set, int size) {
        int result = 0;
        // A null array or a range past the end returns 0, which is indistinguishable from bytes
        // that really are zero.
        if (source == null || set + size > source.length) {
            return 0;
        }
        int offset = size - 1;
        // byte转换由于0XFF机制，其正数都是128以上，如计算8bit最高为正数问题，
        // 即0XF1表示正数为241，而像1111 1111 表示-1
        for (int val = 0; val < size; val++) {
            // Big-endian: the first byte is shifted highest, so {0x01, 0x02} with set 0 and size 2
            // gives 0x0102 = 258.
            result += cbyte2Int(source[val + set]) << offset * 8;
            offset--;
        }
        return result;
    }

    /**
     * 取一个byte的高四位数字
     */
    public static int getHeight4(byte data) {
        // For 0xA5 the high four bits give 10 and the low four bits give 5.
        return ((data & 0xf0) >> 4);
    }

    /**
     * 取一个byte的低四位数字
     */
    public static int getLow4(byte data) {
        return (data & 0x0f);
    }

    public static String getCRC(byte[] bytes) {
        int crc = CRC16Util.CRC16(bytes);
        System.out.println("" + crc);
        return HexHelper.numToHex16(crc);

    }

    /**
     * 将两个数组拼接在一起
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        // Always allocates a new array, first contents then second; a null argument throws
        // NullPointerException.
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    // /////////////////////////////////////////////////////////////////////
    // ////////////////以下是处理设备传过来设备类型、版本号等////////////////
    // ////////////////的方法,例如83.01===>0x83 for Type,0x01 for version/////
    // ///////////////////////////////////////////////////////////////////

    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            // The lookup table is uppercase only, so a lowercase digit gives indexOf -1 and a
            // wrong byte; an odd trailing character is ignored by the length / 2 count.
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        // Decodes with the platform default charset, so "4142" gives the bytes 65 and 66 before
        // decoding.
        return new String(bytes);
    }

    public static String hexStr2Version(String hexStr) {
        // Holds at most four byte values; input longer than eight characters makes the loop write
        // past rst and throw ArrayIndexOutOfBoundsException.
        int rst[] = new int[4];
        if (hexStr.length() % 2 != 0) {
            hexStr += "0";
        }
        int ss = hexStr.length() / 2;
        String temp = "";
        for (int i = 0; i < ss; i++) {
            temp = hexStr.substring(i * 2, i * 2 + 2);
            int n1 = hexChar2int(temp.substring(0, 1));
            int n2 = hexChar2int(temp.substring(1, 2));
            rst[i] = n1 * 16 + n2;
        }
        return String.format("", rst[0], rst[1], rst[2], rst[3]);
    }

    public static String hexXOR(String first, String second) {
        // BigInteger accepts either case but throws NumberFormatException on non-hex input;
        // toString drops leading zeros, so "0F" xor "0A" gives "5".
        BigInteger a = new BigInteger(first, 16);
        BigInteger b = new BigInteger(second, 16);
        return a.xor(b).toString(16).toUpperCase();
    }

    /**
     * 使用密钥key对目标内容content进行aes加密
     */
    public static byte[] Encrypt(String content, String key) throws Exception {
        if (key == null) {
            System.out.print("");
            return null;
        }
        // Only a 16-character key is accepted, and 16 ASCII characters encode to 16 UTF-8 bytes
        // for AES-128; any other length returns null.
        if (key.length() != 16) {
            System.out.print("");
            return null;
        }
        byte[] raw = key.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // ECB with PKCS5 padding always pads to a multiple of 16 bytes, so 16 bytes of content
        // encrypt to 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(content.getBytes("utf-8"));
    }

    /**
     * aes加密
     */
    public static byte[] Encrypt(byte[] content, byte[] keyBytes) throws Exception {
        if (keyBytes == null) {
            System.out.print("");
            return null;
        }
        // The key length is not checked here, so keys other than 16, 24 or 32 bytes make
        // cipher.init throw InvalidKeyException.
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); //"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(content);
    }

    /**
     * 用随机串（去掉前4位后转为hex）循环异或数据
     *
     * @param data   需要异或的hex数据
     * @param random 随机串
     * @return 异或之后的结果，失败时为空串
     */
    public static String getXOR_DATA(String data, String random) {
        String xor_data = "";
        int xor_datalen = data.length();
        // Drops the first four characters; a random string shorter than four throws
        // StringIndexOutOfBoundsException.
        String random_hex = random.substring(4, random.length());
        // Each remaining character becomes the hex of its bytes, so "ABCD12" leaves "12", which
        // becomes "3132" and serves as the repeating key.
        String byteData = HexHelper.XOR(data, xor_datalen, HexUtil.encodeHexStr(random_hex.getBytes()));
        // A null from XOR is turned into an empty result, so callers get a String in either case.
        if (byteData != null) {
            xor_data = byteData;
        }
        return xor_data;
    }

    /**
     * xor异或，返回异或后的字符串
     *
     * @param str     需要异或的hex数据
     * @param maxLen  异或结果长度
     * @param randStr 用于循环拼接成密钥的串
     */
    public static String XOR(String str, int maxLen, String randStr) {
        String secretKey = "";
        // The key is randStr repeated and cut to maxLen; for "3132" and maxLen 10, diff is 6, one
        // full repeat plus a remainder of 2 gives "3132313231". An empty randStr divides by zero.
        if (randStr.length() > maxLen) {
            secretKey = randStr.substring(0, maxLen);
        } else {
            int diff = maxLen - randStr.length();
            int rxorCount = diff / randStr.length();
            int remOrt = diff % randStr.length();
            secretKey = randStr;
            for (int i = 0; i < rxorCount; i++) {
                secretKey += randStr;
            }
            if (remOrt != 0) {
                //余下长度
                String ort = randStr.substring(0, remOrt);
                secretKey += ort;
            }
        }
        if (secretKey.length() == maxLen) {
            Log.e("", str);
            // hexXOR loses leading zeros, so the loop below pads the result back to maxLen
            // characters on the left.
            secretKey = HexHelper.hexXOR(secretKey, str);
            if (secretKey.length() != maxLen) {
                int diffLen = Math.abs(maxLen - secretKey.length());
                for (int j = 0; j < diffLen; j++) {
                    secretKey = "0" + secretKey;
                }
            }
            return secretKey;
        }
        return null;
    }

    /**
     * 时间戳转hex
     */
    public static String timeStr2Hex(String timestamp) {
        String timestamp_hex = "";
        int stampLen = timestamp.length() / 2;
        // Reads the timestamp as two-digit decimal pairs; an odd last character is dropped, and a
        // non-digit pair throws an uncaught NumberFormatException.
        for (int i = 0, start = 0; i < stampLen; i++, start += 2) {
            int charInt = Integer.parseInt(timestamp.substring(start, start + 2));
            String charHex = HexHelper.numToHex8(charInt);
            if (charHex.length() == 1) {
                charHex = "0" + charHex;
            }
            timestamp_hex += charHex;
        }
        return timestamp_hex;
    }
}
