/*
 * Keeps the Wi-Fi name and password used for cat-eye setup in the private SharedPreferences file
 * "ImageLockDeviceDataSP", behind a lazily created singleton. Both getters return an empty string
 * when nothing has been saved.
 */
package net.wt.gate.imagelock.data;

import android.content.Context;
import android.content.SharedPreferences;

import net.yt.lib.sdk.core.AppHelper;

/**
 * 关联猫眼一些SP
 */
public class CatEyeDeviceDataSP {
    private static CatEyeDeviceDataSP sCatEyeDeviceDataSP = null;

    /**
     * The instance is created on the first call. The synchronized block with a second null check
     * makes concurrent first calls share one instance.
     */
    public static CatEyeDeviceDataSP getInstance() {
        if (sCatEyeDeviceDataSP == null) {
            synchronized (CatEyeDeviceDataSP.class) {
                if (sCatEyeDeviceDataSP == null) {
                    sCatEyeDeviceDataSP = new CatEyeDeviceDataSP();
                }
            }
        }
        return sCatEyeDeviceDataSP;
    }

    private CatEyeDeviceDataSP() {

    }

    /**
     * The preferences are fetched from the application on every access, so AppHelper must already
     * hold the app.
     */
    private SharedPreferences getSP() {
        return AppHelper.I().getApp().getSharedPreferences("ImageLockDeviceDataSP", Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk asynchronously, but the new value is visible to getWifiName at once.
     */
    public void saveWifiName(String wifiName) {
        getSP().edit().putString("wifiName", wifiName).apply();
    }

    public String getWifiName() {
        return getSP().getString("wifiName", "");
    }

    public void saveWifiPassword(String wifiPassword) {
        getSP().edit().putString("wifiPassword", wifiPassword).apply();
    }

    public String getWifiPassword() {
        return getSP().getString("wifiPassword", "");
    }
}
