/*
 * Binds the bl_layout_setdevicename layout, a RelativeLayout holding a button, an edit text, a
 * nested RelativeLayout and two text views, to typed public fields. Inflation goes through either
 * inflate method into bind, which searches the root's children for five ids in a fixed order. It
 * builds the binding only when every one is found, and otherwise throws a NullPointerException
 * with the first missing id's resource name.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutSetdevicenameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOver;

  @NonNull
  public final EditText edtDevicename;

  /**
   * A RelativeLayout found by id beneath the root, not the root itself, so it and rootView are
   * separate views.
   */
  @NonNull
  public final RelativeLayout rlIntput;

  /**
   * Bound from the id text; its lookup is the fourth of five, after rl_intput.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvDevicenameInfo;

  private BlLayoutSetdevicenameBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOver, @NonNull EditText edtDevicename,
      @NonNull RelativeLayout rlIntput, @NonNull TextView text,
      @NonNull TextView tvDevicenameInfo) {
    this.rootView = rootView;
    this.btnOver = btnOver;
    this.edtDevicename = edtDevicename;
    this.rlIntput = rlIntput;
    this.text = text;
    this.tvDevicenameInfo = tvDevicenameInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutSetdevicenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutSetdevicenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_layout_setdevicename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutSetdevicenameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_over;
      Button btnOver = ViewBindings.findChildViewById(rootView, id);
      if (btnOver == null) {
        break missingId;
      }

      id = R.id.edt_devicename;
      EditText edtDevicename = ViewBindings.findChildViewById(rootView, id);
      if (edtDevicename == null) {
        break missingId;
      }

      id = R.id.rl_intput;
      RelativeLayout rlIntput = ViewBindings.findChildViewById(rootView, id);
      if (rlIntput == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_devicename_info;
      TextView tvDevicenameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicenameInfo == null) {
        break missingId;
      }

      return new BlLayoutSetdevicenameBinding((RelativeLayout) rootView, btnOver, edtDevicename,
          rlIntput, text, tvDevicenameInfo);
    }
    // For instance, a layout with btn_over, edt_devicename and rl_intput but no text view throws
    // here naming text, and tv_devicename_info is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
