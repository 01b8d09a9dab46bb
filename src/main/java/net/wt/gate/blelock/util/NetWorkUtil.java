package net.wt.gate.blelock.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import net.yt.lib.sdk.core.AppHelper;

/**
 * Wi-Fi helpers of the lock's network set-up pages: the phone's current Wi-Fi name and the
 * system's Wi-Fi settings page.
 */
public class NetWorkUtil {

    /**
     * The SSID of the Wi-Fi the phone is on, without its quotes; null when Wi-Fi is off or unknown.
     */
    public static String getCurrentWifiSSID() {
        WifiManager wifiManager = (WifiManager) AppHelper.I().getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static void gotoWifiSettingActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
