/*
 * Turns a MAC address written without separators into colon-separated pairs.
 */
package net.wt.gate.blelock.util;

import android.text.TextUtils;

public class BleMacUtil {

    /**
     * For example, "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF". Null, empty or odd-length input
     * returns null. The characters themselves are not checked.
     */
    public static String splitMac(String mac) {
        if (!TextUtils.isEmpty(mac) && mac.length() % 2 == 0) {
            String temp = "";
            int index = 0;
            for (int i = 0; i < mac.length() / 2; i++) {
                if (i == mac.length() / 2 - 1) {
                    temp += mac.substring(index, index + 2);
                } else {
                    temp += mac.substring(index, index + 2) + ":";
                }
                index += 2;
            }
            return temp;
        } else {
            return null;
        }
    }
}
