/*
 * Hosts the Bluetooth device binding screen. The activity reads an optional category key from its
 * launch intent and stores it in the shared BindVM before the layout is set. A missing or empty
 * extra is stored as null.
 */
package net.wt.gate.blelock.ui.activity.bind;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.bind.viewmodel.BindVM;
import net.wt.gate.common.base.BaseActivity;

/**
 * 蓝牙设备绑定页面
 *
 */
public class BindActivity
    extends BaseActivity {

  public static final String CATEGORY_KEY = "CATEGORY_KEY";
  public static final String TAG = "BindActivity";

  private BindVM mBindVM;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String categoryKey = getIntent().getStringExtra(CATEGORY_KEY);
    // Creating the ViewModel before setContentView ensures the category is already set when views
    // from bl_activity_bind read BindVM.
    mBindVM = new ViewModelProvider(this).get(BindVM.class);
    mBindVM.setBindDeviceCategoryKey(TextUtils.isEmpty(categoryKey) ? null : categoryKey);
    setContentView(R.layout.bl_activity_bind);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      // Dropping the support library's saved fragment state means a recreated activity does not
      // restore fragments from this bundle.
      outState.remove("android:support:fragments");
    }
  }
}
