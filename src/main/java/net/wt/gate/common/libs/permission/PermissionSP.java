/*
 * Stores the "notification permission already asked" flag in a private SharedPreferences file
 * through one lazily created instance, which PermissionManager reads and writes.
 */
package net.wt.gate.common.libs.permission;

import android.content.SharedPreferences;

import net.yt.lib.sdk.core.AppHelper;

public class PermissionSP {
    private static volatile PermissionSP sInstance;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEdit;

    private PermissionSP() {
        // Mode 0 is Context.MODE_PRIVATE. The single editor created here is reused for every
        // write.
        mSP = AppHelper.I().getApp().getSharedPreferences("PermissionSP", 0);
        mEdit = mSP.edit();
    }

    public static PermissionSP get() {
        if (sInstance == null) {
            synchronized (PermissionSP.class) {
                if (sInstance == null) {
                    sInstance = new PermissionSP();
                }
            }
        }
        return sInstance;
    }
    //--------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------
    // 通知权限缓存
    public void setNotificationPermission(Boolean flag) {
        mEdit.putBoolean("notification", flag);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after a set already sees the new value.
        mEdit.apply();
    }
    public Boolean getNotificationPermission() {
        return mSP.getBoolean("notification", false);
    }
}
