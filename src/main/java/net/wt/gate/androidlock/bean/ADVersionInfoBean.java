/*
 * Plain data holder for five version strings: app, st, cypress, hardware and platform. Getters and
 * setters pass values through without checks or conversion.
 */
package net.wt.gate.androidlock.bean;

public class ADVersionInfoBean {

    /**
     * Every field starts null and stays null until its setter is called.
     */
    private String appVersion;
    private String stVersion;
    private String cypressVersion;
    private String hardwareVersion;
    private String platformVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getStVersion() {
        return stVersion;
    }

    public void setStVersion(String stVersion) {
        this.stVersion = stVersion;
    }

    public String getCypressVersion() {
        return cypressVersion;
    }

    public void setCypressVersion(String cypressVersion) {
        this.cypressVersion = cypressVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }
}
