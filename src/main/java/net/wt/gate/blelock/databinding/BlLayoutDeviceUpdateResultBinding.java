/*
 * Gives typed access to the views of the bl_layout_device_update_result layout, with a
 * RelativeLayout root. Both inflate overloads inflate the layout and hand it to bind. bind
 * resolves four children by id and uses the root itself as llDeviceUpdateResult. The resulting
 * instance holds only these references, and getRoot returns the root.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutDeviceUpdateResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btUpdateResult;

  @NonNull
  public final ImageView ivUpdateResult;

  /**
   * Filled from the root view, not from a lookup, because findChildViewById searches only below
   * the root.
   */
  @NonNull
  public final RelativeLayout llDeviceUpdateResult;

  @NonNull
  public final TextView tvDeviceResultVersion;

  @NonNull
  public final TextView tvUpdateResult;

  private BlLayoutDeviceUpdateResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btUpdateResult, @NonNull ImageView ivUpdateResult,
      @NonNull RelativeLayout llDeviceUpdateResult, @NonNull TextView tvDeviceResultVersion,
      @NonNull TextView tvUpdateResult) {
    this.rootView = rootView;
    this.btUpdateResult = btUpdateResult;
    this.ivUpdateResult = ivUpdateResult;
    this.llDeviceUpdateResult = llDeviceUpdateResult;
    this.tvDeviceResultVersion = tvDeviceResultVersion;
    this.tvUpdateResult = tvUpdateResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutDeviceUpdateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutDeviceUpdateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent is needed when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.bl_layout_device_update_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutDeviceUpdateResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bt_update_result;
      // Ids are checked in this order, and the first null ends the block; with both
      // iv_update_result and tv_update_result missing, the message names iv_update_result.
      Button btUpdateResult = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateResult == null) {
        break missingId;
      }

      id = R.id.iv_update_result;
      ImageView ivUpdateResult = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateResult == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root of another class therefore throws
      // ClassCastException only once bt_update_result and iv_update_result have been found.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.tv_device_result_version;
      TextView tvDeviceResultVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceResultVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_result;
      TextView tvUpdateResult = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateResult == null) {
        break missingId;
      }

      // All lookups succeeded; the root appears twice, as rootView and as llDeviceUpdateResult.
      return new BlLayoutDeviceUpdateResultBinding((RelativeLayout) rootView, btUpdateResult,
          ivUpdateResult, relativeLayout, tvDeviceResultVersion, tvUpdateResult);
    }
    // id is the lookup that failed, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
