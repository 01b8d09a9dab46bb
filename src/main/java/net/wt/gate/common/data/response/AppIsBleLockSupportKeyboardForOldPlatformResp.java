/*
 * Response holder with one keyboard-support flag, false unless set.
 */
package net.wt.gate.common.data.response;

public class AppIsBleLockSupportKeyboardForOldPlatformResp {
    public boolean support_keyboard;
}
