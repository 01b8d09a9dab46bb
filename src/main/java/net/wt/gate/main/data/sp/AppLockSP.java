/*
 * Keeps the app-lock settings in one private SharedPreferences file, reached through a single
 * lazily created instance: whether gesture unlock is on, whether fingerprint unlock is on, and the
 * gesture password. Each save writes through one shared editor and calls apply. Each getter reads
 * the same file, so a read later in the process sees the value just saved.
 */
package net.wt.gate.main.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import net.yt.lib.sdk.core.AppHelper;

/**
 * @Desc: 应用锁设置
 */
public class AppLockSP {

    /**
     * Name of the preferences file that both the editor and the reader open; changing it would
     * leave settings saved under the old name unread.
     */
    private final String KEY_SP = "AppLockockSP";
    private final String KEY_GESTURE_STATUS = "GestureStatus";
    private final String KEY_FINGERPRINT_STATUS = "FingerprintStatus";
    private final String KEY_GESTURE_PASSWORD = "GesturePassword";

    private SharedPreferences.Editor mEdit;
    private SharedPreferences mSP;
    private static AppLockSP sInstance = null;

    private AppLockSP(){
        // The editor and the reader are fetched once here and reused by every call on the
        // instance.
        mEdit =  AppHelper.I().getApp().getSharedPreferences(KEY_SP,Context.MODE_PRIVATE).edit();
        mSP =  AppHelper.I().getApp().getSharedPreferences(KEY_SP,Context.MODE_PRIVATE);
    }

    /**
     * Builds the instance on the first call and checks again inside the lock, so two first calls
     * at the same time still create only one.
     */
    public static AppLockSP get() {
        if (sInstance == null) {
            synchronized (AppLockSP.class) {
                if (sInstance == null) {
                    sInstance = new AppLockSP();
                }
            }
        }
        return sInstance;
    }

    public void saveGestureStatus(boolean status) {
        mEdit.putBoolean(KEY_GESTURE_STATUS, status);
        mEdit.apply();
    }

    /**
     * Returns false when nothing has been saved yet; getFingerprintStatus uses the same default.
     */
    public Boolean getGestureStatus() {
        return mSP.getBoolean(KEY_GESTURE_STATUS, false);
    }

    public void saveFingerprintStatus(boolean status) {
        mEdit.putBoolean(KEY_FINGERPRINT_STATUS, status);
        mEdit.apply();
    }

    public Boolean getFingerprintStatus() {
        return mSP.getBoolean(KEY_FINGERPRINT_STATUS, false);
    }

    /**
     * A null password is stored as an empty string. That is also the value getGesturePassword
     * returns when nothing was saved, so a cleared password and one never set read the same.
     */
    public void saveGesturePassword(String password) {
        if (password == null) {
            mEdit.putString(KEY_GESTURE_PASSWORD, "");
        } else {
            mEdit.putString(KEY_GESTURE_PASSWORD, password);
        }
        mEdit.apply();
    }

    public String getGesturePassword() {
        return mSP.getString(KEY_GESTURE_PASSWORD, "");
    }
    public void clearGesturePassword() {
        mEdit.putString(KEY_GESTURE_PASSWORD, "");
        mEdit.apply();
    }

}
