// Stand-in for the Getui push SDK (com.igexin.sdk), which no package registry serves. No push
// server is reached and no message is ever delivered.
package com.igexin.sdk.message;

/** Result of a command (set tag 10009, bind alias 10010, ...). */
public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
