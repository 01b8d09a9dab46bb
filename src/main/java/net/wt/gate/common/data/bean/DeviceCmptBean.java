/*
 * Holds either a new-style or an old-style device record. isNewDevice selects which one toString
 * prints, and "NULL" is printed when that record is absent.
 */
package net.wt.gate.common.data.bean;

public class DeviceCmptBean {
    public boolean isNewDevice;
    public DeviceBean newDevice;
    public DeviceOldBean oldDevice;

    @Override
    public String toString() {
        return "DeviceCmptBean "
                + "isNewDevice[" + isNewDevice + "] "
                + (isNewDevice ? (newDevice == null ? "NULL" : newDevice.toString()) : (oldDevice == null ? "NULL" : oldDevice.toString()));
    }
}
