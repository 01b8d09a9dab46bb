package net.yt.lib.lock.cypress.utils;

/**
 * @des  CRC16校验工具
 */
public final class CRC16Util {

    private static final char[] crc16_tab = {};

    public static int CRC16(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            int index = (crc ^ b) & 0xff;
            crc = crc16_tab[index] ^ (crc >> 8);
        }
        return crc;
    }

    /**
     * @param bytes
     * @param start 开始
     * @param end   结束
     * @return XOR
     */
    public static int XOR(byte[] bytes, int start, int end) {
        if (null == bytes || start < 0 || start >= bytes.length || end <= start || end > bytes.length) {
            throw new IllegalArgumentException("");
        }
        int xor = 0;
        for (int i = start; i < end; i++) {
            xor ^= bytes[i];
        }
        return xor & 0xff;
    }

    /**
     * @param bytes val result = bytes.data[2] ^ ... ^ bytes.data[n] ^ 0
     * @return xor
     */
    public static int XOR(byte[] bytes) {
        int xor = 0;
        for (int i = 2; i < bytes.length; i++) {
            xor ^= bytes[i];
        }
        return xor & 0xff;
    }

    /**
     * @param bytes val result = byte[0] ^ ... ^ byte[n]
     * @return xor
     */
    public static int XORAll(byte[] bytes) {
        int xor = 0;
        for (byte aByte : bytes) {
            xor ^= aByte;
        }
        return xor & 0xff;
    }


}
