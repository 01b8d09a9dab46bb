/*
 * Persists app-level flags and a generated device id in the private preferences file DeviceDataSP
 * through a lazily created singleton. One preferences object and one editor are created once and
 * shared by every setter. The boolean setters write asynchronously with apply, while the device id
 * is written with commit.
 */
package net.wt.gate.common.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import net.yt.lib.sdk.core.AppHelper;

public class DeviceDataSP {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DeviceDataSP sDeviceDataSP;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEdit;

    private DeviceDataSP() {
        mSP = AppHelper.I().getApp().getSharedPreferences("DeviceDataSP", Context.MODE_PRIVATE);
        mEdit = mSP.edit();
    }

    public static DeviceDataSP getInstance() {
        if (sDeviceDataSP == null) {
            synchronized (DeviceDataSP.class) {
                if (sDeviceDataSP == null) {
                    sDeviceDataSP = new DeviceDataSP();
                }
            }
        }
        return sDeviceDataSP;
    }

    public void setFirstIn(boolean isFirstIn) {
        mEdit.putBoolean("FirstIn", isFirstIn);
        mEdit.apply();
    }

    public boolean isFirstIn() {
        // Defaults to true, so it reports true until false has been stored.
        return mSP.getBoolean("FirstIn", true);
    }


    /**
     * 用户协议
     */
    public void setUserAgree(boolean isUserAgree) {
        mEdit.putBoolean("UserAgree", isUserAgree);
        mEdit.apply();
    }

    public boolean getUserAgree() {
        // Defaults to false, so agreement counts as absent until it is explicitly saved.
        return mSP.getBoolean("UserAgree", false);
    }

    /**
     * 首次引导添加安卓门锁
     */
    public void setFirstInAddAndroidLock(boolean isFirstIn) {
        mEdit.putBoolean("FirstInAddAndroidLock", isFirstIn);
        mEdit.apply();
    }

    public boolean isFirstInAddAndroidLock() {
        return mSP.getBoolean("FirstInAddAndroidLock", true);
    }

    /**
     * Returns the stored id. On the first call it creates one from a random UUID with the dashes
     * removed, turning the 36-character UUID string into 32 hex characters.
     */
    public String getDeviceId() {
        String deviceId = mSP.getString("deviceId", "");
        if (!deviceId.isEmpty()) {
            return deviceId;
        }

        String str = UUID.randomUUID().toString();
        deviceId = str.replace("-", "");
        // commit writes synchronously before returning; the result is then read back from
        // preferences rather than from the local variable.
        mEdit.putString("deviceId", deviceId).commit();
        return mSP.getString("deviceId", "");
    }

}
