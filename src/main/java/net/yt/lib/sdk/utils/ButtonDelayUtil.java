package net.yt.lib.sdk.utils;

import android.os.SystemClock;

/**
 * Guards buttons against repeated taps: a click counts only when the last counted click is at
 * least {@link #MIN_DELAY_MS} ago.
 */
public class ButtonDelayUtil {

    private static final long MIN_DELAY_MS = 500;

    private static long sLastClickTime = 0;

    /**
     * True when this click may go ahead (the previous counted one is at least 500 ms old), and
     * then this click becomes the last counted one; false for a tap that comes too soon.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_DELAY_MS) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
