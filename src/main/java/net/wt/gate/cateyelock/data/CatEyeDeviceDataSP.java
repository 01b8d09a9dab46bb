/*
 * Process-wide singleton that stores a Wi-Fi name and password as strings in the private
 * SharedPreferences file CatEyeDeviceDataSP, reopening that file through the app held by AppHelper
 * on each call instead of caching it.
 */
package net.wt.gate.cateyelock.data;

import android.content.Context;
import android.content.SharedPreferences;

import net.yt.lib.sdk.core.AppHelper;

public class CatEyeDeviceDataSP {

    private static volatile CatEyeDeviceDataSP sCatEyeDeviceDataSP;

    private CatEyeDeviceDataSP() {
    }

    public static CatEyeDeviceDataSP getInstance() {
        // Double-checked locking: volatile lets other threads see a fully built instance, and the
        // inner check stops two threads each creating one.
        if (sCatEyeDeviceDataSP == null) {
            synchronized (CatEyeDeviceDataSP.class) {
                if (sCatEyeDeviceDataSP == null) {
                    sCatEyeDeviceDataSP = new CatEyeDeviceDataSP();
                }
            }
        }
        return sCatEyeDeviceDataSP;
    }

    private SharedPreferences getSP() {
        return AppHelper.I().getApp().getSharedPreferences("CatEyeDeviceDataSP", Context.MODE_PRIVATE);
    }


    public void saveWifiName(String wifiName) {
        // apply() updates the in-memory values at once and writes to disk in the background.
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
