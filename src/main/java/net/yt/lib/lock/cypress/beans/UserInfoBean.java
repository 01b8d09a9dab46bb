/*
 * Holds a device's serial number, model, MAC, and hardware and software version strings, plus an
 * int state, all public, and prints them with toString.
 */
package net.yt.lib.lock.cypress.beans;

public class UserInfoBean {

    public String sn;          //SN号
    public String model;       //型号
    public String mac;         //mac地址
    public String hardwareVersion; //硬件版本号
    public String softwareVersion; //软件版本号
    /**
     * state is a bare int, and no codes for it are defined here.
     */
    public int state;          //状态

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "sn='" + sn + '\'' +
                ", model='" + model + '\'' +
                ", mac='" + mac + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", state=" + state +
                '}';
    }
}
