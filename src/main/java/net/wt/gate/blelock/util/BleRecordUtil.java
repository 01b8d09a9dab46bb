/*
 * Helps display unlock records: it picks an icon for each unlock type code and checks whether two
 * timestamps fall on the same calendar day.
 */
package net.wt.gate.blelock.util;

import java.util.Calendar;

import net.wt.gate.blelock.R;

public class BleRecordUtil {
    private static final String TAG = "BleRecordUtil";

    /**
     * The codes are 1, 2, 3, 5, 6, 8 and 11. Code 11 uses a drawable, while the others use
     * mipmaps. Any other code falls back to the Bluetooth unlock icon.
     */
    public static int getIconResByUnlockType(int type){
        switch (type){
            case 1: // 密码
                return R.mipmap.bl_ic_unlock_password;
            case 2: // 指纹
                return R.mipmap.bl_ic_unlock_finger;
            case 3: // NFC
                return R.mipmap.bl_ic_unlock_nfc;
            case 11: // 掌纹
                return R.drawable.bl_ic_palm_print;
            case 5: // 人脸
                return R.mipmap.bl_ic_unlock_face;
            case 6: // 蓝牙
                return R.mipmap.bl_ic_unlock_bleunlock;
            case 8: // 远程
                return R.mipmap.bl_ic_unlock_remoteunlock;
        }
        return  R.mipmap.bl_ic_unlock_bleunlock;
    }

    /**
     *判断是否是同一天的记录
     */
    public static boolean isRecordBeanDayAndMonthSame(long beforeTime,long nowDateTime){
        // Calendar.getInstance uses the device's default time zone, so the day boundary is local.
        // For example, 23:59 and 00:01 the next day count as different days. Equal day-of-year
        // numbers in different years are rejected by the year check.
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTimeInMillis(beforeTime);
        int year = beforeCalendar.get(Calendar.YEAR);
        int DayOfYear = beforeCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(nowDateTime);
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
        if ((year == nowYear) && (DayOfYear == nowDayOfYear)) {
            //判定是同一天的数据
            return true;
        }
        return false;
    }
}
