// Stand-in for the JPush Android SDK (cn.jpush.android / cn.jiguang.api), which no package
// registry serves. No push service runs here: nothing is delivered, no registration id is
// assigned and tag/alias requests get no answer.
package cn.jiguang.api.utils;

import android.content.Context;

/** Data-collection switches of the SDK. */
public class JCollectionAuth {
    /** Nothing runs in the background here, so there is nothing to wake. */
    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
