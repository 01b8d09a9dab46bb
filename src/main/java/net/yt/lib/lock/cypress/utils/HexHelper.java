/*
 * Static helpers that convert between decimal-digit strings, hex strings, bytes and ints, and that
 * format a CRC, AES-encrypt data and XOR hex strings against a repeated key. The methods keep no
 * shared state. Hex digits are parsed through hexChar2int, and hex is written either through
 * int2Hex and intChar2Hex (uppercase) or through String.format (lowercase). The masking path runs
 * from getXOR_DATA to XOR to hexXOR.
 */
package net.yt.lib.lock.cypress.utils;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HexHelper {

    /**
     * Reads the input as two-digit decimal pairs and writes each as two uppercase hex digits; an
     * odd length gets a trailing "0", and a pair that fails to parse becomes "00". Example: "2312"
     * gives 23 and 12, so the result is "170C".
     */
    public static String number2HexStr(String number) {
        String hexStr = "";
        if (number.length() % 2 != 0) {
            number = number + "0";
        }
        for (int i = 0; i < number.length() / 2; i++) {
            hexStr += int2Hex(getIntSafely(number.substring(i * 2, i * 2 + 2)));
        }
        return hexStr;
    }

    /**
     * This is the inverse of number2HexStr: each hex pair becomes its decimal value, zero-padded
     * only below 10. "170C" gives "2312", but "FF" gives three digits, "255".
     */
    public static String hexStr2number(String hexStr) {
        String str = "";
        if (hexStr.length() % 2 != 0) {
            hexStr = hexStr + "0";
        }

        for (int i = 0; i < hexStr.length() / 2; i++) {
            int temp = 0;
            String tmpStr = hexStr.substring(i * 2, i * 2 + 2);

            String result = tmpStr.substring(0, 1);
            temp = temp + hexChar2int(result) * 16;
            result = tmpStr.substring(1, 2);
            temp = temp + hexChar2int(result);
            if (temp < 10) {
                str = str + "0" + temp;
            } else {
                str = str + temp;
            }
        }
        return str;
    }

    /**
     * Builds a positional base-16 sum in double arithmetic. "1A" gives 1*16 + 10 = 26, and any
     * character that is not a hex digit counts as 0.
     */
    public static int hexStr2Int(String hexStr) {
        int result = 0;
        int count = hexStr.length();
        for (int index = 0; index < count; index++) {
            result += (int) (long) (hexChar2int(hexStr.substring(index, index + 1)) * Math.pow(16, count - 1 - index));
        }
        return result;
    }

    public static long hexStr2Long(String hexStr) {
        long result = 0;
        int count = hexStr.length();
        for (int index = 0; index < count; index++) {
            result += (long) (hexChar2int(hexStr.substring(index, index + 1)) * Math.pow(16, count - 1 - index));
        }
        return result;
    }

    /**
     * Returns 0 instead of throwing, so a caller cannot tell a bad string from a real "0".
     */
    public static int getIntSafely(String str) {
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Valid for 0..255. Larger values lose their high digit because intChar2Hex maps anything over
     * 15 to "0": 300 gives 18 and 12, which is "0C".
     */
    public static String int2Hex(int temp) {
        String result = "";
        if (temp < 16) {
            result = "0" + intChar2Hex(temp);
        } else {
            result = intChar2Hex(temp / 16) + intChar2Hex(temp % 16);
        }
        return result;
    }

    /**
     * Handles a single digit value; anything above 15 falls to the default "0".
     */
    public static String intChar2Hex(int temp) {
        String str;
        if (temp < 10) {
            str = temp + "";
        } else {
            switch (temp) {
                case 10:
                    str = "A";
                    break;
                case 11:
                    str = "B";
                    break;
                case 12:
                    str = "C";
                    break;
                case 13:
                    str = "D";
                    break;
                case 14:
                    str = "E";
                    break;
                case 15:
                    str = "F";
                    break;
                default:
                    str = "0";
                    break;
            }
        }
        return str;
    }

    /**
     * Masking with 0xFF stops negative bytes from sign-extending, and single digits are
     * left-padded. {0x0A, (byte)0xFF} gives "0AFF".
     */
    public static final String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Integer.parseInt handles decimal digits first; A to F are matched in either case, and any
     * other character yields 0.
     */
    public static int hexChar2int(String str) {
        int temp = 0;
        try {
            temp = Integer.parseInt(str);
        } catch (Exception e) {
            if (str.equalsIgnoreCase("A")) {
                temp = 10;
            } else if (str.equalsIgnoreCase("B")) {
                temp = 11;
            } else if (str.equalsIgnoreCase("C")) {
                temp = 12;
            } else if (str.equalsIgnoreCase("D")) {
                temp = 13;
            } else if (str.equalsIgnoreCase("E")) {
                temp = 14;
            } else if (str.equalsIgnoreCase("F")) {
                temp = 15;
            } else {
                temp = 0;
            }
        }
        return temp;
    }

    /**
     * 说明:将10进制数字转化为8位16进制字符串
     **/
    public static String numToHex8(int number) {

        // %02x is only a minimum width and writes lowercase, so 255 gives "ff" and 256 gives
        // "100". A negative int prints as eight two's-complement digits.
        return String.format("%02x", number);
    }

    /**
     * 说明:将10进制数字转化为16位16进制字符串
     **/
    public static String numToHex16(int number) {

        return String.format("%04x", number);
    }

    /**
     * 说明:将10进制数字转化为32位16进制字符串
     **/
    public static String numToHex32(int number) {

        return String.format("%08x", number);
    }

    /**
     * Reads length bytes from offset in big-endian order, each byte treated as unsigned; {0x12,
     * 0x34} gives 0x1234, which is 4660. A null array or a range past the end also returns 0.
     */
    public static int cbyte2intHigh(byte[] b, int offset, int length) {
        if (b == null) return 0;
        if (offset + length > b.length) return 0;
        int result = 0;
        int moveBit = length - 1;
        for (int a = 0; a < length; a++) {
            result += cbyte2Int(b[a + offset]) << (moveBit * 8);
            moveBit--;
        }
        return result;
    }

    public static int cbyte2Int(byte b) {
        return b & 0xFF;
    }

    /**
     * Masking before the shift keeps the sign bit out, so (byte)0xA5 gives 10.
     */
    public static int getHeight4(byte b) {
        return (b & 0xf0) >> 4;
    }

    public static int getLow4(byte b) {
        return b & 0x0f;
    }

    /**
     * 说明:根据报文获取CRC校验字
     **/
    public static String getCRC(byte[] msg) {
        // numToHex16 pads the checksum to at least four lowercase hex digits.
        int CRC = CRC16Util.CRC16(msg);
        System.out.println("getCRC CRC = " + CRC);
        return HexHelper.numToHex16(CRC);
    }

    /**
     * Concatenates byte_1 then byte_2 into a new array; both must be non-null.
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {    //合并数组
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * Decodes hex pairs into bytes using the platform default charset; a trailing odd character is
     * ignored. "4142" gives bytes 0x41 and 0x42.
     */
    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toUpperCase().toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;

        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16 + str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

    public static String hexStr2Version(String hexStr) {
        int[] version = new int[4];

        if (hexStr.length() % 2 != 0) {
            hexStr = hexStr + "0";
        }
        for (int i = 0; i < hexStr.length() / 2; i++) {
            String tmpStr = hexStr.substring(i * 2, i * 2 + 2);

            String result = tmpStr.substring(0, 1);
            version[i] = hexChar2int(result) * 16;
            result = tmpStr.substring(1, 2);
            version[i] = version[i] + hexChar2int(result);
        }

        return String.format("%d.%d.%d.%d", version[0], version[1], version[2], version[3]);
    }

    /**
     * 描述:两个16进制数值进行异或
     */
    public static String hexXOR(String res1, String res2) {

        // Both inputs must be valid hex or BigInteger throws. The result drops leading zeros: "0F"
        // XOR "0A" gives "5".
        BigInteger biNum_1 = new BigInteger(res1, 16);
        BigInteger biNum_2 = new BigInteger(res2, 16);

        return biNum_1.xor(biNum_2).toString(16).toUpperCase();
    }

    /**
     * The key must be exactly 16 characters; otherwise this returns null. AES/ECB/PKCS5Padding
     * always adds padding, so a 16-byte input yields 32 bytes.
     */
    public static byte[] Encrypt(String sSrc, String sKey) throws Exception {
        if (sKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(sSrc.getBytes("utf-8"));
    }

    /**
     * There is no length check here, so a key that is not 16, 24 or 32 bytes fails in cipher.init.
     */
    public static byte[] Encrypt(byte[] sSrc, byte[] bKey) throws Exception {
        if (bKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(bKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(sSrc);
    }

    /**
     * 描述:通过上次异或数据与本次密钥进行异或运算
     */
    public static String getXOR_DATA(String decrypt_data, String key) {

        int autorise_len = decrypt_data.length();
        //密钥扩充
        String EXPAND_KEY = key.substring(0, 4);
        // The key actually used is everything after its first four characters, so a key shorter
        // than four characters throws.
        EXPAND_KEY = key.substring(4, key.length());

        /**
         * 扩充后带加密字符串进行异或
         */
        String result = null;
        // The trimmed key is hex-encoded from its default-charset bytes, so the XOR keystream is
        // hex text.
        String encrypt = HexUtil.encodeHexStr(EXPAND_KEY.getBytes());

        result = XOR(decrypt_data, autorise_len, encrypt);
        if (result != null) {
            return result;
        }
        // Maps a null from XOR to an empty string for callers.
        return "";
    }

    /**
     * Repeats or truncates EXPAND_KEY to exactly autorise_len characters, then XORs it with the
     * data as hex numbers. EXPAND_KEY must be non-empty or the division below fails.
     */
    public static String XOR(String decrypt_data, int autorise_len, String EXPAND_KEY) {
        String result = EXPAND_KEY;

        if (EXPAND_KEY.length() > autorise_len) {

            result = EXPAND_KEY.substring(0, autorise_len);

        } else {

            /**
             * 首先算出原文与密钥缺少的位数
             */
            int enc_short = autorise_len - EXPAND_KEY.length();
            /**
             * 算出需要重复的次数
             */
            int count = enc_short / EXPAND_KEY.length();
            // Example: a data length of 8 with key "ABC" gives enc_short 5, count 1 and remainder
            // 2, so the stream is "ABC" + "ABC" + "AB" = "ABCABCAB".
            int remainder = enc_short % EXPAND_KEY.length();

            for (int i = 0; i < count; i++) {

                result = result + EXPAND_KEY;
            }
            if (remainder != 0) {
                result = result + EXPAND_KEY.substring(0, remainder);
            }

        }

        if (result.length() == autorise_len) {
            result = hexXOR(result, decrypt_data);
            // hexXOR drops leading zeros, so they are restored to keep the output as long as the
            // data; "5" becomes "05" for a length of 2.
            if (result.length() != autorise_len) {
                int abs = Math.abs(autorise_len - result.length());
                for (int i = 0; i < abs; i++) {
                    result = "0" + result;
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Turns each two decimal digits into two lowercase hex digits; "230915" gives "17090f". A
     * non-numeric pair throws, and a trailing odd digit is ignored.
     */
    public static String timeStr2Hex(String time) {

        String hex = "";
        int count = 0;
        int timeLen = time.length()/2;
        for (int i = 0; i < timeLen; i++) {
            String temp = numToHex8(Integer.parseInt(time.substring(count, 2 + count)));
            if (temp.length() == 1) {
                temp = "0" + temp;
            }

            hex += temp;
            count += 2;
        }
        return hex;
    }
}
