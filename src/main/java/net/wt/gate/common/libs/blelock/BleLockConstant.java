/*
 * Holds the GATT service UUID and the two characteristic UUIDs the lock manager uses to subscribe
 * for lock notifications and to write commands.
 */
package net.wt.gate.common.libs.blelock;

public class BleLockConstant {
    public static final String UUID_SERVICE = "0000FEE7-0000-1000-8000-00805F9B34FB"; // 锁提供的服务UUID
    public static final String UUID_NOTIFY = "000036F6-0000-1000-8000-00805F9B34FB"; // 锁推送数据的特征UUID
    public static final String UUID_WRITE = "000036F5-0000-1000-8000-00805F9B34FB"; // 手机发送指令的特征UUID
}
