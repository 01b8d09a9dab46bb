/*
 * Base activity for this module that switches the status bar to dark icons after the SDK base
 * setup.
 */
package net.wt.gate.cateyelock.base;

import android.os.Bundle;
import android.view.View;

public class BaseActivity extends net.yt.lib.sdk.base.BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets only the light-status-bar flag, replacing any other system UI flags already on
        // the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
