/*
 * Activity base that asks for dark status-bar icons once the library onCreate has run.
 */
package net.wt.gate.imagelock.base;

import android.os.Bundle;
import android.view.View;

public class BaseActivity extends net.yt.lib.sdk.base.BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }
}
