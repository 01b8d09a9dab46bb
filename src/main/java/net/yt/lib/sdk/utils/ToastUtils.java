package net.yt.lib.sdk.utils;

import android.widget.Toast;

import net.yt.lib.sdk.core.AppHelper;

/**
 * Short toasts shown through the running application.
 */
public class ToastUtils {

    public static void showShortToast(CharSequence text) {
        Toast.makeText(AppHelper.I().getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
