/*
 * Converts between decimal digit strings, hex strings, ints, longs and byte arrays, and adds byte
 * helpers, a CRC16 wrapper, AES encryption and a repeating-key hex XOR. Several converters work on
 * two-character pairs and append a trailing "0" to odd-length input first. Most hex parsing goes
 * through hexChar2int, and most formatting goes through int2Hex or numToHex8. getXOR_DATA feeds
 * XOR, which feeds hexXOR. All members are static and keep no state.
 */
package net.wt.gate.cateyelock.utils;

import com.clj.fastble.utils.HexUtil;

import net.yt.lib.lock.cypress.utils.CRC16Util;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HexHelper {

    //数字转换为16进制字符串
    public static String number2HexStr(String num) {
        String resultStr = "";

        // An odd-length input gets a trailing "0", so "123" is read as the pairs 12 and 30.
        if (num.length() % 2 != 0) {
            num += "0";
        }

        for (int i = 0; i < num.length() / 2; i++) {
            String tmp = num.substring(2 * i, 2 * i + 2);
            // Each decimal pair becomes an int through getIntSafely, so a pair that is not a
            // number counts as 0 before int2Hex renders it.
            int a = getIntSafely(tmp);
            tmp = int2Hex(a);
            resultStr += tmp;
        }

        return resultStr;
    }

    //16进制字符串转换为数字
    public static String hexStr2number(String hexStr) {
        String resultStr = "";

        int highNum = 0;
        int lowNum = 0;
        int result = 0;

        if (hexStr.length() % 2 != 0) {
            hexStr += "0";
        }

        for (int i = 0; i < hexStr.length() / 2; i++) {
            String tmp = hexStr.substring(2 * i, 2 * i + 2);
            highNum = hexChar2int(tmp.substring(0, 1));
            lowNum = hexChar2int(tmp.substring(1, 2));
            result = highNum * 16 + lowNum;
            // Each pair's byte value is written in decimal and padded to two digits below 10, so
            // "1415" gives 20 and 21, that is "2021". Values of 100 or more add three digits, so
            // the output length is not fixed.
            if (result < 10) {
                resultStr += ("0" + result);
            } else {
                resultStr += ("" + result);
            }
        }
        return resultStr;
    }

    //16进制转换为10进制int型
    public static int hexStr2Int(String hexStr) {
        int resultInt = 0;

        int len = hexStr.length();
        for (int i = 0; i < len; i++) {
            // Each digit is weighted by 16 to the power of its distance from the right end, using
            // double Math.pow, so "12" gives 1*16 + 2 = 18.
            int tmpInt = (int) (hexChar2int(hexStr.substring(i, i + 1)) * Math.pow(16, len - 1 - i));
            resultInt += tmpInt;
        }

        return resultInt;
    }

    //16进制转换为10进制long型
    public static long hexStr2Long(String hexStr) {
        long resultInt = 0;

        int len = hexStr.length();
        for (int i = 0; i < len; i++) {
            // Uses the same weighting as hexStr2Int but casts each term to long.
            long tmpInt = (long) (hexChar2int(hexStr.substring(i, i + 1)) * Math.pow(16, len - 1 - i));
            resultInt += tmpInt;
        }

        return resultInt;
    }

    public static int getIntSafely(String num) {
        int result;
        try {
            // Any parse failure, including null or a non-digit pair, is printed and becomes 0
            // instead of propagating.
            result = Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    public static String int2Hex(int a) {
        String resultStr = "";
        // Splits a into a high digit a/16 and a low digit a%16, each rendered by intChar2Hex.
        // Below 16, "0" takes the high place, so 5 gives "05".
        if (a < 16) {
            resultStr += "0" + intChar2Hex(a);
        } else {
            int highNum = a / 16;
            int lowNum = a % 16;
            resultStr += intChar2Hex(highNum) + intChar2Hex(lowNum);
        }
        return resultStr;
    }

    public static String intChar2Hex(int a) {
        String resultStr = "";
        // Values below 10 are written as their decimal digit.
        if (a < 10) {
            resultStr += "" + a;
        } else {
            switch (a) {
                case 10:
                    resultStr = "";
                    break;
                case 11:
                    resultStr = "";
                    break;
                case 12:
                    resultStr = "";
                    break;
                case 13:
                    resultStr = "";
                    break;
                case 14:
                    resultStr = "";
                    break;
                case 15:
                    resultStr = "";
                    break;
                default:
                    resultStr += "0";
                    break;
            }
        }

        return resultStr;
    }

    /**
     * ** 将字节数组转换为16进制字符串 ***
     *
     * @param b byte[]
     * @return String
     */
    public static final String bytesToHexString(byte[] b) {
        StringBuffer stringBuffer = new StringBuffer(b.length);
        String temp;
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF keeps negative bytes in 0..255, and a one-digit result gets a
            // leading 0, so {0x0A, (byte) 0xFF} gives "0AFF". The StringBuffer size is only its
            // starting capacity.
            temp = Integer.toHexString(b[i] & 0xFF);
            if (temp.length() < 2) {
                stringBuffer.append(0);
            }
            temp = temp.toUpperCase();
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    //字符数字转换为10进制
    public static int hexChar2int(String hexChar) {
        int result;
        try {
            // Single decimal digits come straight from Integer.parseInt. Anything that fails to
            // parse is settled in the catch branches, with 0 when no branch matches.
            result = Integer.parseInt(hexChar);
        } catch (Exception e) {
            if (hexChar.equalsIgnoreCase("")) {
                result = 10;
            } else if (hexChar.equalsIgnoreCase("")) {
                result = 11;
            } else if (hexChar.equalsIgnoreCase("")) {
                result = 12;
            } else if (hexChar.equalsIgnoreCase("")) {
                result = 13;
            } else if (hexChar.equalsIgnoreCase("")) {
                result = 14;
            } else if (hexChar.equalsIgnoreCase("")) {
                result = 15;
            } else {
                result = 0;
            }
        }
        return result;
    }

    public static String numToHex8(int b) {
        return String.format("", b);
    }

    public static String numToHex16(int b) {
        return String.format("", b);
    }

    public static String numToHex32(int b) {
        return String.format("", b);
    }

    //高位在前
    public static int cbyte2intHigh(byte[] src, int index, int length) {
        int value = 0;
        // Returns 0 for a null array, or when index + length runs past the end of the array.
        if (src == null || index + length > src.length) {
            return value;
        }

        int end = length - 1;
        int num = 0;
        for (int i = 0; i < length; i++) {
            num = cbyte2Int(src[index + i]);
            // Big-endian: the first byte gets the largest shift, so {0x12, 0x34} with index 0 and
            // length 2 gives 0x1234 = 4660.
            value += num << (end-- * 8);
        }

        return value;
    }

    public static String getCRC(byte[] bytes) {
        // Computes the CRC16 over the whole array, prints it, and passes the int to numToHex16 for
        // formatting.
        int crc = CRC16Util.CRC16(bytes);
        System.out.println("" + crc);
        return numToHex16(crc);
    }

    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // Builds a new array with bt1 first and bt2 after it. Neither input may be null.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        // The byte count is length / 2, so an odd trailing character is dropped. Digits are looked
        // up in an uppercase-only table.
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        // Bytes are decoded with the platform default charset, so "4142" gives bytes 65 and 66,
        // which read as "AB" in ASCII-compatible charsets.
        return new String(bytes);
    }

    public static String hexStr2Version(String hexStr) {
        String resultStr = "";
        int[] result = new int[4];

        int highNum = 0;
        int lowNum = 0;

        if (hexStr.length() % 2 != 0) {
            hexStr += '0';
        }

        for (int i = 0; i < hexStr.length() / 2; i++) {
            String tmp = hexStr.substring(2 * i, 2 * i + 2);
            highNum = hexChar2int(tmp.substring(0, 1));
            lowNum = hexChar2int(tmp.substring(1, 2));
            // Each pair becomes one int in result, filling the slots in order. Slots beyond the
            // input's pairs stay 0 and are still passed to the format.
            result[i] = highNum * 16 + lowNum;
        }
        resultStr = String.format("", result[0], result[1], result[2], result[3]);
        return resultStr;
    }

    public static String hexXOR(String hexStr1, String hexStr2) {
        // BigInteger parses base 16 and throws NumberFormatException on input that is not hex.
        BigInteger a1 = new BigInteger(hexStr1, 16);
        BigInteger a2 = new BigInteger(hexStr2, 16);

        BigInteger result = a1.xor(a2);
        // The result loses leading zeros, so "0F" xor "0F" gives "0". XOR pads the result back to
        // full length.
        return result.toString(16).toUpperCase();
    }

    public static byte[] Encrypt(String sSource, String sKey) throws Exception {
        // Encrypts the UTF-8 bytes of sSource with AES in ECB mode with PKCS5 padding. A null key,
        // or one that is not exactly 16 characters long, returns null instead of throwing.
        if (sKey == null) {
            System.out.print("");
            return null;
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            System.out.print("");
            return null;
        }
        // A 16-character ASCII key gives 16 bytes, which is an AES-128 key. Non-ASCII characters
        // make the byte array longer.
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(sSource.getBytes("utf-8"));
    }

    public static byte[] Encrypt(byte[] sSource, byte[] sKey) throws Exception {
        // In this byte-array variant only a null key is rejected. A key length that AES does not
        // accept makes key setup throw.
        if (sKey == null) {
            System.out.print("");
            return null;
        }

        SecretKeySpec skeySpec = new SecretKeySpec(sKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(sSource);
    }

    // 以key第4位之后部分的十六进制编码作为异或密钥
    public static String getXOR_DATA(String data, String key) {

        String header;
        String id;
        String e;
        e = "";

        int length = data.length();
        // The first four characters of key are set aside. The rest is turned into bytes with the
        // default charset and hex-encoded, so a key "ABCD12" yields the XOR key "3132".
        header = key.substring(0, 4);
        id = key.substring(4, key.length());
        id = HexUtil.encodeHexStr(id.getBytes());
        // XOR works over the full length of data, and a null result becomes an empty string.
        e = XOR(data, length, id);
        return e != null ? e : "";
    }

    public static String XOR(String data, int length, String key) {
        String getKey;
        // The key is cut or repeated to exactly length characters. With key "AB" and length 5, one
        // extra copy plus one leftover character gives "ABABA".
        if (key.length() > length) {
            getKey = key.substring(0, length);
        } else {
            int difLeng = length - key.length();
            int reCount = difLeng / (key.length());
            int leftNum = difLeng % (key.length());
            getKey = key;
            for (int i = 0; i < reCount; i++) {
                getKey = getKey + key;
            }
            if (leftNum != 0) {
                getKey += key.substring(0, leftNum);
            }
        }

        if (getKey.length() == length) {
            String result = "";

            // Key and data are XORed as whole hex numbers, not character by character.
            result = HexHelper.hexXOR(getKey, data);

            // Leading zeros dropped by hexXOR are restored, so the output keeps the input length.
            if (result.length() != length) {
                int dif = Math.abs(length - result.length());
                for (int i = 0; i < dif; i++) {
                    result = "0" + result;
                }
            }
            return result;
        }

        return null;
    }

    public static String timeStr2Hex(String time) {
        String resultStr = "";
        int temp = 0;
        String tempStr = "";
        int len = time.length() / 2;
        for (int i = 0; i < len; i++) {
            // Reads two decimal digits at a time, so "1405" yields 14 and 5. A non-digit pair
            // makes parseInt throw, and an odd last character is ignored.
            temp = Integer.parseInt(time.substring(i * 2, i * 2 + 2));
            tempStr = numToHex8(temp);
            // A one-character result from numToHex8 is padded to two characters.
            if (tempStr.length() == 1) {
                tempStr = "0" + tempStr;
            }
            resultStr += tempStr;
        }

        return resultStr;
    }

    public static int cbyte2Int(byte b) {
        // Masks to an unsigned value, so (byte) 0xF0 gives 240.
        return b & 0xFF;
    }

    public static int getHeight4(byte b) {
        // Takes the upper nibble, so 0xAB gives 10.
        return (b & 0xF0) >> 4;
    }

    public static int getLow4(byte b) {
        // Takes the lower nibble, so 0xAB gives 11.
        return b & 0x0F;
    }

}
