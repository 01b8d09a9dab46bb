/*
 * Holds the same serial number, model, MAC and version strings as UserInfoBean, but carries a face
 * version string in place of the int state. toString prints all six fields.
 */
package net.yt.lib.lock.cypress.beans;

public class VersionBean {


    public String sn;
    public String model;
    public String mac;
    public String hardwareVersion;
    public String softwareVersion;
    public String faceVersion;

    @Override
    public String toString() {
        return "VersionBean{" +
                "sn='" + sn + '\'' +
                ", model='" + model + '\'' +
                ", mac='" + mac + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", faceVersion='" + faceVersion + '\'' +
                '}';
    }
}
