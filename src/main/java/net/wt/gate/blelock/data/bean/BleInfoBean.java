/*
 * Mutable holder for what is known about one lock: supported unlock methods, BLE keys, battery,
 * Wi-Fi and firmware state, peer-to-peer info and secrets, with nested types for the battery
 * reading and a linked lock.
 */
package net.wt.gate.blelock.data.bean;

import net.yt.lib.lock.cypress.beans.VersionBean;

public class BleInfoBean {
    /**
     * All support flags start false, so an instance nobody has filled in reports no unlock method.
     */
    public boolean supportPassword = false;
    public boolean supportFinger = false;
    public boolean supportNfc = false;
    public boolean supportFace = false;
    public boolean supportPalmPrint = false;

    //lock
    public String bleDeviceUuid;
    public String masterBlekey;
    public String slaveBlekey;
    public Battery battery;

    //wifi
    public VersionBean versionBean;
    public net.yt.lib.lock.cypress.beans.DeviceStateBean deviceStateBean;
    public String wifiSsid;
    public String deviceVideoRotationAngle;
    public String mac;
    public WirelessMasterLockInfo wirelessMasterLockInfo;
    public String hardwareVersion;

    //catEye
    public String p2pInfo;

    public String productSecret = null;
    public String deviceSecret = null;

    /**
     * Starts false, and nothing in this class sets it.
     */
    public boolean isInitOk = false;


    public static class Battery {
        public long time;
        public int percentage;
    }

    public static class WirelessMasterLockInfo {
        public String lockName;
        public String lockSn;
    }
}
