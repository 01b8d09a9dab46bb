package net.yt.lib.avcli;

/**
 * Plain holder of address and NAT type strings. Every field stays null until assigned.
 */
public class NetInfo {
    public String localIP; // 本地IP
    public String localNatAddr; // 本地NAT地址
    public String localNatType; // 本地NAT类型
    public String remoteNatAddr; // 对端NAT地址
    public String relayNatAddr; // 中继服务器地址
}
