package net.yt.lib.lock.cypress.utils;

import java.nio.charset.StandardCharsets;

/**
 * Byte and hex helpers of the lock protocol: lengths are 2 bytes big-endian, text fields are
 * plain ASCII bytes.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** Two bytes, high byte first, read as an unsigned length: 0x01 0x2C gives 300. */
    public static int bytes2IntLength(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    /** The low 16 bits of a length as 2 bytes, high byte first: 300 gives 0x01 0x2C. */
    public static byte[] intLength2bytes(int len) {
        return new byte[]{(byte) ((len >> 8) & 0xff), (byte) (len & 0xff)};
    }

    public static byte[] byteMerger(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /** The characters of a text field as bytes. */
    public static byte[] ascString2bytes(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** A text field's bytes as a string. */
    public static String bytes2AscString(byte[] data) {
        return new String(data, StandardCharsets.US_ASCII);
    }

    /** Drops line break bytes (CR, LF) from a value. */
    public static byte[] removeLineBreak(byte[] data) {
        int n = 0;
        for (byte b : data) {
            if (b != '\r' && b != '\n') {
                n++;
            }
        }
        byte[] out = new byte[n];
        int i = 0;
        for (byte b : data) {
            if (b != '\r' && b != '\n') {
                out[i++] = b;
            }
        }
        return out;
    }

    /** Upper-case hex, two digits a byte, optionally separated by spaces; "" for null. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (addSpace && i > 0) {
                sb.append(' ');
            }
            sb.append(DIGITS[(data[i] >> 4) & 0x0f]).append(DIGITS[data[i] & 0x0f]);
        }
        return sb.toString();
    }

    /** Upper-case hex of all bytes, no separators. */
    public static String encodeHexStr(byte[] data) {
        return formatHexString(data, false);
    }

    /** Hex text (either case, spaces allowed) to bytes: "0a1B" gives 0x0A 0x1B. */
    public static byte[] hexString2Bytes(String hex) {
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex);
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Same as {@link #hexString2Bytes(String)}, for a MAC address its ':' separators dropped. */
    public static byte[] hexStringToBytes(String hex) {
        return hexString2Bytes(hex.replace(":", ""));
    }
}
