// Stand-in for the JPush Android SDK (cn.jpush.android / cn.jiguang.api), which no package
// registry serves. No push service runs here: nothing is delivered, no registration id is
// assigned and tag/alias requests get no answer.
package cn.jpush.android.api;

/** A notification shown in the status bar. */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", title=" + notificationTitle + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
