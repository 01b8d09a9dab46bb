/*
 * Inspects raw BLE scan record bytes for a lock marker. Both methods look for the first occurrence
 * of the bytes 'Y', 'T', 0x10. filter reports whether the marker is present, and filterMode also
 * requires the two bytes after it to be 0xd9.
 */
package net.wt.gate.blelock.util;

import net.yt.lib.log.L;

/**
 *  蓝牙锁广播过滤工具
 */
public class BleLockFilter {

    public static String TAG = "BleLockFilter";

    /**
     * 判断扫描数据中是否含有 'Y' 'T' 0x10 锁标识
     */
    public static boolean filter(byte[] scanRecord) {
        if (scanRecord==null) {
            L.ee(TAG, "蓝牙扫描数据为空");
            return false;
        }
        int startIndex = -1;
        // Stopping at length − 2 keeps index a + 2 inside the array. A record shorter than 3 bytes
        // never enters the loop and returns false.
        for (int a = 0; a < scanRecord.length - 2; a++) {
            if (scanRecord[a] == 'Y'
                    && scanRecord[a + 1] == 'T'
                    && scanRecord[a + 2] == 0x10) {
                startIndex = a;
                // Only the first marker is used. Later occurrences are never examined.
                break;
            }
        }
        if (startIndex >= 0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断锁标识之后的两个字节是否均为 0xd9
     */
    public static boolean filterMode(byte[] scanRecord) {
        if (scanRecord==null) {
            L.ee(TAG, "蓝牙扫描数据为空");
            return false;
        }
        int startIndex = -1;
        for (int a = 0; a < scanRecord.length - 2; a++) {
            if (scanRecord[a] == 'Y'
                    && scanRecord[a + 1] == 'T'
                    && scanRecord[a + 2] == 0x10) {
                startIndex = a;
                break;
            }
        }
        // The bounds check rules out a marker too close to the end. The byte casts are needed
        // because Java bytes are signed: 0xd9 as an int is 217, but the stored byte is −39.
        if (startIndex >= 0 && startIndex + 4 < scanRecord.length
                && scanRecord[startIndex + 3] == (byte)0xd9 && scanRecord[startIndex + 4] == (byte)0xd9) {
            return true;
        } else {
            return false;
        }
    }
}
