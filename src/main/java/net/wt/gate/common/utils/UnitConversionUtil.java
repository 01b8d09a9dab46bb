package net.wt.gate.common.utils;

import android.content.Context;

/**
 * Unit conversions of sizes on screen.
 */
public class UnitConversionUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
