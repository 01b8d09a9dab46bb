// Stand-in for the JPush Android SDK (cn.jpush.android / cn.jiguang.api), which no package
// registry serves. No push service runs here: nothing is delivered, no registration id is
// assigned and tag/alias requests get no answer.
package cn.jpush.android.api;

/** A custom (pass-through) message. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
