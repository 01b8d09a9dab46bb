/*
 * Shows toasts with the application context. Every overload ends in the private show, which posts
 * to the shared main handler, so callers on any thread are served.
 */
package net.wt.gate.common.utils;

import android.widget.Toast;

import net.yt.lib.sdk.core.AppHelper;

/**
 * Toasts of the app, shown on the main thread from any thread.
 */
public class JiaToast {

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // The resource string is resolved on the calling thread, before the post.
        show(AppHelper.I().getApp().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        MainHandlerUtil.get().post(() -> Toast.makeText(AppHelper.I().getApp(), text, duration).show());
    }
}
