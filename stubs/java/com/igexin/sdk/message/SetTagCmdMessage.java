// Stand-in for the Getui push SDK (com.igexin.sdk), which no package registry serves. No push
// server is reached and no message is ever delivered.
package com.igexin.sdk.message;

/** Result of setTag: its serial number and result code ("0" is success). */
public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(10009);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
