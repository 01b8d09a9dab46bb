/*
 * Holds a device's MAC, model and version strings. toString prints the hardwate field under the
 * label hardware.
 */
package net.yt.lib.lock.cypress.beans;

public class DeviceInfo {


    public String mac;
    public String model;
    public String software;
    public String hardwate;
    public String faceVersion;

    @Override
    public String toString() {
        return "DeviceInfo mac = " + mac + " model = " + model + " software = " + software + " hardware = " + hardwate + " faceVersion = " + faceVersion;
    }

}
