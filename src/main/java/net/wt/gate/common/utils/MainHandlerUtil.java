/*
 * Lazily creates one Handler on the main looper. get is synchronized, so concurrent first calls
 * share a single instance.
 */
package net.wt.gate.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main thread.
 */
public class MainHandlerUtil {

    private static Handler sHandler;

    public static synchronized Handler get() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }
}
