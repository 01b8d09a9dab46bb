/*
 * Base screen for the app that switches the status bar to dark icons, for light backgrounds, when
 * created.
 */
package net.wt.gate.androidlock.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseActivity extends net.yt.lib.sdk.base.BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the decor view's whole system UI flag set with just the light-status-bar flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
