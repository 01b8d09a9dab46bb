/*
 * Shows short or long toasts from text or a string resource id, always through the application
 * context held by AppHelper, so callers need no Context.
 */
package net.wt.gate.common.utils;

import android.widget.Toast;

import net.yt.lib.sdk.core.AppHelper;

public class ToastUtils {

    /**
     * The private constructor leaves the class with static use only.
     */
    private ToastUtils() {
    }

    public static void shortToast(String text) {
        Toast.makeText(AppHelper.I().getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(String text) {
        Toast.makeText(AppHelper.I().getApp(), text, Toast.LENGTH_LONG).show();
    }

    public static void shortToast(int resID) {
        Toast.makeText(AppHelper.I().getApp(), AppHelper.I().getApp().getResources().getString(resID), Toast.LENGTH_SHORT)
                .show();
    }

    public static void longToast(int resID) {
        Toast.makeText(AppHelper.I().getApp(), AppHelper.I().getApp().getResources().getString(resID), Toast.LENGTH_LONG).show();
    }
}
