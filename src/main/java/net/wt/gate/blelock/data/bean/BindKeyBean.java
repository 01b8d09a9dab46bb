/*
 * Plain holder for a lock's product ID, BLE keys, UUID, timestamp and feature flags, with no
 * behavior.
 */
package net.wt.gate.blelock.data.bean;

public class BindKeyBean {
    public String productId;
    public String masterBlekey;
    public String slaveBlekey;
    public String bleDeviceUuid;
    public String timeStamp;
    public boolean hasKeyboard;
    public boolean hasCatEye;
}
