/*
 * Gives typed access to the views of the bl_layout_deviceset layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and finish in bind. bind finds an
 * image, a SwitchCompat and two TextViews in a fixed order. It returns an instance holding them or
 * throws for the first missing id. No state exists beyond these references.
 */
package net.wt.gate.blelock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wt.gate.blelock.R;

public final class BlLayoutDevicesetBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final SwitchCompat scFunctionSwitch;

  @NonNull
  public final TextView tvDevicesetContent;

  @NonNull
  public final TextView tvDevicesetName;

  private BlLayoutDevicesetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image1,
      @NonNull SwitchCompat scFunctionSwitch, @NonNull TextView tvDevicesetContent,
      @NonNull TextView tvDevicesetName) {
    this.rootView = rootView;
    this.image1 = image1;
    this.scFunctionSwitch = scFunctionSwitch;
    this.tvDevicesetContent = tvDevicesetContent;
    this.tvDevicesetName = tvDevicesetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLayoutDevicesetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutDevicesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.bl_layout_deviceset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutDevicesetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.sc_function_switch;
      // A view with this id that is not a SwitchCompat throws ClassCastException here rather than
      // the missing-view exception.
      SwitchCompat scFunctionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scFunctionSwitch == null) {
        break missingId;
      }

      id = R.id.tv_deviceset_content;
      TextView tvDevicesetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesetContent == null) {
        break missingId;
      }

      id = R.id.tv_deviceset_name;
      TextView tvDevicesetName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesetName == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must also be a RelativeLayout or this cast throws.
      return new BlLayoutDevicesetBinding((RelativeLayout) rootView, image1, scFunctionSwitch,
          tvDevicesetContent, tvDevicesetName);
    }
    // id is the first lookup that returned null, checked in the order image1, sc_function_switch,
    // tv_deviceset_content, tv_deviceset_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
