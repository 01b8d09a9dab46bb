// Stand-in for the JPush Android SDK (cn.jpush.android / cn.jiguang.api), which no package
// registry serves. No push service runs here: nothing is delivered, no registration id is
// assigned and tag/alias requests get no answer.
package cn.jpush.android.api;

/** Result of an SDK command. */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
