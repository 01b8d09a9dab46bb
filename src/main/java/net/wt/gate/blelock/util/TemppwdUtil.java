/*
 * Turns a weekday bitmask into a readable list of day names.
 */
package net.wt.gate.blelock.util;

public class TemppwdUtil {
    /**
     * Bit 0 is Monday and bit 6 is Sunday, and bits above 6 are ignored. For example, week 5
     * (binary 101) gives "周一 周三". A mask without Monday starts with a space, so 2 gives " 周二".
     */
    public static String getWeekInfo(int week){
        String weekStr = "";
        if ((week & 0x01) > 0) {
            //1
            weekStr += "周一";
        }
        if (((week >> 1) & 0x01) > 0) {
            //2
            weekStr += " 周二";
        }
        if (((week >> 2) & 0x01) > 0) {
            //4
            weekStr += " 周三";
        }
        if (((week >> 3) & 0x01) > 0) {
            //8
            weekStr += " 周四";
        }
        if (((week >> 4) & 0x01) > 0) {
            //16
            weekStr += " 周五";
        }
        if (((week >> 5) & 0x01) > 0) {
            //32
            weekStr += " 周六";
        }
        if (((week >> 6) & 0x01) > 0) {
            //64
            weekStr += " 周日";
        }
        // Only an exact 0x7F (all seven days) is replaced by "每天". A value such as 0xFF keeps the
        // full list.
        if (0x7F == week) {
            weekStr = "每天";
        }
        return weekStr;

    }


}
