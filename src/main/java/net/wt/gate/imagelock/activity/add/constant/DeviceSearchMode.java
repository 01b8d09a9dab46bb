/*
 * Two string constants, one for a normal mode and one for a bind mode.
 */
package net.wt.gate.imagelock.activity.add.constant;

public interface DeviceSearchMode {
    String NORMAL_MODE = "10ABAB"; //正常模式--普通模式
    String BIND_MODE = "10D9D9"; //绑定模式
}
