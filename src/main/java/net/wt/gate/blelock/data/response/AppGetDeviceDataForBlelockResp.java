/*
 * Response carrying a lock's reported properties: battery, BLE UUID and keys, video rotation
 * angle, p2p info, MAC, Wi-Fi SSID, hardware version, and a linked lock's name and serial number.
 */
package net.wt.gate.blelock.data.response;

public class AppGetDeviceDataForBlelockResp {
    public Properties properties;

    /**
     * The field names are snake_case versions of the matching camelCase fields that BleInfoBean
     * keeps.
     */
    public static class Properties {
        public Batter battery;
        public String ble_device_uuid;
        public String device_video_rotation_angle;
        public String p2p_info;
        public String mac;
        public WirelessMasterLockInfo wireless_master_lock_info;
        public String slave_blekey;
        public String wifi_ssid;
        public String master_blekey;
        public String hardware_version;
    }

    public static class Batter {
        public long time;
        public int percentage;
    }

    public static class WirelessMasterLockInfo {
        public String lock_name;
        public String lock_sn;
    }
}
