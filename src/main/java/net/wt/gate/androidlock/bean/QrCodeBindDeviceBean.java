/*
 * Holds one homeName string, read and written only through its getter and setter.
 */
package net.wt.gate.androidlock.bean;

/**
 * 扫描二维码绑定设备
 **/
public class QrCodeBindDeviceBean {

    private String homeName;

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
}
