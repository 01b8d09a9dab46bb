/*
 * Plain holder for a lock body's bind flag, serial number, MAC, name and icon.
 */
package net.wt.gate.blelock.data.bean;

public class LockbodyBean {
    public boolean bind;
    public String sn;
    public String mac;
    public String name;
    public String icon;
}
