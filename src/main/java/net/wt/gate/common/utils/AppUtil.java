package net.wt.gate.common.utils;

import android.content.Context;

/**
 * Sizes of the app's window.
 */
public class AppUtil {

    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return height of the status bar in px, 0 when the system gives none
     */
    public static int getStatusHeight2(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
