/*
 * Groups two string constants, one for pairing mode and one for normal mode.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.constant;

public interface DeviceSearchMode {

    /**
     * 配对模式
     */
    String BIND_MODE = "10D9D9";

    /**
     * 普通模式
     */
    String NORMAL_MODE = "10ABAB";
}
