/*
 * Classifies raw scan bytes by finding the first run of 'Y', 'T', 0x10. filter needs only that
 * marker. filterMode also needs the two bytes after it to both be 0xD9. Null data is logged and
 * gives false.
 */
package net.wt.gate.main.util;

import net.yt.lib.log.L;

/**
 * 蓝牙锁过滤
 */
public class BleLockFilter {

    public static String TAG = "BleLockFilter";

    /**
     * 扫描数据过滤
     * @return 是否为蓝牙锁
     */
    public static boolean filter(byte[] data){
        if (data == null) {
            L.ee(TAG, "蓝牙扫描数据为空");
            return false;
        }

        int index = -1;
        // YT\x10
        for (int i = 0; i < data.length - 2; i++) {
            if (data[i] == 'Y' && data[i + 1] == 'T' && data[i + 2] == 0x10) {
                index = i;
                break;
            }
        }

        return index >= 0;
    }

    /**
     * 增加模式过滤
     * @return 是否为增加模式的蓝牙锁
     */
    public static boolean filterMode(byte[] data){
        if (data == null) {
            L.ee(TAG, "蓝牙扫描数据为空");
            return false;
        }

        int index = -1;
        // YT\x10
        for (int i = 0; i < data.length - 2; i++) {
            if (data[i] == 'Y' && data[i + 1] == 'T' && data[i + 2] == 0x10) {
                index = i;
                break;
            }
        }

        // index + 4 < length makes sure both following bytes exist, so a marker at the very end
        // gives false instead of an exception. Only the first marker found is examined.
        if(index >= 0 && index + 4 < data.length && data[index + 3] == (byte) 0xD9 &&  data[index + 4] == (byte) 0xD9){
            return true;
        }

        return false;
    }
}
