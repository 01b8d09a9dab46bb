package net.wt.gate.blelock.util;

import net.wt.gate.blelock.R;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.sdk.core.AppHelper;

/**
 * Maps the app's unlock-method types (0 password, 1 fingerprint, 2 NFC card, 3 face, 4 palm print)
 * to the lock protocol's LockType and to the name shown for them.
 */
public class UserUtil {
    private static final LockType[] TYPES = {LockType.PASSWORD, LockType.FINGER, LockType.NFC, LockType.FACE, LockType.PALM_PRINT};
    private static final int[] NAMES = {R.string.bl_password, R.string.bl_finger, R.string.bl_pwd_item_nfc, R.string.bl_pwd_item_face, R.string.bl_palm_print};

    public static int getUserTypeByCypressType(LockType type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }

    public static LockType getCypressTypeByUserType(int type) {
        return type >= 0 && type < TYPES.length ? TYPES[type] : null;
    }

    public static String getTypeNameByUserType(int type) {
        return type >= 0 && type < NAMES.length ? AppHelper.I().getApp().getString(NAMES[type]) : AppHelper.I().getApp().getString(R.string.bl_unknown_type);
    }
}
