package net.wt.gate.imagelock.utils;

import java.math.BigInteger;

public class CRC16Util {

    static char crc16_tab[] = {};

    /**
     * 查表法计算crc
     *
     * @param b
     *            要计算crc的数据对应的字节数组
     */
    public static int CRC16(byte[] b) {
        int crc = 0x0000;
        int len = b.length;
        for (int i = 0; i < len; i++) {
            crc = (crc >> 8) ^ crc16_tab[(crc ^ b[i]) & 0xff];
        }
        return crc;
    }

    /**
     * 计算crc的具体方法
     */
    public static String  getCRC(byte[] bytes)
    {
        int crc = 0xFFFF;          // initial value
        int polynomial = 0xA001;   // poly value reversed 0x8005
        for (int i = 0; i < bytes.length; i++) {
            crc ^= ((int) bytes[i] & 0xff);   // operation and update crc
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x01) != 0) {       // if LSB(bit0)=1

                    crc = crc >> 1 ;

                    crc = crc  ^ polynomial;
                } else {                     // else LSB(bit0)=0
                    crc >>= 1;
                }
            }
        }
        return Integer.toHexString(crc);
    }

    /**
     * 将16进制转化为浮点方法
     */
    private float parseHex2Float(String hexString){
        return Float.intBitsToFloat(new BigInteger(hexString, 16).intValue());
    }

    /**
     * 浮点转化为十六进制方法
     */
    private String parseFloat2Hex(float num) {
        return Integer.toHexString(Float.floatToIntBits(num));
    }

}
