/*
 * Response describing one firmware package: its version, module, URL and size, a verify method and
 * value, an update flag and a tip.
 */
package net.wt.gate.blelock.data.response;

public class DeviceOtaBleLockResp {
    public String version;
    public String module;
    public String url;
    public long size;
    public String verify_method;
    public String verify_value;
    public String extra;
    public boolean is_update;
    public String tip;
}
