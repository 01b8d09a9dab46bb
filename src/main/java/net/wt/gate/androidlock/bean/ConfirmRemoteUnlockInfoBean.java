/*
 * Carries one nullable remoteUnlockStatus integer, reachable directly as a public field or through
 * its getter and setter.
 */
package net.wt.gate.androidlock.bean;

public class ConfirmRemoteUnlockInfoBean {
    public Integer remoteUnlockStatus;

    public Integer getRemoteUnlockStatus() {
        return remoteUnlockStatus;
    }

    public void setRemoteUnlockStatus(Integer remoteUnlockStatus) {
        this.remoteUnlockStatus = remoteUnlockStatus;
    }
}
