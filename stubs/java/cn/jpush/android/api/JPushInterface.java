// Stand-in for the JPush Android SDK (cn.jpush.android / cn.jiguang.api), which no package
// registry serves. No push service runs here: nothing is delivered, no registration id is
// assigned and tag/alias requests get no answer.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/** Entry of the SDK. With no server it never connects and has no registration id. */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /** Connected to the push server: never, as there is none. */
    public static boolean getConnectionState(Context context) {
        return false;
    }

    /** "" until the push server assigns an id, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Requests are sent to no server, so no result ever arrives for the sequence. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }
}
