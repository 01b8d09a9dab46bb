package net.wt.gate.main.util;

import android.os.SystemClock;

/**
 * Guards buttons against repeated taps: a tap counts only when enough time has passed since the
 * last counted one.
 */
public class ButtonDelayUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime = 0;

    /**
     * Returns true when the tap may be acted on (at least 500 ms since the last accepted tap),
     * false for a tap that came too fast.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
